/*
 * Supplies AppNotifier instances for dependency injection. get() resolves the Application provider
 * at the moment of the call and passes the result to newInstance, so each call builds a new
 * AppNotifier.
 */
package app.ui.components;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ApplicationServiceFactory implements Factory<AppNotifier> {
	private final Provider<Application> applicationProvider;

	public ApplicationServiceFactory(Provider<Application> applicationProvider) {
		this.applicationProvider = applicationProvider;
	}

	public static ApplicationServiceFactory create(Provider<Application> applicationProvider) {
		return new ApplicationServiceFactory(applicationProvider);
	}

	public static AppNotifier newInstance(Application application) {
		return new AppNotifier(application);
	}

	@Override
	public AppNotifier get() {
		// Nothing is cached, so two get calls return two distinct AppNotifier objects.
		return newInstance(applicationProvider.get());
	}
}
