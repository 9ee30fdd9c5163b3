package com.zennetec.mobilesky.ui.params.input.list

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.annotation.StringRes
import com.lapism.searchview.Search
import com.lapism.searchview.widget.SearchView

/**
 * The search bar of the parameter and list screens: the library's SearchView with its parts
 * reachable, a string-resource hint, logo tinting, and a logo click that replaces the library's.
 */
class ParamsSearchView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : SearchView(context, attrs, defStyleAttr) {

    val searchEditText: EditText get() = mSearchEditText

    val logoView: ImageView get() = mImageViewLogo

    val clearImageView: ImageView get() = mImageViewClear

    val searchLinearLayoutView: LinearLayout get() = mLinearLayout

    /** The logo's click goes to [listener] alone, not through the library's logo handling. */
    fun setHardOnLogoClickListener(listener: View.OnClickListener?) {
        mImageViewLogo.setOnClickListener(listener)
    }

    fun setHint(@StringRes hint: Int) {
        setHint(context.getString(hint))
    }

    fun setIconColor(color: Int) {
        setLogoColor(color)
    }

    fun tintLogo(color: Int) {
        setLogoColor(color)
    }

    /** Hears the search opening and closing; null stops it. */
    fun setSearchListener(listener: Search.OnOpenCloseListener?) {
        setOnOpenCloseListener(listener)
    }

    fun clearQuery() {
        setQuery(null)
    }

    fun collapse() {
        close()
    }

    fun setQueryText(query: CharSequence?, submit: Boolean) {
        setQuery(query, submit)
    }

    fun requestSearchFocus() {
        mSearchEditText.requestFocus()
    }

    fun clearQueryFocus() {
        mSearchEditText.clearFocus()
    }

    /** Shows the saved search text; a parameter with no value yet starts with the search open. */
    fun setInitialState(searchText: CharSequence?, isParamValueEmpty: Boolean) {
        setQuery(searchText, false)
        if (isParamValueEmpty) {
            open()
        }
    }
}
