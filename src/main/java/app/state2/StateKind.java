/*
 * The four outcomes a State2 can report, compared with == in equals.
 */
package app.state2;

public enum StateKind {
    SUCCESS, ERROR, LOADING, CANCELLED
}
