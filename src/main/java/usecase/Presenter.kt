package usecase

/**
 * A presenter driving one [UseCase] (di.providers2.AppModule.providePresenter, PresenterProvider).
 */
class Presenter(val useCase: UseCase)
