/*
 * Lifecycle stages of a DebugTrace, which moves through them in order.
 */
package app.debugdrawer

enum class TraceStatus {
	NOT_STARTED, IN_PROGRESS, COMPLETE
}
