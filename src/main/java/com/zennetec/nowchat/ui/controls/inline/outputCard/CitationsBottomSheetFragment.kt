package com.zennetec.nowchat.ui.controls.inline.outputCard

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.CompositionLocalProvider
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.zennetec.nowchat.databinding.FragmentCitationsBinding
import com.zennetec.nowchat.helpers.UrlUtils
import com.zennetec.nowchat.network.ThemingManager
import com.zennetec.nowchat.ui.controls.inline.outputCard.DefaultCard.Citation
import com.zennetec.nowchat.ui.LocalNowChatThemeColors
import com.zennetec.nowchat.utilities.ComposeImageLoader
import com.zennetec.nowchat.utilities.LinkLauncher
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.picasso.Picasso
import javax.inject.Inject
import safeargs.SafeArgsDaggerSupportFragment

/**
 * Citations popup.
 */
class CitationsBottomSheetFragment : SafeArgsDaggerSupportFragment() {

    companion object {
        const val KEY_CITATIONS: String = "citations"

        /**
         * Citations travel as a JSON string in the arguments, written with the same List<Citation>
         * type the fragment reads back in onAttach.
         */
        fun build(moshi: Moshi, citations: List<Citation>) = CitationsBottomSheetFragment().apply {
            val adapter: JsonAdapter<List<Citation>> = moshi.adapter(Types.newParameterizedType(List::class.java, Citation::class.java))
            val bundle = Bundle().apply {
                putString(KEY_CITATIONS, adapter.toJson(citations))
            }
            safeArguments = bundle
        }
    }

    /**
     * Lazy so the injected moshi is read only on first use in onAttach, after super.onAttach;
     * reading an unset lateinit property throws.
     */
    private val adapter: JsonAdapter<List<Citation>> by lazy { moshi.adapter(Types.newParameterizedType(List::class.java, Citation::class.java)) }

    @Inject
    internal lateinit var moshi: Moshi

    @Inject
    internal lateinit var picasso: Picasso

    @Inject
    internal lateinit var themingManager: ThemingManager

    @Inject
    internal lateinit var urlUtils: UrlUtils

    @Inject
    internal lateinit var linkLauncher: LinkLauncher

    private var citations: List<Citation> = emptyList()

    private var _binding: FragmentCitationsBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; outside that window this throws.
     */
    val binding: FragmentCitationsBinding
        get() = _binding!!

    private lateinit var bottomSheetBehavior: BottomSheetBehavior<View>

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A missing key keeps the empty list, and a null parse result also becomes empty.
        safeArguments.getString(KEY_CITATIONS)?.let { citations ->
            this.citations = adapter.fromJson(citations) ?: emptyList()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentCitationsBinding.inflate(inflater, container, false)
        binding.composeView.setContent {
            CompositionLocalProvider(
                LocalNowChatThemeColors provides themingManager.themeColorsComposableState(),
                ComposeImageLoader.LocalPicassoSupplier provides picasso,
                ComposeImageLoader.LocalUrlUtilsSupplier provides urlUtils,
            ) {
                AllCitations(
                    citations,
                ) {
                    linkLauncher.launch(binding.composeView.context, it)
                    // After opening the link, hide the sheet. BottomSheetBehavior.from throws
                    // unless the root's parent carries a BottomSheetBehavior.
                    BottomSheetBehavior.from(binding.root.parent as View).state = BottomSheetBehavior.STATE_HIDDEN
                }
            }
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so the binding reference is released here.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bottomSheetBehavior = BottomSheetBehavior.from(binding.root.parent as View)
        bottomSheetBehavior.setHideable(true)
        // Opens fully expanded instead of at peek height.
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
    }
}
