/*
 * Shows one image from a URL argument filling the screen in a dialog, with an optional caption
 * under it. The companion create builds the argument bundle, and onViewCreated reads it back to
 * load the image, fill the label and hide the label when none was given. The view binding exists
 * only between onCreateView and onDestroyView. A touch outside the dialog, or a click on the
 * container, closes it.
 */
package com.zennetec.nowchat.ui.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.zennetec.nowchat.NowChatLog
import com.zennetec.nowchat.R
import com.zennetec.nowchat.databinding.DialogLargeImageBinding
import com.zennetec.nowchat.network.ThemingManager
import com.zennetec.nowchat.utilities.ImageLoader
import javax.inject.Inject
import safeargs.SafeArgsDaggerFragment

class LargeImagePreviewDialogFragment @Inject constructor() : SafeArgsDaggerFragment() {
    /**
     * Set in onCreateView and cleared in onDestroyView; the binding getter's !! throws if read
     * outside that window.
     */
    var _binding: DialogLargeImageBinding? = null

    val binding
        get() = _binding!!

    @Inject
    internal lateinit var imageLoader: ImageLoader

    @Inject
    lateinit var themingManager: ThemingManager

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dialog?.setCanceledOnTouchOutside(true)
        // Inflate the layout for this fragment
        _binding = DialogLargeImageBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onStart() {
        super.onStart()
        // Stretches the window to the full screen and removes its background drawable, so only the
        // layout draws; with no dialog window both calls are skipped.
        dialog?.window?.let {
            it.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            it.setBackgroundDrawable(null)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no URL argument nothing is loaded or logged.
        safeArguments.getString(URL)?.let {
            NowChatLog.d("LargeImagePreviewDialog: Loading $it")
            imageLoader.loadImage(binding.imageView, it, false, R.drawable.ic_image_black_128dp)
        }
        val label = safeArguments.getString(LABEL)
        binding.labelTextView.text = label
        // create never stores an empty label, so an empty caption and a missing one both leave the
        // view GONE.
        binding.labelTextView.visibility = if (label.isNullOrEmpty()) View.GONE else View.VISIBLE
        // The label is restyled each time the theme is collected, as long as the lifecycle lets
        // the collection run.
        themingManager.collectThemeWithLifecycle(lifecycleScope, lifecycle) {
            themingManager.themeSelectableImageLabel(binding.labelTextView)
        }
        binding.container.setOnClickListener { dismiss() }
    }

    companion object {
        const val URL = "url"
        const val LABEL = "label"

        /**
         * Example: create("u", "") stores only URL, so the dialog shows the image with no caption.
         */
        fun create(imageUrl: String, imageLabel: String?): LargeImagePreviewDialogFragment {
            val fragment = LargeImagePreviewDialogFragment()
            fragment.safeArguments = Bundle().apply {
                putString(URL, imageUrl)
                if (!imageLabel.isNullOrEmpty()) {
                    putString(LABEL, imageLabel)
                }
            }
            return fragment
        }
    }
}
