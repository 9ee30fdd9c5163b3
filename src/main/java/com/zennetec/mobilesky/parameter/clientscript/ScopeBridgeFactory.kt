/*
 * Injectable factory that builds a ScopeBridge for a given, possibly null, scope.
 */
package com.zennetec.mobilesky.parameter.clientscript

import javax.inject.Inject

class ScopeBridgeFactory @Inject constructor() {
    fun createBridge(scope: String?): ScopeBridge = ScopeBridge(scope)
}
