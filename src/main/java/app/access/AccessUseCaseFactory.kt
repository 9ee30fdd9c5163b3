/*
 * Builds the access objects from shared environment dependencies. The handler and the state
 * repository made by the first two methods are the inputs to the third, so a caller creates them
 * before the resolver.
 */
package app.access

import qt.AccessStateRepository
import accessstate.AccessStateRepositoryImpl
import com.zennetec.mobilesky.repository.EnvironmentRepository
import com.zennetec.sdk.EnvironmentManager
import impersonation.ImpersonationViewModel
import impersonation.access.BannerTypeResolver
import impersonation.access.InstanceSwitchHandler

internal object AccessUseCaseFactory {
    /**
     * The nullable first argument is passed through unchanged, so the handler gets null when there
     * is none.
     */
    fun createImpersonationUseCase(
        impersonationRepository: ImpersonationViewModel?,
        serviceNow: EnvironmentManager,
        environmentRepository: EnvironmentRepository,
    ): InstanceSwitchHandler {
        return InstanceSwitchHandler(
            impersonationRepository,
            serviceNow,
            environmentRepository
        )
    }

    /**
     * Only the manager's connection info reaches the repository, not the manager itself.
     */
    fun createAccessStateRepository(serviceNow: EnvironmentManager): AccessStateRepository {
        return AccessStateRepositoryImpl(
            serviceNow.connectionInfo
        )
    }

    fun createAccessChangedUseCase(
        accessStateRepository: AccessStateRepository,
        accessChangedUseCase: InstanceSwitchHandler
    ): BannerTypeResolver {
        return BannerTypeResolver(
            accessStateRepository,
            accessChangedUseCase
        )
    }
}
