package app.strategy

/**
 * The strategy SuppressedExceptionHelper creates when no other is given.
 */
class DefaultStrategy : Strategy()
