package app.strategy

/**
 * What SuppressedExceptionHelper.createStrategy hands out; DefaultStrategy is the plain one.
 */
abstract class Strategy
