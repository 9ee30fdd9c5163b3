/*
 * Supplies AppConfig instances for dependency injection from two providers, the Application and an
 * AppModule. get() resolves both at call time and hands them to newInstance, which constructs a
 * new AppConfig on every call.
 */
package app.ui.components;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ApplicationStoreFactory implements Factory<AppConfig> {
	private final Provider<Application> applicationProvider;
	private final Provider<AppModule> dependencyProvider;

	public ApplicationStoreFactory(Provider<Application> applicationProvider, Provider<AppModule> dependencyProvider) {
		this.applicationProvider = applicationProvider;
		this.dependencyProvider = dependencyProvider;
	}

	public static ApplicationStoreFactory create(Provider<Application> applicationProvider,
			Provider<AppModule> dependencyProvider) {
		return new ApplicationStoreFactory(applicationProvider, dependencyProvider);
	}

	public static AppConfig newInstance(Application application, AppModule appModule) {
		return new AppConfig(application, appModule);
	}

	@Override
	public AppConfig get() {
		// Argument order matters: the Application goes first and the AppModule second, matching
		// newInstance and the AppConfig constructor.
		return newInstance(applicationProvider.get(), dependencyProvider.get());
	}
}
