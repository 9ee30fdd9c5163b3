package domain

/**
 * The domain layer's repository; built with no inputs (di.providers2.AppModule.provideDomainRepository,
 * DomainFactory). No caller reads a member of it yet.
 */
class DomainRepository
