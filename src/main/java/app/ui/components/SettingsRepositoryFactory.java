package app.ui.components;

import android.content.res.Resources;

import app.auth.AccessStateHandler;
import app.environment.MultiInstanceSwitchManager;

import com.zennetec.sdk.EnvironmentManager;
import com.zennetec.sdk.properties.UserRepo;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SettingsRepositoryFactory implements Factory<ContentItem> {
	private final Provider<EnvironmentManager> clientProvider;
	private final Provider<AccessStateHandler> cacheProvider;
	private final Provider<UserRepo> propertiesProvider;
	private final Provider<MultiInstanceSwitchManager> repositoryProvider;
	private final Provider<Resources> resourcesProvider;

	public SettingsRepositoryFactory(Provider<EnvironmentManager> clientProvider, Provider<AccessStateHandler> cacheProvider,
			Provider<UserRepo> propertiesProvider, Provider<MultiInstanceSwitchManager> repositoryProvider,
			Provider<Resources> resourcesProvider) {
		this.clientProvider = clientProvider;
		this.cacheProvider = cacheProvider;
		this.propertiesProvider = propertiesProvider;
		this.repositoryProvider = repositoryProvider;
		this.resourcesProvider = resourcesProvider;
	}

	public static SettingsRepositoryFactory create(Provider<EnvironmentManager> clientProvider,
			Provider<AccessStateHandler> cacheProvider, Provider<UserRepo> propertiesProvider,
			Provider<MultiInstanceSwitchManager> repositoryProvider, Provider<Resources> resourcesProvider) {
		return new SettingsRepositoryFactory(clientProvider, cacheProvider, propertiesProvider, repositoryProvider,
				resourcesProvider);
	}

	/**
	 * userRepo is passed as the provider object itself and not resolved, so UserRepo is created
	 * only when ContentItem asks for it.
	 */
	public static ContentItem newInstance(EnvironmentManager environmentManager,
			AccessStateHandler accessStateHandler, javax.inject.Provider<UserRepo> userRepo,
			MultiInstanceSwitchManager multiInstanceSwitchManager, Resources resources) {
		return new ContentItem(environmentManager, accessStateHandler, userRepo, multiInstanceSwitchManager,
				resources);
	}

	@Override
	public ContentItem get() {
		// Every get builds a new ContentItem and resolves the environment, access state,
		// switch manager and resources providers right away; propertiesProvider goes through
		// unresolved to match newInstance.
		return newInstance(clientProvider.get(), cacheProvider.get(), propertiesProvider, repositoryProvider.get(),
				resourcesProvider.get());
	}
}
