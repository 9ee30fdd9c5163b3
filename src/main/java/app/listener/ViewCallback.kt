/*
 * Callback contract with two no-argument hooks, for dismissing and refreshing.
 */
package app.listener

interface ViewCallback {
    fun onDismiss()

    fun onRefresh()

}
