package di.providers2

import app.refresh2.CacheManager
import storage.sets.StringSet
import api.ApiClient
import com.zennetec.sdk.EnvironmentManager
import domain.DomainRepository
import gateway.DataGateway
import usecase.Presenter
import usecase.UseCase

/**
 * The refresh omission set and the cache manager the document view models hand on; a [StringSet]
 * is a [CacheManager], so the manager is the set itself (RepositoryFactory, ViewModelFactory2); and
 * the domain repository, use case, presenter and API client (DomainFactory, UseCaseProvider,
 * PresenterProvider, ServiceProvider).
 */
object AppModule {

    fun provideStringSet(): StringSet = object : StringSet {}

    fun provideCacheManager(stringSet: StringSet): CacheManager = stringSet

    fun provideDomainRepository(): DomainRepository = DomainRepository()

    fun provideUseCase(dataGateway: DataGateway): UseCase = UseCase(dataGateway)

    fun providePresenter(useCase: UseCase): Presenter = Presenter(useCase)

    fun provideApiClient(environmentManager: EnvironmentManager): ApiClient = ApiClient(environmentManager)
}
