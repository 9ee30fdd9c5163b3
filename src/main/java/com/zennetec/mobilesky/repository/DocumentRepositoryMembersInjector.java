/*
 * Assigns a provider straight to the analytics field of a DocumentRepository that is already
 * built. DocumentRepositoryFactory.get() calls this right after construction.
 */
package com.zennetec.mobilesky.repository;

import com.zennetec.sdk.analytics.AppScopeResolver;

import dagger.MembersInjector;
public final class DocumentRepositoryMembersInjector {
    public static void injectAnalytics(DocumentRepository instance, javax.inject.Provider<AppScopeResolver> analyticsProvider) {
        instance.analytics = analyticsProvider;
    }
}
