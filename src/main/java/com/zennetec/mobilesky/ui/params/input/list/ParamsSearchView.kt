package com.zennetec.mobilesky.ui.params.input.list

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.annotation.StringRes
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
}
