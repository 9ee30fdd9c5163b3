/*
 * Hosts a Compose screen that renders DbViewerContent from the view model's state on the theme's
 * background colour. The start helper launches the screen with an explicit Intent.
 */
package com.zennetec.mobilesky.ui.debug

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import com.zennetec.mobilesky.ui.debug.DbViewerContent
import app.injection.ui.LocalDbViewerViewModel

class LocalDbViewerActivity : ComponentActivity() {
    /**
     * Scoped to this activity by viewModels, so the state survives configuration changes such as
     * rotation.
     */
    private val viewModel: LocalDbViewerViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            Surface(color = MaterialTheme.colors.background) {
                DbViewerContent(viewModel.state)
            }
        }
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, LocalDbViewerActivity::class.java))
        }
    }
}
