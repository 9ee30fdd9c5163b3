/*
 * Dagger factory that creates a PinlessDeviceGuard from a KeyguardManager, Resources, an
 * EnvironmentManager and a RemoteLogSender. create() and the constructor only keep the four
 * providers. get() resolves them and delegates to the static newInstance, which can also be called
 * directly with ready values. No instance is cached, so every get() produces a new guard.
 */
package app.filter2;

import android.app.KeyguardManager;
import android.content.res.Resources;

import app.logging.RemoteLogSender;

import com.zennetec.sdk.EnvironmentManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class KeyguardFactory implements Factory<PinlessDeviceGuard> {
    private final Provider<KeyguardManager> keyguardManager;

    private final Provider<Resources> resources;

    private final Provider<EnvironmentManager> environmentManager;

    private final Provider<RemoteLogSender> remoteLogSender;

    public KeyguardFactory(Provider<KeyguardManager> keyguardManager,
            Provider<Resources> resources, Provider<EnvironmentManager> environmentManager,
            Provider<RemoteLogSender> remoteLogSender) {
        this.keyguardManager = keyguardManager;
        this.resources = resources;
        this.environmentManager = environmentManager;
        this.remoteLogSender = remoteLogSender;
    }

    public static KeyguardFactory create(Provider<KeyguardManager> keyguardManager,
            Provider<Resources> resources, Provider<EnvironmentManager> environmentManager,
            Provider<RemoteLogSender> remoteLogSender) {
        return new KeyguardFactory(keyguardManager, resources, environmentManager, remoteLogSender);
    }

    public static PinlessDeviceGuard newInstance(KeyguardManager keyguardManager,
            Resources resources, EnvironmentManager environmentManager,
            RemoteLogSender remoteLogSender) {
        return new PinlessDeviceGuard(keyguardManager, resources, environmentManager, remoteLogSender);
    }

    /**
     * Providers are resolved in constructor order at each call. A scoped binding returns its
     * shared instance, while an unscoped one yields a fresh object.
     */
    @Override
    public PinlessDeviceGuard get() {
        return newInstance(keyguardManager.get(), resources.get(), environmentManager.get(), remoteLogSender.get());
    }
}
