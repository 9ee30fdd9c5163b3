/*
 * Exception type whose message says no further work should continue.
 */
package com.zennetec.mobilesky

class DeepRefreshException: Exception("Instance upgrade needed, should not continue to do anything else") {
}
