/*
 * Shows a bottom sheet listing the action buttons of one Sources object and opens a link when a
 * button is tapped. newInstance stores the Sources in the arguments, onAttach injects the
 * dependencies, and onCreateView reads the Sources, fills the title and sets up
 * ActionButtonAdapter with this sheet as its link listener. A tap goes from onLinkClick to
 * openUrl, which resolves the URL on the io scheduler and navigates in the host activity's
 * fragment stack on the main thread. The pending subscriptions are kept in one
 * CompositeDisposable, which is cleared when the view is destroyed.
 */
package com.zennetec.mobilesky.ui.search

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.zennetec.mobilesky.SkyNowApp
import com.zennetec.mobilesky.deeplink.DeepLinkNavigator
import com.zennetec.mobilesky.ui.dynamic_menu.core.FragmentStackManager
import com.zennetec.mobilesky.ui.dynamic_menu.core.TabEventListener
import com.zennetec.mobilesky.utils.UrlLinkHandler
import com.zennetec.sdk.rest.models.general.Link
import com.zennetec.sdk.rest.models.general.UrlModel
import com.zennetec.sdk.rest.models.sgv.Sources
import app.ui.components.awaitLayout
import app.databinding.ImageListBinding
import host.DynamicMenuHost
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers
import javax.inject.Inject
import logging.Logger
import com.zennetec.mobilesky.R
import safeargs.SafeArgsBottomSheet
import app.model.ThemeColors

class SourceButtonsSheet :
    SafeArgsBottomSheet(), TabEventListener,
    ActionButtonAdapter.OnLinkClickListener {
    @Inject
    lateinit var themeColors: ThemeColors

    @Inject
    lateinit var linkHandlingResultRouter: DeepLinkNavigator

    @Inject
    lateinit var linkManager: UrlLinkHandler

    private val disposables = CompositeDisposable()
    /**
     * Holds a value only between onCreateView and onDestroyView.
     */
    private var binding: ImageListBinding? = null

    // Available only when the hosting activity provides a fragment stack
    private val fragmentStackManager: FragmentStackManager?
        get() {
            // Worked out again on each access, so it gives null when the sheet is detached or the
            // activity is not a DynamicMenuHost.
            return if (activity is DynamicMenuHost)
                (activity as? DynamicMenuHost)?.getStackManagerProvider()?.get()
            else
                null
        }

    override fun getTheme(): Int {
        return R.style.BottomSheetDialogFullHeight
    }

    override fun onPrimaryAction() {
        // Also called from onViewCreated, once the sheet has been expanded.
        awaitLayout()
    }

    override fun onSecondaryAction() {
        binding?.title?.requestFocus()
    }

    override fun onAttach(ctx: Context) {
        super.onAttach(ctx)
        (ctx.applicationContext as SkyNowApp).getAppComponent().injectSourcesBottomSheet(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = ImageListBinding.inflate(inflater, container, false)
        binding?.apply {
            setModel(themeColors)
            // If no Sources was stored, the title and list stay empty but the close button still
            // works.
            val source: Sources? = safeArguments.getParcelable(KEY_SOURCE)
            if (source != null) {
                // A null button list counts as 0. For example, 3 buttons select the plural form
                // for 3 and put 3 into the text.
                val numOfButtons = source.sourceButtons?.size ?: 0
                title.setText(
                    resources.getQuantityString(
                        R.plurals.num_buttons,
                        numOfButtons,
                        numOfButtons
                    )
                )
                with(ActionButtonAdapter(themeColors, source.theme)) {
                    linkClickListener = this@SourceButtonsSheet
                    list.adapter = this
                    list.layoutManager = LinearLayoutManager(context)
                    // A null list is accepted by submitList and shows no rows.
                    submitList(source.sourceButtons)
                }
            }

            button.setOnClickListener { dismiss() }
        }
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // clear() cancels URL lookups still in flight, so a late result cannot navigate after the
        // view is gone, and the container can still be used if the view is created again.
        disposables.clear()
        binding?.unbind()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Expands the sheet's parent container fully. BottomSheetBehavior.from throws if that
        // parent has no bottom sheet behavior.
        val parent = view.parent as View
        val behavior = BottomSheetBehavior.from(parent)
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        onPrimaryAction()
    }

    /**
     * Errors are only logged. On success, the result is sent to the router together with the full
     * URL for the stack navigation.
     */
    fun openUrl(urlModel: UrlModel, fragmentStackManager: FragmentStackManager, context: Context) {
        linkManager.handleUrlModel(context, urlModel)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = Logger::e,
                onSuccess = { linkResult ->
                    linkHandlingResultRouter.navigateInStack(
                        linkResult, fragmentStackManager, urlModel.getFullUrl()
                    )
                }
            )
            .addTo(disposables)
    }

    override fun onLinkClick(link: Link) {
        // Reads the stack manager once. The tap is ignored if there is no stack manager or no
        // context, and link.url must not be null.
        val stackManager = fragmentStackManager
        stackManager?.let {
            val context = context
            context?.let {
                openUrl(link.url!!, stackManager, context)
            }
        }
    }

    companion object {
        /**
         * Use this factory so the Sources reaches onCreateView through the arguments.
         */
        fun newInstance(sources: Sources) =
            SourceButtonsSheet().apply {
                safeArguments = Bundle().apply {
                    putParcelable(KEY_SOURCE, sources)
                }
            }

        private const val KEY_SOURCE = "KEY_SOURCE"
    }
}
