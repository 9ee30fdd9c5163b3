/*
 * A sealed error whose only case wraps the cause of failed UI model creation.
 */
package app.injection.debug

sealed class UiModelCreationError : Throwable() {

    data class FailedToCreateUiModels(val throwable: Throwable) : UiModelCreationError()
}
