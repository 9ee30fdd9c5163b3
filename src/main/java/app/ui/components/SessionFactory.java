/*
 * Supplies SessionManager instances for dependency injection from a SnackbarHelper provider and an
 * OfflineModeManager provider. get() resolves both at call time and passes them to newInstance,
 * which builds a new SessionManager on every call.
 */
package app.ui.components;

import app.res.OfflineModeManager;
import com.zennetec.mobilesky.utils.SnackbarHelper;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SessionFactory implements Factory<SessionManager> {
	/**
	 * Despite their names, sessionProvider yields the SnackbarHelper and configProvider yields the
	 * OfflineModeManager; keep this order when calling create.
	 */
	private final Provider<SnackbarHelper> sessionProvider;
	private final Provider<OfflineModeManager> configProvider;

	public SessionFactory(Provider<SnackbarHelper> sessionProvider,
                          Provider<OfflineModeManager> configProvider) {
		this.sessionProvider = sessionProvider;
		this.configProvider = configProvider;
	}

	public static SessionFactory create(Provider<SnackbarHelper> sessionProvider, Provider<OfflineModeManager> configProvider) {
		return new SessionFactory(sessionProvider, configProvider);
	}

	public static SessionManager newInstance(SnackbarHelper snackbarHelper, OfflineModeManager offlineModeManager) {
		return new SessionManager(snackbarHelper, offlineModeManager);
	}

	@Override
	public SessionManager get() {
		return newInstance(sessionProvider.get(), configProvider.get());
	}
}
