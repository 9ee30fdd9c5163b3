package gateway

/**
 * The data source a [usecase.UseCase] reads through (di.providers2.UseCaseProvider). No caller reads a
 * member of it yet.
 */
interface DataGateway
