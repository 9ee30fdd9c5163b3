/*
 * The three states an alert can be in, including having none.
 */
package app.dialog

enum class AlertState {
    VISITED,
    NOT_VISITED,
    NO_ALERT
}
