/*
 * Converts lists of ParamValue into ServerParamValue through SecureStorage and assembles
 * PostWriteBackActionBody requests as RxJava Singles. The two- and three-list builders convert
 * each list on its own, zip the results into a positional list of lists, and unpack that list by
 * index into the body constructor. The order in which lists are zipped must therefore match the
 * indexes read back. A separate method pulls a RefreshContext object out of a JSON string with
 * Gson.
 */
package app.network2;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import com.zennetec.sdk.rest.bodies.PostWriteBackActionBody;
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.ParameterData;
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue;
import com.zennetec.sdk.rest.models.application.report.params.values.server.ServerParamValue;
import com.zennetec.storage.SecureStorage;

import app.logging.Logs;

import timber.log.Timber;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;

import javax.inject.Inject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PostWriteBackBuilder {
    private final Gson gson;
    private final SecureStorage storage;

    @Inject
    public PostWriteBackBuilder(SecureStorage storage, Gson gson) {
        this.storage = storage;
        this.gson = gson;
    }

    /**
     * forEach callback for convertAll that appends each converted value to the raw result list.
     */
    private void addConverted(List list, ParamValue paramValue) {
        list.add(paramValue.convertForServer(this.storage));
    }

    private ServerParamValue convertOne(ParamValue paramValue) throws Throwable {
        return paramValue.convertForServer(this.storage);
    }

    /**
     * Index 0 holds the first converted list and index 1 the second; buildTwoListBody reads them
     * back by those indexes, as buildThreeListBody does with the three indexes of tripleLists.
     */
    private static List pairLists(List list, List list2) throws Throwable {
        ArrayList result = new ArrayList();
        result.add(list);
        result.add(list2);
        return result;
    }

    private static PostWriteBackActionBody buildTwoListBody(String str, String str2, String str3, List list) throws Throwable {
        return new PostWriteBackActionBody(str, (List) list.get(0), str2, (List) list.get(1), str3);
    }

    private static List tripleLists(List list, List list2, List list3) throws Throwable {
        ArrayList result = new ArrayList();
        result.add(list);
        result.add(list2);
        result.add(list3);
        return result;
    }

    private static PostWriteBackActionBody buildThreeListBody(String str, String str2, int i, String str3, List list) throws Throwable {
        return new PostWriteBackActionBody(str, (List) list.get(0), str2, (List) list.get(1), (List) list.get(2), i, str3);
    }

    private static PostWriteBackActionBody buildParameterBody(String idStr, ParameterData parameterData, String str3, String str4, List list) throws Throwable {
        return new PostWriteBackActionBody(idStr, list, parameterData, str3, str4);
    }

    /**
     * Mutates the caller's list: every null element is removed in place before conversion, so the
     * list must be modifiable. A null list gives an empty result. Conversion runs synchronously on
     * the calling thread.
     */
    public List<ServerParamValue<?>> convertAll(List<? extends ParamValue<?>> list) {
        ArrayList result = new ArrayList();
        if (list != null) {
            list.removeAll(Collections.singleton(null));
            list.forEach(item -> addConverted(result, item));
        }
        return result;
    }

    /**
     * Nulls are stripped from the caller's list when this method is called, not on subscription,
     * and a null list yields a Single of an empty list. Results keep input order, and an exception
     * from convertForServer fails the Single instead of being thrown.
     */
    public Single<List<ServerParamValue<?>>> convertAllAsync(List<? extends ParamValue<?>> list) {
        if (list == null) {
            return Single.just(new ArrayList());
        }
        list.removeAll(Collections.singleton(null));
        return Observable.fromIterable(list).<ServerParamValue<?>>map(item -> convertOne(item)).toList();
    }

    /**
     * zip emits only after both conversions succeed; if either fails, the error is logged through
     * Timber and passed downstream. For example, [a, null, b] with a null list2 gives a body built
     * from [a', b'] and an empty list.
     */
    public Single<PostWriteBackActionBody> buildTwoListBodyAsync(String str, List<? extends ParamValue<?>> list, String str2, List<? extends ParamValue<?>> list2, String str3) {
        return Single.zip(convertAllAsync(list), convertAllAsync(list2), (a,  b) -> pairLists(a, b))
                .map(obj -> buildTwoListBody(str, str2, str3, obj)).doOnError(Timber::e);
    }

    /**
     * Works like the two-list form, with a third list at index 2; i is passed to the body
     * unchanged.
     */
    public Single<PostWriteBackActionBody> buildThreeListBodyAsync(String str, List<? extends ParamValue<?>> list, String str2, List<? extends ParamValue<?>> list2, List<? extends ParamValue<?>> list3, int i, String str3) {
        return Single.zip(convertAllAsync(list), convertAllAsync(list2), convertAllAsync(list3), ( a,  b,  c) -> tripleLists(a, b, c))
                .map(obj -> buildThreeListBody(str, str2, i, str3, obj)).doOnError(Timber::e);
    }

    /**
     * Only one list is converted, so no zip is needed and the converted list goes straight into
     * the body.
     */
    public Single<PostWriteBackActionBody> buildParameterBodyAsync(String str, List<? extends ParamValue<?>> list, ParameterData parameterData, String str2, String str3) {
        return convertAllAsync(list).map(obj -> buildParameterBody(str, parameterData, str2, str3, obj)).doOnError(Timber::e);
    }

    /**
     * Returns the nested RefreshContext object when the top-level JSON has that key, and the whole
     * object otherwise. Gson returns null for null or empty input, so this gives null too;
     * malformed JSON is logged and also gives null.
     */
    public JsonObject parseRefreshContext(String str) {
        try {
            JsonObject jsonObject = this.gson.fromJson(str, JsonObject.class);
            if (jsonObject == null) {
                return null;
            }
            return jsonObject.has("RefreshContext") ? jsonObject.get("RefreshContext").getAsJsonObject() : jsonObject.getAsJsonObject();
        } catch (JsonSyntaxException e) {
            Logs.logException(e, "Failure parsing documentContext");
            return null;
        }
    }
}
