/*
 * Static helpers that hand out the EnvironmentManager singleton's stores, the RxJava io scheduler
 * and fresh disposable containers. Two further helpers return Singles that map installation info
 * to one of its fields.
 */
package app.di3;

import app.crashreport.InstallationInfoProvider;
import com.zennetec.sdk.EnvironmentManager;
import com.zennetec.sdk.properties.CustomPropertiesRepo;
import com.zennetec.sdk.properties.ServerPropertiesStore;
import com.zennetec.storage.SharedPreferenceProvider;

public abstract class RxHelpers {
    /**
     * Each store getter calls EnvironmentManager.getInstance() anew, so it returns whatever that
     * singleton holds at call time.
     */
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

    static io.reactivex.rxjava3.disposables.CompositeDisposable createDisposables() {
        return new io.reactivex.rxjava3.disposables.CompositeDisposable();
    }

    /**
     * Maps installation info to its token; a failure is wrapped in a RuntimeException inside onErrorResumeNext.
     */
    static io.reactivex.rxjava3.core.Single<String> mapToFirstWithErrors(InstallationInfoProvider crashHelper) {
        // A failed fetchInfo never reaches the map step: the resume function throws, so the Single
        // ends in error instead of emitting a token.
        return crashHelper.fetchInfo()
                // errors are rethrown unchecked
                .onErrorResumeNext(throwable -> {
                    throw new RuntimeException(throwable);
                })
                .map(installationInfo -> installationInfo.token);
    }

    static io.reactivex.rxjava3.core.Single<String> mapToSecond(InstallationInfoProvider crashHelper) {
        // Unlike mapToFirstWithErrors, this passes a fetchInfo error to subscribers unchanged.
        return crashHelper.fetchInfo()
                .map(installationInfo -> installationInfo.installationId);
    }
}
