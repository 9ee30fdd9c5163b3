/*
 * Renders an array of stack frames from the launching intent as selectable text in a scroll view,
 * one "at" line per frame, and colours it from the injected theme LiveData. Tapping the text asks
 * the intent factory for a share intent; when policy blocks sharing, the screen only logs it.
 * Callers start it through start, which stores the frames under the extra this screen reads.
 */
package com.zennetec.mobilesky.ui.environments

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import app.logging.AppLogger
import app.model.ThemeColors
import app.model.ThemedActivityHelper
import com.zennetec.mobilesky.utils.IntentFactory
import dagger.android.AndroidInjection
import javax.inject.Inject

/**
 * Shows the stack trace of an error from the error details dialog, one frame a line; tapping the
 * trace shares it as text.
 */
class StackTraceActivity : AppCompatActivity() {

    @Inject
    lateinit var intentFactory: IntentFactory

    @Inject
    lateinit var logger: AppLogger

    @Inject
    lateinit var liveState: LiveData<ThemeColors>

    /** Keeps the status bar in the theme's colours while the screen is shown. */
    @Inject
    lateinit var stateHolder: ThemedActivityHelper

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so the injected fields are set before any lifecycle
        // code reads them.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        @Suppress("DEPRECATION", "UNCHECKED_CAST")
        val frames = intent.getSerializableExtra(EXTRA_STACK_TRACE) as? Array<StackTraceElement> ?: emptyArray()
        // Each frame prints through its toString, e.g. "at Foo.bar(Foo.java:12)".
        val trace = frames.joinToString("\n") { "at $it" }

        val textView = TextView(this).apply {
            text = trace
            setTextIsSelectable(true)
            setOnClickListener { shareTrace(trace) }
        }
        val scrollView = ScrollView(this).apply { addView(textView) }
        setContentView(scrollView)

        // The colours are applied again on every theme change while the activity is at least
        // started.
        liveState.observe(this) { themeColors ->
            scrollView.setBackgroundColor(themeColors.rootBackgroundColor)
            textView.setTextColor(themeColors.listTextColor)
        }
    }

    private fun shareTrace(trace: String) {
        try {
            startActivity(intentFactory.createShareTextIntent(trace))
        } catch (blocked: IntentFactory.MAMBlockedException) {
            logger.log("Sharing the stack trace is blocked by policy")
        }
    }

    companion object {
        private const val EXTRA_STACK_TRACE = "stack_trace"

        @JvmStatic
        fun start(context: Context, stackTrace: Array<StackTraceElement>) {
            context.startActivity(
                Intent(context, StackTraceActivity::class.java).putExtra(EXTRA_STACK_TRACE, stackTrace)
            )
        }
    }
}
