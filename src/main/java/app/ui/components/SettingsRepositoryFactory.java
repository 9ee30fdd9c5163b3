package app.ui.components;

import android.content.res.Resources;

import app.auth.AccessStateHandler;
import app.environment.MultiInstanceSwitchManager;

import com.zennetec.sdk.EnvironmentManager;
import com.zennetec.sdk.properties.UserRepo;

import ew.e_2;
import ew.k_2;

public final class SettingsRepositoryFactory implements e_2<ImpersonateUtils> {
	private final k_2<EnvironmentManager> clientProvider;
	private final k_2<AccessStateHandler> cacheProvider;
	private final k_2<UserRepo> propertiesProvider;
	private final k_2<MultiInstanceSwitchManager> repositoryProvider;
	private final k_2<Resources> resourcesProvider;

	public SettingsRepositoryFactory(k_2<EnvironmentManager> clientProvider, k_2<AccessStateHandler> cacheProvider,
			k_2<UserRepo> propertiesProvider, k_2<MultiInstanceSwitchManager> repositoryProvider,
			k_2<Resources> resourcesProvider) {
		this.clientProvider = clientProvider;
		this.cacheProvider = cacheProvider;
		this.propertiesProvider = propertiesProvider;
		this.repositoryProvider = repositoryProvider;
		this.resourcesProvider = resourcesProvider;
	}

	public static SettingsRepositoryFactory create(k_2<EnvironmentManager> clientProvider,
			k_2<AccessStateHandler> cacheProvider, k_2<UserRepo> propertiesProvider,
			k_2<MultiInstanceSwitchManager> repositoryProvider, k_2<Resources> resourcesProvider) {
		return new SettingsRepositoryFactory(clientProvider, cacheProvider, propertiesProvider, repositoryProvider,
				resourcesProvider);
	}

	/**
	 * userRepo is passed as the provider object itself and not resolved, so UserRepo is created
	 * only when ImpersonateUtils asks for it.
	 */
	public static ImpersonateUtils newInstance(EnvironmentManager environmentManager,
			AccessStateHandler accessStateHandler, vx.b<UserRepo> userRepo,
			MultiInstanceSwitchManager multiInstanceSwitchManager, Resources resources) {
		return new ImpersonateUtils(environmentManager, accessStateHandler, userRepo, multiInstanceSwitchManager,
				resources);
	}

	@Override
	public ImpersonateUtils get() {
		// Every get builds a new ImpersonateUtils and resolves the environment, access state,
		// switch manager and resources providers right away; propertiesProvider goes through
		// unresolved to match newInstance.
		return newInstance(clientProvider.get(), cacheProvider.get(), propertiesProvider, repositoryProvider.get(),
				resourcesProvider.get());
	}
}
