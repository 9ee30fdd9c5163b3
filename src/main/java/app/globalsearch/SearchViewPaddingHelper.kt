/*
 * Sets the search field's end padding from how many trailing icons are visible, keeping its other
 * padding.
 */
package app.globalsearch

import android.content.Context
import logging.Logger
import com.zennetec.sdk.mam.ui.views.EditText
import app.res.ResourceIds
import javax.inject.Inject

class SearchViewPaddingHelper @Inject constructor() {

    fun applyEndPadding(
        context: Context,
        isVoiceSearchVisible: Boolean,
        isImageRecognitionVisible: Boolean,
        searchView: EditText
    ) {
        // Each visible option counts 1, so voice plus image gives 2 and the two-icon dimension.
        val searchOptionsSum = (if (isVoiceSearchVisible) 1 else 0) + (if (isImageRecognitionVisible) 1 else 0)

        val padding = when (searchOptionsSum) {
            0 -> context.resources.getDimension(ResourceIds.searchEndPaddingNoIcons).toInt()
            1 -> context.resources.getDimension(ResourceIds.searchEndPaddingOneIcon).toInt()
            2 -> context.resources.getDimension(ResourceIds.searchEndPaddingTwoIcons).toInt()
            else -> {
                Logger.forest.d("3 or more search icons, dynamicallySetSearchEditTextEndPadding() must be updated")
                0
            }
        }

        // The relative form sets the end side, so right-to-left layouts get the padding on their
        // left.
        searchView.setPaddingRelative(
            searchView.paddingStart,
            searchView.paddingTop,
            padding,
            searchView.paddingBottom
        )
    }
}
