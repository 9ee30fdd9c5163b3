/*
 * Keeps the session's cached support queue state in step with a live AMB channel, and builds the
 * contact choices shown to the user from that state. On construction it listens to the
 * SessionInformationDao flowable, and each emission runs subscribeToSupportQueueChannel. Messages
 * on that channel write the wait time and active flag back into the DAO. The option builders read
 * those cached values to decide whether live support is offered. Email and phone entries get a
 * click listener only when an installed app can handle the intent. disconnect unsubscribes the
 * current channel and drops the stream's disposable.
 */
package com.zennetec.nowchat.network

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.net.Uri
import android.telephony.PhoneNumberUtils
import android.widget.Toast
import com.zennetec.amb.AMBClient
import com.zennetec.nowchat.NowChatLog
import com.zennetec.nowchat.NowChatScope
import com.zennetec.nowchat.R
import com.zennetec.nowchat.models.SupportQueueResult
import com.zennetec.nowchat.repo.SessionInformationDao
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import java.util.Locale
import javax.inject.Inject

@NowChatScope
class ContactSupportManager @Inject constructor(
    private val sessionInformationDao: SessionInformationDao,
    private val ambClient: AMBClient,
    private val brandSettingManager: BrandSettingManager,
    private val resources: Resources,
    private val context: Context
) {
    companion object {
        private const val TAG = "SupportQueueManager"
    }

    /**
     * Name of the channel last subscribed to. subscribeToSupportQueueChannel compares it with the
     * queue's channel to avoid subscribing twice, and disconnect uses it to unsubscribe.
     */
    private var currentSubscriptionChannel: String? = null
    /**
     * Readable from outside but set only here. A null value counts as disposed, which lets the
     * next subscribe attempt go ahead.
     */
    var subscriptionDisposable: Disposable? = null
        private set

    /**
     * A null clickListener means the row is shown but does nothing when tapped.
     */
    data class ContactOption(
        val primaryText: String?,
        val secondaryText: String?,
        val clickListener: (() -> Unit)? = null
    )

    /**
     * Unlike ContactOption, this carries an enabled flag instead of a listener, so the caller
     * decides what a tap does.
     */
    data class LiveAgentContactOption(
        val enabled: Boolean,
        val primaryText: String?,
        val secondaryText: String?
    )

    /**
     * Every DAO emission re-checks the channel. Repeat emissions are cheap, because the subscribe
     * call returns early when the same channel is already live.
     */
    init {
        sessionInformationDao.flowable.subscribe(
            { subscribeToSupportQueueChannel() },
            { NowChatLog.e("SupportQueueManager: Error fetching from SessionInformationDao") }
        )
    }

    /**
     * The write is deferred until the Completable is subscribed. If the session has no
     * supportQueue, the safe calls make the update a no-op.
     */
    fun updateSupportQueue(supportQueue: SupportQueue): Completable = Completable.fromAction {
        sessionInformationDao.applyUpdate {
            this.supportQueue?.averageWaitTime = supportQueue.averageWaitTime
            this.supportQueue?.active = supportQueue.active
        }
    }

    /**
     * Same update, but the queue's active flag is taken from agentsAvailable.
     */
    fun updateSupportQueue(supportQueue: SupportQueueResult): Completable = Completable.fromAction {
        sessionInformationDao.applyUpdate {
            this.supportQueue?.averageWaitTime = supportQueue.averageWaitTime
            this.supportQueue?.active = supportQueue.agentsAvailable
        }
    }

    /**
     * When support is inactive, the row shows the no-agent string with no wait time and no
     * listener, so it cannot start a chat.
     */
    private fun getContactSupportOption(
        isVirtualAgentActive: Boolean,
        liveAgentStart: () -> Unit
    ): ContactOption {
        val primaryText = if (isVirtualAgentActive) {
            brandSettingManager.getSupportHoursLabel()
        } else {
            resources.getString(R.string.live_agent_no_agent_available)
        }

        val secondaryText = if (isVirtualAgentActive) {
            sessionInformationDao.get()?.supportQueue?.averageWaitTime
        } else null

        val clickListener = if (isVirtualAgentActive) {
            liveAgentStart
        } else null

        return ContactOption(primaryText, secondaryText, clickListener)
    }

    /**
     * Same text rules as getContactSupportOption, but availability is returned as the enabled
     * flag.
     */
    private fun getRomeContactSupportOption(isAgentAvailable: Boolean): LiveAgentContactOption {
        val primaryText = if (isAgentAvailable) {
            brandSettingManager.getSupportHoursLabel()
        } else {
            resources.getString(R.string.live_agent_no_agent_available)
        }

        val secondaryText = if (isAgentAvailable) {
            sessionInformationDao.get()?.supportQueue?.averageWaitTime
        } else null

        return LiveAgentContactOption(isAgentAvailable, primaryText, secondaryText)
    }

    private fun getSupportEmailOption(): ContactOption {
        val supportEmail = brandSettingManager.getSupportEmail()
        val supportEmailLabel = brandSettingManager.getSupportEmailLabel()

        val intent = Intent(Intent.ACTION_SENDTO).apply {
            data = Uri.parse("mailto:$supportEmail")
            this.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }

        // Only clickable when an address is set and an app can handle it
        val clickListener: (() -> Unit)? =
            if (supportEmail != null && supportEmail.isNotEmpty() && intent.resolveActivity(context.packageManager) != null) {
                { context.startActivity(intent) }
            } else null

        return ContactOption(supportEmailLabel, supportEmail, clickListener)
    }

    private fun getSupportPhoneOption(): ContactOption {
        val supportPhone = brandSettingManager.getSupportPhone()
        // Strips everything but digits for the tel: URI, so "(800) 555-0100" becomes "8005550100",
        // while the displayed secondary text keeps the original formatting. A null phone gives a
        // null number, and then no listener is set.
        val supportPhoneNumber = supportPhone?.replace("\\D+".toRegex(), "")
        val supportPhoneLabel = brandSettingManager.getSupportPhoneLabel()

        val intent = Intent(Intent.ACTION_DIAL).apply {
            data = Uri.parse("tel:" + supportPhoneNumber)
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }

        // Only clickable when a number is set and a dialer can handle it
        val clickListener: (() -> Unit)? =
            if (supportPhoneNumber != null && supportPhoneNumber.isNotEmpty() && intent.resolveActivity(context.packageManager) != null) {
                { context.startActivity(intent) }
            } else null

        return ContactOption(supportPhoneLabel, supportPhone, clickListener)
    }

    private fun showNoAppAvailableErrorMessage() {
        Toast.makeText(
            context,
            resources.getString(R.string.err_no_app_for_action),
            Toast.LENGTH_SHORT
        ).show()
    }

    /**
     * Unlike the option builder, this formats the number for the device's locale country instead
     * of stripping it to digits. If no dialer resolves, it logs and shows a toast instead of
     * throwing.
     */
    fun callSupport(number: String) {
        val formattedPhoneNumber =
            PhoneNumberUtils.formatNumber(number, Locale.getDefault().country)
        val intent = Intent(Intent.ACTION_DIAL).apply {
            data = Uri.parse("tel:$formattedPhoneNumber")
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }

        if (intent.resolveActivity(context.packageManager) != null) {
            context.startActivity(intent)
        } else {
            NowChatLog.e("SupportQueueManager: unable to call customer support, no dialer app available")
            showNoAppAvailableErrorMessage()
        }
    }

    /**
     * Unsubscribe from current support queue channel and
     * dispose its subscription disposable
     */
    fun disconnect(): Completable = Completable.fromCallable {
        // With no channel recorded, nothing happens and the Completable completes immediately.
        currentSubscriptionChannel?.let {
            NowChatLog.i("NowChat: Disconnecting from amb support chat channel $it")

            try {
                // The unsubscribe call is fire-and-forget; the try only covers exceptions thrown
                // while creating and subscribing to it.
                ambClient.unsubscribe(it).subscribe()
                NowChatLog.d("ContactSupportManager: Channel $it unsubscribed")
            } catch (e: Throwable) {
                NowChatLog.e("ContactSupportManager: Unable to unsubscribe from $it: $e")
            }

            // Disposing ends the observeChannel stream. Clearing the field makes the next
            // subscribeToSupportQueueChannel call treat the subscription as gone and subscribe
            // again.
            subscriptionDisposable?.dispose()
            subscriptionDisposable = null

            it
        }
    }

    /**
     * The session state is read lazily on subscription, and a missing queue counts as inactive.
     * The list order is always live support, then email, then phone.
     */
    fun getContactOptions(liveAgentStart: () -> Unit): Single<List<ContactOption>> =
        Single.fromCallable { sessionInformationDao.get()?.supportQueue?.active ?: false }.map { isVaActive ->
            mutableListOf<ContactOption>().apply {
                add(getContactSupportOption(isVaActive, liveAgentStart))
                add(getSupportEmailOption())
                add(getSupportPhoneOption())
            }
        }

    fun getLiveAgentContactOption(): Single<LiveAgentContactOption> =
        Single.fromCallable { sessionInformationDao.get()?.supportQueue?.active ?: false }.map { isVaActive ->
            getRomeContactSupportOption(isVaActive)
        }

    /**
     * No resolve check is made here, so startActivity is called even when no app can open the URL.
     */
    fun openUrl(url: String) {
        val linkIntent =
            Intent(Intent.ACTION_VIEW).apply { data = Uri.parse(url); flags = Intent.FLAG_ACTIVITY_NEW_TASK }
        context.startActivity(linkIntent)
    }

    /**
     * Mirrors callSupport: the intent is started only if an email app resolves it, otherwise the
     * method logs and shows a toast.
     */
    fun sendEmailToSupport(emailAddress: String) {
        val intent = Intent(Intent.ACTION_SENDTO).apply {
            data = Uri.parse("mailto:$emailAddress")
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }

        if (intent.resolveActivity(context.packageManager) != null) {
            context.startActivity(intent)
        } else {
            NowChatLog.e("SupportQueueManager: unable to send customer support email, no email app available")
            showNoAppAvailableErrorMessage()
        }
    }

    fun subscribeToSupportQueueChannel() {
        // Returns early when the session has no queue or the queue has no AMB channel.
        sessionInformationDao.supportQueue?.let { supportQueue ->
            val supportQueueChannel = supportQueue.queueAmbChannel ?: return

            // A null disposable counts as disposed, so the first call, and the first call after
            // disconnect, always subscribes.
            val isDisposed = subscriptionDisposable?.isDisposed ?: true
            if (currentSubscriptionChannel == supportQueueChannel && !isDisposed) {
                NowChatLog.d("SupportQueueManager: Already subscribed to support queue channel $supportQueueChannel")
                return
            }

            currentSubscriptionChannel = supportQueueChannel
            NowChatLog.i("SupportQueueManager: Starting to listen and subscribe to support queue channel")
            // doOnSubscribe asks AMB to join the channel at the moment the observer attaches, so
            // joining and listening start together.
            subscriptionDisposable = ambClient.observeChannel(supportQueueChannel)
                .doOnSubscribe { ambClient.subscribeChannel(supportQueueChannel) }
                .subscribe(
                    { messageWrapper ->
                        NowChatLog.d("SupportQueueManager: Support queue message received: $messageWrapper")

                        // Each field is written only when its key is present with the expected
                        // type. For example, "active" sent as the String "true" fails the Boolean
                        // cast and is ignored. Updates go to the supportQueue object captured when
                        // the subscription was made.
                        sessionInformationDao.applyUpdate {
                            messageWrapper.message.data?.let { data ->
                                (data["averageWaitTime"] as? String)?.let {
                                    supportQueue.averageWaitTime = it
                                }
                            }
                            messageWrapper.message.data?.let { data ->
                                (data["active"] as? Boolean)?.let {
                                    supportQueue.active = it
                                }
                            }
                        }
                    },
                    { error ->
                        NowChatLog.e("SupportQueueManager: Error receiving support queue message: $error")
                    }
                )
        }
    }
}
