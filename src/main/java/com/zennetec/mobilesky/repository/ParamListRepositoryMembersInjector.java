/*
 * Sets the package-visible featureFlags field of ParamListRepository; ParamListRepositoryFactory
 * runs this step right after construction.
 */
package com.zennetec.mobilesky.repository;

import app.res.OfflineModeManager;

import dagger.MembersInjector;
public final class ParamListRepositoryMembersInjector {
    public static void injectFeatureFlags(ParamListRepository instance,
            OfflineModeManager featureFlags) {
        instance.featureFlags = featureFlags;
    }
}
