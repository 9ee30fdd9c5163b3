package phone

import android.content.Context
import app.report.list.PhoneOptionsDialogFragment
import com.zennetec.mobilesky.R
import com.zennetec.mobilesky.utils.IntentFactory
import com.zennetec.sdk.rest.models.general.Phone
import routing.PhoneResult
import javax.inject.Inject

/**
 * Turns the option picked in the phone options dialog into the dial or SMS intent for [Phone].
 * Null when the phone has no number; an error message when the device policy blocks it.
 */
class PhoneDialogFactory @Inject constructor(
    private val context: Context,
    private val intentFactory: IntentFactory,
) {

    fun create(action: PhoneOptionsDialogFragment.PhoneAction?, phone: Phone): PhoneResult? =
        try {
            val intent = when (action) {
                PhoneOptionsDialogFragment.PhoneAction.DIAL_NUMBER -> intentFactory.createDialIntentChecked(phone)
                PhoneOptionsDialogFragment.PhoneAction.SEND_SMS -> intentFactory.createSmsIntentChecked(phone)
                null -> null
            }
            intent?.let { PhoneResult.ShareIntent(it) }
        } catch (e: IntentFactory.MAMBlockedException) {
            PhoneResult.ErrorMessage(context.getString(R.string.pdo_phone_intent_blocked_message))
        }
}
