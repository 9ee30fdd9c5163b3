/*
 * Switches a ParamsSearchView between its search-on and search-off look. Both branches apply the
 * theme and set the clear button's description. The on branch also tints the on icon, shows the
 * clear button only when text exists, exposes the logo to accessibility, then focuses the field
 * and opens the keyboard. The off branch hides the clear button, tints the off icon, hides the
 * logo from accessibility, clears focus and hides the keyboard.
 */
package app.action

import android.view.View
import app.adapters.BindingAdapters
import app.model.ThemeColors
import app.res.DrawableIds2
import app.res.ResourceIds2
import com.zennetec.mobilesky.ui.params.input.list.ParamsSearchView
import app.ui4.ColorUtils2

fun ParamsSearchView.applySearchState(isSearchOn: Boolean, themeColors: ThemeColors, referenceLabel: String?){
  // referenceLabel is passed as the format argument, so the description names the reference being
  // searched.
  searchLinearLayoutView.contentDescription = context.getString(ResourceIds2.searchContentDescription, referenceLabel)

  BindingAdapters.applySearchViewTheme(this, themeColors)
  if (isSearchOn) {
    setVersionMargins(5001)
    // The elvis binds tighter than the comparison, so a null text counts as length 0 and the
    // button stays hidden.
    clearImageView.visibility = if (searchEditText.text?.length ?: 0 > 0) View.VISIBLE else View.GONE
    val icon = ColorUtils2.tintedDrawableFromResource(context, DrawableIds2.searchOnIcon, themeColors.titleTextColor)
    setLogoIcon(icon)
    logoView.apply {
      importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
      contentDescription = this@applySearchState.context?.getString(ResourceIds2.searchLogoContentDescription)
    }
    clearImageView.contentDescription = context?.getString(ResourceIds2.clearSearchContentDescription)
    // Focus and a visible cursor are set before showKeyboard so the keyboard has a field to type
    // into.
    searchEditText.requestFocus()
    searchEditText.isCursorVisible = true
    showKeyboard()
  }else {
    setVersionMargins(5002)
    clearImageView.visibility = View.GONE
    setLogoIcon(ColorUtils2.tintedDrawableFromResource(context, DrawableIds2.searchOffIcon, themeColors.titleTextColor))
    logoView.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
    clearImageView.contentDescription = context?.getString(ResourceIds2.clearSearchContentDescription)
    searchEditText.clearFocus()
    hideKeyboard()
  }
}
