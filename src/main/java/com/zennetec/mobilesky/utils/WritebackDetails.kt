/*
 * Bundles an action manager, its write-back action and two display flags.
 */
package com.zennetec.mobilesky.utils

data class WritebackDetails(val actionManager: ActionManager, val writeBackAction: ActionManager.WriteBackAction, val showDialog: Boolean, val shouldUpdateUI: Boolean)
