package app.filter2;

import android.app.KeyguardManager;
import android.content.res.Resources;

import app.logging.RemoteLogSender;

import com.zennetec.sdk.EnvironmentManager;

import ew.e_2;
import ew.k_2;

/**
 * Builds a PinlessDeviceGuard from keyguard, resources, environment and log-sender providers.
 */
public final class KeyguardFactory implements e_2<PinlessDeviceGuard> {
    private final k_2<KeyguardManager> keyguardManager;

    private final k_2<Resources> resources;

    private final k_2<EnvironmentManager> environmentManager;

    private final k_2<RemoteLogSender> remoteLogSender;

    public KeyguardFactory(k_2<KeyguardManager> keyguardManager,
            k_2<Resources> resources, k_2<EnvironmentManager> environmentManager,
            k_2<RemoteLogSender> remoteLogSender) {
        this.keyguardManager = keyguardManager;
        this.resources = resources;
        this.environmentManager = environmentManager;
        this.remoteLogSender = remoteLogSender;
    }

    public static KeyguardFactory create(k_2<KeyguardManager> keyguardManager,
            k_2<Resources> resources, k_2<EnvironmentManager> environmentManager,
            k_2<RemoteLogSender> remoteLogSender) {
        return new KeyguardFactory(keyguardManager, resources, environmentManager, remoteLogSender);
    }

    public static PinlessDeviceGuard newInstance(KeyguardManager keyguardManager,
            Resources resources, EnvironmentManager environmentManager,
            RemoteLogSender remoteLogSender) {
        return new PinlessDeviceGuard(keyguardManager, resources, environmentManager, remoteLogSender);
    }

    /**
     * Each call resolves all four providers and constructs a new guard.
     */
    @Override
    public PinlessDeviceGuard get() {
        return newInstance(keyguardManager.get(), resources.get(), environmentManager.get(), remoteLogSender.get());
    }
}
