package app.action

/**
 * The last thing the parameter screen's action asked of it: nothing yet, the template was
 * (re)loaded and may be submitted, or loading failed with an error the screen shows.
 */
interface ParameterAction2

/** The template is loaded and can be submitted. */
object SubmitAction : ParameterAction2

/** Loading or uploading failed. */
data class ErrorResult(val error: Throwable) : ParameterAction2
