/*
 * Resolves each support label from Android string resources on every call, using the Resources
 * injected into one instance per NowChatScope.
 */
package com.zennetec.nowchat.providers

import android.content.res.Resources
import com.zennetec.nowchat.NowChatScope
import com.zennetec.nowchat.R
import javax.inject.Inject

@NowChatScope
class StringProviderImpl @Inject constructor(private val resources: Resources) : StringProvider {

    override fun getSupportEmailLabel() = resources.getString(R.string.email_support)

    override fun getSupportPhoneLabel() = resources.getString(R.string.call_support)

    override fun getSupportHoursLabel() = resources.getString(R.string.contact_live_agent)
}
