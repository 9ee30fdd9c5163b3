package app.provider

import injection.InjectConstructor

/**
 * Constructor is empty so the injector can create it with no dependencies.
 */
class EmptyHolder @InjectConstructor constructor() {
    @Suppress("unused")
    fun noOp() {
    }
}
