/*
 * Styles the dialog through the theming manager; passing null fails with NullPointerException.
 */
package com.zennetec.nowchat.ui

import androidx.appcompat.app.AlertDialog
import com.zennetec.nowchat.network.ThemingManager

internal fun themeSelectionsAlertDialog(manager: ThemingManager, dialog: AlertDialog?) = manager.themeAlertDialog(dialog!!)
