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

    static io.reactivex.rxjava3.core.Scheduler getScheduler() {
        return io.reactivex.rxjava3.schedulers.Schedulers.io();
    }

    static rw.b createDisposables() {
        return new io.reactivex.rxjava3.disposables.CompositeDisposable();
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
