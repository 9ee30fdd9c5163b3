package app.ui.components;

import android.app.Application;

import ew.e_2;
import ew.k_2;

public final class ApplicationStoreFactory implements e_2<AppConfig> {
	private final k_2<Application> applicationProvider;
	private final k_2<AppModule> dependencyProvider;

	public ApplicationStoreFactory(k_2<Application> applicationProvider, k_2<AppModule> dependencyProvider) {
		this.applicationProvider = applicationProvider;
		this.dependencyProvider = dependencyProvider;
	}

	public static ApplicationStoreFactory create(k_2<Application> applicationProvider,
			k_2<AppModule> dependencyProvider) {
		return new ApplicationStoreFactory(applicationProvider, dependencyProvider);
	}

	public static AppConfig newInstance(Application application, AppModule appModule) {
		return new AppConfig(application, appModule);
	}

	@Override
	public AppConfig get() {
		// Every call resolves both providers and builds a new AppConfig, so nothing is shared
		// between calls here.
		return newInstance(applicationProvider.get(), dependencyProvider.get());
	}
}
