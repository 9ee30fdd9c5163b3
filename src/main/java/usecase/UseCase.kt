package usecase

import gateway.DataGateway

/**
 * A use case over one [DataGateway] (di.providers2.AppModule.provideUseCase, UseCaseProvider).
 */
class UseCase(val dataGateway: DataGateway)
