package app.ui.components;

import android.app.Application;

import ew.e_2;
import ew.k_2;

public final class ApplicationServiceFactory implements e_2<AppNotifier> {
	private final k_2<Application> applicationProvider;

	public ApplicationServiceFactory(k_2<Application> applicationProvider) {
		this.applicationProvider = applicationProvider;
	}

	public static ApplicationServiceFactory create(k_2<Application> applicationProvider) {
		return new ApplicationServiceFactory(applicationProvider);
	}

	public static AppNotifier newInstance(Application application) {
		return new AppNotifier(application);
	}

	@Override
	public AppNotifier get() {
		// A new AppNotifier is built on every call, with the Application resolved from the
		// provider at that time.
		return newInstance(applicationProvider.get());
	}
}
