/*
 * Two states, authorized or not, carried by ComponentLifecycle's authState stream.
 */
package app.net

enum class AuthState {
  Authorized,
  UnAuthorized,
}
