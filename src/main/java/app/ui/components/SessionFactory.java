package app.ui.components;

import app.res.OfflineModeManager;
import app.snackbar.SnackbarHelper;

import ew.e_2;
import ew.k_2;

public final class SessionFactory implements e_2<SessionManager> {
	private final k_2<SnackbarHelper> sessionProvider;
	private final k_2<OfflineModeManager> configProvider;

	public SessionFactory(k_2<SnackbarHelper> sessionProvider,
                          k_2<OfflineModeManager> configProvider) {
		this.sessionProvider = sessionProvider;
		this.configProvider = configProvider;
	}

	public static SessionFactory create(k_2<SnackbarHelper> sessionProvider, k_2<OfflineModeManager> configProvider) {
		return new SessionFactory(sessionProvider, configProvider);
	}

	public static SessionManager newInstance(SnackbarHelper snackbarHelper, OfflineModeManager offlineModeManager) {
		return new SessionManager(snackbarHelper, offlineModeManager);
	}

	@Override
	public SessionManager get() {
		// Each get makes a new SessionManager from freshly resolved providers.
		return newInstance(sessionProvider.get(), configProvider.get());
	}
}
