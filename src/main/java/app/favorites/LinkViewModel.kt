/*
 * ViewModel that resolves a UrlModel through UrlLinkHandler on the io scheduler and, back on the
 * main thread, passes the result to DeepLinkNavigator to navigate in the given fragment stack.
 * Subscriptions are kept in a CompositeDisposable that is cleared in onCleared, so results that
 * arrive after the ViewModel is cleared are dropped.
 */
package app.favorites

import android.content.Context
import androidx.lifecycle.ViewModel
import com.zennetec.mobilesky.deeplink.DeepLinkNavigator
import com.zennetec.mobilesky.ui.dynamic_menu.core.FragmentStackManager
import com.zennetec.mobilesky.utils.UrlLinkHandler
import com.zennetec.sdk.rest.models.general.UrlModel
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers

class LinkViewModel @javax.inject.Inject constructor(
    private val linkManager: UrlLinkHandler,
    private val linkHandlingResultRouter: DeepLinkNavigator
) : ViewModel() {

     private val disposables = CompositeDisposable()

    private fun handleLinkResult(
        fragmentStackManager: FragmentStackManager,
        urlModel: UrlModel,
        linkHandlingResult: UrlLinkHandler.LinkHandlingResult
    ) {
        linkHandlingResultRouter.navigateInStack(linkHandlingResult, fragmentStackManager, urlModel.getFullUrl())
    }

     fun openUrl(urlModel: UrlModel, fragmentStackManager: FragmentStackManager, context: Context) {
         linkManager.handleUrlModel(context, urlModel)
             .subscribeOn(Schedulers.io())
             .observeOn(AndroidSchedulers.mainThread())
             .subscribeBy(timber.log.Timber.Forest::e) {
                 handleLinkResult(
                     fragmentStackManager,
                     urlModel,
                     it
                 )
             }.addTo(disposables)
     }

    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }
}
