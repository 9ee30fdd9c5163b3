package callbacks

/**
 * Runs once the action it was handed with has completed. ActionManager keeps it under the
 * action's completion id and runs it when the response for that id arrives.
 */
fun interface ActionCallback {
    fun run()
}
