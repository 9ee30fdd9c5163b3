package app.di3;

import app.crashreport.InstallationInfoProvider;
import com.zennetec.sdk.EnvironmentManager;
import com.zennetec.sdk.properties.CustomPropertiesRepo;
import com.zennetec.sdk.properties.ServerPropertiesStore;
import com.zennetec.storage.SharedPreferenceProvider;

/**
 * Static helpers that read stores from the EnvironmentManager singleton and create schedulers and
 * disposable containers.
 */
public abstract class RxHelpers {
    static CustomPropertiesRepo getProperties() {
        return EnvironmentManager.getInstance().getConfigStore();
    }

    static SharedPreferenceProvider getStorage() {
        return EnvironmentManager.getInstance().getSecureStore();
    }

    static ServerPropertiesStore getSettings() {
        return EnvironmentManager.getInstance().getPropertyStore();
    }

    static qw.w_2 getScheduler() {
        return ox.a_2.d();
    }

    static rw.b createDisposables() {
        return new rw.b();
    }

    /**
     * Maps installation info to its token; a failure is wrapped in a RuntimeException inside K.
     */
    static qw.x_2<String> mapToFirstWithErrors(InstallationInfoProvider crashHelper) {
        return crashHelper.fetchInfo()
                // errors are rethrown unchecked
                .K(throwable -> {
                    throw new RuntimeException(throwable);
                })
                .E(installationInfo -> installationInfo.token);
    }

    /**
     * Maps installation info to installationId, with no error mapping, unlike
     * mapToFirstWithErrors.
     */
    static qw.x_2<String> mapToSecond(InstallationInfoProvider crashHelper) {
        return crashHelper.fetchInfo()
                .E(installationInfo -> installationInfo.installationId);
    }
}
