/*
 * The three states a connection can be in, from none through in progress to established.
 */
package amb2

enum class AmbConnectionState {
    NOT_CONNECTED, CONNECTING, CONNECTED
}
