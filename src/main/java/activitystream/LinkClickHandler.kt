/*
 * Turns URLSpans into clickable spans and routes each tap by the kind of link. URLs accepted by
 * the validator go through the link handler on a computation thread, and the result goes to the
 * deep-link navigator on the main thread. Mailto links open an email composer instead. Every span
 * made from one handler shares its collaborators, and dynamicMenu is read at click time, so
 * setting it after spans are made still takes effect.
 */
package activitystream

import android.net.MailTo
import android.net.Uri
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.View
import app.links.UrlValidator
import app.res.ResourceIds2
import com.zennetec.mobilesky.deeplink.DeepLinkNavigator
import com.zennetec.mobilesky.ui.dynamic_menu.core.FragmentStackManager
import com.zennetec.mobilesky.utils.UrlLinkHandler
import com.zennetec.sdk.rest.models.general.UrlModel
import email.ExternalEmailManager
import javax.inject.Inject
import timber.log.Timber
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.kotlin.subscribeBy

class LinkClickHandler @Inject constructor(
    val linkManager: UrlLinkHandler,
    val externalEmailManager: ExternalEmailManager,
    private val linkHandlingResultRouter: DeepLinkNavigator,
    private val urlValidator: UrlValidator
) {
    var dynamicMenu: FragmentStackManager? = null

    fun makeLinkSpan(span: URLSpan): ClickableSpan = LinkSpan(span, this)

    private class LinkSpan(
        private val span: URLSpan,
        private val linkClickHandler: LinkClickHandler
    ) : ClickableSpan() {

        override fun onClick(widget: View) {
            val uri = Uri.parse(span.url)
            // The validator check comes first, so a string that passes it and is also a mailto
            // address takes the URL path. A link matching neither branch does nothing.
            when {
                linkClickHandler.urlValidator.isValidUrl(uri.toString()) -> {
                    val urlModel = UrlModel(uri.toString())
                    // Errors from the handler are logged with Timber and lead to no navigation.
                    linkClickHandler
                        .linkManager
                        .handleUrlModel(widget.context, urlModel)
                        .subscribeOn(Schedulers.computation())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeBy(
                        { error -> Timber.e(error) }
                    ) { linkHandlingResult ->
                        handleLinkResult(linkClickHandler, urlModel, linkHandlingResult)
                    }
                }
                MailTo.isMailTo(uri.toString()) -> {
                    // The recipient, subject and body come from the parsed mailto text, and no
                    // attachment is sent. The two resource IDs give the chooser title and the
                    // message shown when no email app exists.
                    val mailTo = MailTo.parse(uri.toString())
                    linkClickHandler.externalEmailManager.sendEmail(
                        context = widget.context,
                        to = mailTo.to,
                        subject = mailTo.subject,
                        attachmentUri = null,
                        body = mailTo.body,
                        chooserIntentTextRes = ResourceIds2.emailChooserTitle,
                        noAppsErrRes = ResourceIds2.noEmailAppsError
                    )
                }
            }
        }

        private fun handleLinkResult(
            clickHandler: LinkClickHandler,
            model: UrlModel,
            linkHandlingResult: UrlLinkHandler.LinkHandlingResult
        ) {
            clickHandler.linkHandlingResultRouter.navigateInStack(
                linkHandlingResult,
                clickHandler.dynamicMenu,
                model.getFullUrl()
            )
        }
    }
}
