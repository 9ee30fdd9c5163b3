/*
 * Creates a ProgressViewProvider bound to a given Context for progress views.
 */
package com.zennetec.nowchat.ui.views

import android.content.Context

interface ProgressViewBuilderFactory {
    fun create(context: Context): ProgressViewProvider
}
