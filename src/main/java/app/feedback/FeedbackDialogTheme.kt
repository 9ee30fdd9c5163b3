package app.feedback

import com.zennetec.mobilesky.R

/**
 * Themes of the app's feedback dialogs.
 */
object FeedbackDialogTheme {

    /** The progress dialog's theme. */
    val Progress: Int = R.style.ProgressDialogTheme
}
