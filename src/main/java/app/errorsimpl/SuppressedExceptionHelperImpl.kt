package app.errorsimpl

import app.errors4.SuppressedExceptionHelper

/**
 * The helper the app holds in ExceptionStrategyHolder: the reflective defaults of its base.
 */
class SuppressedExceptionHelperImpl : SuppressedExceptionHelper()
