/*
 * Loads report parameter lists as RxJava Singles, either from the REST client or, when offline
 * mode is on, from the document script service. Each public method gets its client from the
 * EnvironmentManager at call time and turns a missing client into an error Single. It then maps
 * the ListResponse to its list, subscribes on the IO scheduler and delivers on the Android main
 * thread. The offline flag is a field set after construction, so fetchParamsWithFallback works
 * only once that field has been injected.
 */
package com.zennetec.mobilesky.repository;

import com.zennetec.sdk.EnvironmentManager;
import com.zennetec.sdk.RestClient;
import com.zennetec.sdk.rest.models.application.report.params.ParamList;
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue;
import com.zennetec.sdk.rest.responces.ListResponse;
import com.zennetec.sdk.scripts.DocumentScriptService;

import app.res.OfflineModeManager;

import java.util.List;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import io.reactivex.rxjava3.core.Single;

import javax.inject.Inject;
public class ParamListRepository {

    /**
     * Supplies the REST client and the mobile script client
     */
    private final EnvironmentManager sdk;
    /**
     * Decides whether parameter lists are fetched through the mobile script client
     */
    @Inject
    OfflineModeManager featureFlags;

    @Inject
    public ParamListRepository(EnvironmentManager sdk) {
        this.sdk = sdk;
    }

    /**
     * Fetches the parameter list from the instance
     */
    public Single<ParamList> fetchParams(String tableSysId, String paramType,
                                                 List<? extends ParamValue<?>> params, String elementName, String orderBy) {
        // The client is looked up on every call rather than cached, so each fetch uses whatever
        // getCurrentSync() returns at that moment. A null client yields an error Single instead of
        // a thrown exception.
        RestClient restClient = sdk.getCurrentSync();
        if (restClient == null) {
            return Single.error(new Throwable("Could not retrieve RestClient"));
        }

        // Nothing runs until a subscriber arrives. The request then runs on the IO scheduler, and
        // the list taken from the ListResponse reaches subscribers on the main thread.
        return restClient.fetchParamList(tableSysId, paramType, params, elementName, orderBy)
                .map(ListResponse::getList)
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Fetches the parameter list through the mobile script client when offline mode is on,
     * otherwise from the instance.
     */
    public Single<ParamList> fetchParamsWithFallback(String tableSysId, String paramType, List<? extends ParamValue<?>> params,
                                                     String elementName, String orderBy, String groupByField, int limit, String cursor) {
        // featureFlags is field-injected, so it is null if the object was built with the
        // constructor alone and never injected; this line would then throw NullPointerException.
        if (featureFlags.isOffline()) {
            DocumentScriptService documentScriptService = sdk.getScriptScope();
            if (documentScriptService == null) {
                return Single.error(new Throwable("Unable to get MobileScriptClient"));
            }
            // The script path passes neither elementName nor cursor, so those two arguments only
            // affect the REST branch below.
            return documentScriptService.searchList(tableSysId, paramType, params, orderBy, groupByField, limit)
                    .map(ListResponse::getList)
                    .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        }
        // Reached when offline mode is off; from here on it is the same null check and scheduling
        // as fetchParams, but with grouping, limit and cursor.
        RestClient restClient = sdk.getCurrentSync();
        if (restClient == null) {
            return Single.error(new Throwable("Could not retrieve RestClient"));
        }
        return restClient.searchParamList(tableSysId, paramType, params, elementName, orderBy, groupByField, limit, cursor)
                .map(ListResponse::getList)
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Always fetches the parameter list from the instance via REST API, never through the
     * mobile script client.
     */
    public Single<ParamList> fetchRestParams(String tableSysId, String paramType, List<? extends ParamValue<?>> params,
                                             String queryStr, String elementName, String orderBy, int limit, String cursor) {
        RestClient restClient = sdk.getCurrentSync();
        if (restClient == null) {
            return Single.error(new Throwable("Could not retrieve RestClient"));
        }
        // Unlike the other two REST calls, queryParamList also receives queryStr.
        return restClient.queryParamList(tableSysId, paramType, params, queryStr, elementName, orderBy, limit, cursor)
                .map(ListResponse::getList)
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
