package routing

import android.content.Intent

/** What a phone option (call or text a number) turned into. */
sealed class PhoneResult {
    /** The intent that opens the dialler or the messaging app. */
    class ShareIntent(val intent: Intent) : PhoneResult()

    /** The option is not allowed; [message] tells the user why. */
    class ErrorMessage(val message: String) : PhoneResult()
}
