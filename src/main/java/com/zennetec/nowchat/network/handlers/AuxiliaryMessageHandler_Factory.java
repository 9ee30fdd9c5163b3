/*
 * Supplies AuxiliaryMessageHandler instances to a Dagger graph by resolving a Moshi JsonAdapter
 * for Map<String, Object> and a StandardSearchResultRepo on each get call. newInstance passes them
 * to the handler constructor in that order. Both create overloads store the same provider type,
 * wrapping javax.inject providers with Providers.asDaggerProvider.
 */
package com.zennetec.nowchat.network.handlers;

import com.zennetec.nowchat.repo.StandardSearchResultRepo;
import com.squareup.moshi.JsonAdapter;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

import java.util.Map;


public final class AuxiliaryMessageHandler_Factory implements Factory<AuxiliaryMessageHandler> {
    /**
     * The generic type must match the binding exactly; a differently parameterized JsonAdapter
     * binding would not satisfy it.
     */
    private final Provider<JsonAdapter<Map<String, Object>>> adapterProvider;
    private final Provider<StandardSearchResultRepo> standardSearchResultRepoProvider;

    public AuxiliaryMessageHandler_Factory(Provider<JsonAdapter<Map<String, Object>>> adapterProvider, Provider<StandardSearchResultRepo> standardSearchResultRepoProvider) {
        this.adapterProvider = adapterProvider;
        this.standardSearchResultRepoProvider = standardSearchResultRepoProvider;
    }

    @Override
    public AuxiliaryMessageHandler get() {
        return newInstance(this.adapterProvider.get(), this.standardSearchResultRepoProvider.get());
    }

    public static AuxiliaryMessageHandler_Factory create(Provider<JsonAdapter<Map<String, Object>>> adapterProvider, Provider<StandardSearchResultRepo> standardSearchResultRepoProvider) {
        return new AuxiliaryMessageHandler_Factory(adapterProvider, standardSearchResultRepoProvider);
    }

    public static AuxiliaryMessageHandler_Factory create(javax.inject.Provider<JsonAdapter<Map<String, Object>>> adapterProvider, javax.inject.Provider<StandardSearchResultRepo> standardSearchResultRepoProvider) {
        return new AuxiliaryMessageHandler_Factory(Providers.asDaggerProvider(adapterProvider), Providers.asDaggerProvider(standardSearchResultRepoProvider));
    }

    /**
     * The parameter is named jsonAdapter while the field is adapterProvider; only the position
     * matters, adapter first, repo second.
     */
    public static AuxiliaryMessageHandler newInstance(JsonAdapter<Map<String, Object>> jsonAdapter, StandardSearchResultRepo standardSearchResultRepo) {
        return new AuxiliaryMessageHandler(jsonAdapter, standardSearchResultRepo);
    }
}
