/*
 * Converts the offline write-back fields between objects and the strings or numbers kept in
 * database columns, with a pair of methods for each type, one for each direction. The body,
 * redirection, URL and full document go through the injected Gson as JSON, and parameter lists go
 * through the param-value helper. Sync status is stored as the enum constant name, and dates as
 * epoch milliseconds. The Gson field is filled while the constructor runs, so the environment's
 * app component must exist before an instance is created.
 */
package app.sync;

import com.google.gson.Gson;
import com.zennetec.sdk.EnvironmentManager;
import com.zennetec.sdk.offline.SyncStatus;
import com.zennetec.sdk.rest.bodies.PostWriteBackActionBody;
import com.zennetec.sdk.rest.models.application.report.documents.FullDocumentNetworkModel;
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue;
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValueConverter;
import com.zennetec.sdk.rest.models.general.Redirection;
import com.zennetec.sdk.rest.models.general.UrlModel;

import java.util.Date;
import java.util.List;

import org.json.JSONException;

public class GsonConverters {
    /**
     * Package-private so the members injector in this package can assign it.
     */
    @javax.inject.Inject
    Gson gson;

    public GsonConverters()
    {
        // Gson is injected by the app component
        EnvironmentManager.getInstance().getAppComponent().inject(this);
    }

    public FullDocumentNetworkModel parseFullDocument(String ReportJson)
    {
        return gson.fromJson(ReportJson, FullDocumentNetworkModel.class);
    }

    /**
     * Unboxes the argument, so a null timestamp throws NullPointerException; 1000 gives a Date one
     * second past the epoch.
     */
    public Date toDate(Long timestamp) {
        return new Date(timestamp);
    }

    public long toTimestamp(Date date) {
        return date.getTime();
    }

    public List<? extends ParamValue<?>> paramValuesFromString(String paramValuesString) throws JSONException{
        return ParamValueConverter.paramValueListFromString(gson, paramValuesString);
    }

    public Redirection parseRedirection(String redirectionJson) {
        return gson.fromJson(redirectionJson, Redirection.class);
    }

    public String fullDocumentToString(FullDocumentNetworkModel document)
    {
        return gson.toJson(document);
    }

    public String paramValuesToString(List<? extends ParamValue<?>> paramValues)
    {
        return ParamValueConverter.stringFromParamValueList(gson, paramValues);
    }

    public String bodyToString(PostWriteBackActionBody body)
    {
        return gson.toJson(body);
    }

    public String redirectionToString(Redirection redirection) {
        return gson.toJson(redirection);
    }

    public String statusToString(SyncStatus status) {
        return status.name();
    }

    public String urlToString(UrlModel url) {
        return gson.toJson(url);
    }


    /**
     * Status is written with name() and read back with valueOf, so renaming a constant makes older
     * stored rows fail to parse; valueOf throws for null or for a name that matches no constant.
     */
    public SyncStatus statusFromString(String status) {
        return SyncStatus.valueOf(status);
    }

    public UrlModel parseUrl(String urlJson) {
        return gson.fromJson(urlJson, UrlModel.class);
    }

    public PostWriteBackActionBody parseBody(String bodyJson) {
        return gson.fromJson(bodyJson, PostWriteBackActionBody.class);
    }
}
