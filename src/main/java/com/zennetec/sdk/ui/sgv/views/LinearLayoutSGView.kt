package com.zennetec.sdk.ui.sgv.views

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import app.model.ThemeColors
import com.zennetec.sdk.rest.models.sgv.views.LinearLayoutSGVModel
import com.zennetec.sdk.rest.models.sgv.views.SGVModel
import javax.inject.Provider

/**
 * A row or column of child nodes. A model that is not a layout (a plain view or colour) gives an
 * empty group that shows only its background and border.
 */
class LinearLayoutSGView(
    context: Context,
    model: SGVModel,
    parentLayoutParams: LinearLayout.LayoutParams?,
    parentOrientation: LinearLayoutSGVModel.Orientation?,
    selectedTextColor: String?,
    selectedBackgroundColor: String?,
    parentKey: String?,
    themeColors: Provider<ThemeColors>,
) : SGViewGroup(context, model, parentLayoutParams, parentOrientation, selectedTextColor, selectedBackgroundColor, parentKey, themeColors) {

    private val layoutModel: LinearLayoutSGVModel?
        get() = model as? LinearLayoutSGVModel

    val orientation: LinearLayoutSGVModel.Orientation
        get() = layoutModel?.orientation ?: LinearLayoutSGVModel.Orientation.VERTICAL

    override fun createView(context: Context): View = LinearLayout(context).apply {
        orientation = if (this@LinearLayoutSGView.orientation == LinearLayoutSGVModel.Orientation.HORIZONTAL) {
            LinearLayout.HORIZONTAL
        } else {
            LinearLayout.VERTICAL
        }
        gravity = when (layoutModel?.alignment) {
            LinearLayoutSGVModel.Alignment.CENTER -> Gravity.CENTER
            LinearLayoutSGVModel.Alignment.TOP -> Gravity.TOP
            LinearLayoutSGVModel.Alignment.BOTTOM -> Gravity.BOTTOM
            LinearLayoutSGVModel.Alignment.LEFT -> Gravity.START
            LinearLayoutSGVModel.Alignment.RIGHT -> Gravity.END
            else -> Gravity.NO_GRAVITY
        }
    }

    /**
     * The layout params a child starts from: along a row the child wraps its width, down a column
     * it fills the width. With EQUAL distribution the children share the length equally; with
     * STRETCH alignment they fill the other direction.
     */
    fun childLayoutParams(): LinearLayout.LayoutParams {
        val stretch = layoutModel?.isStretchLayout == true
        val equal = layoutModel?.distribution == LinearLayoutSGVModel.Distribution.EQUAL
        return if (orientation == LinearLayoutSGVModel.Orientation.HORIZONTAL) {
            LinearLayout.LayoutParams(
                if (equal) 0 else ViewGroup.LayoutParams.WRAP_CONTENT,
                if (stretch) ViewGroup.LayoutParams.MATCH_PARENT else ViewGroup.LayoutParams.WRAP_CONTENT,
                if (equal) 1f else 0f
            )
        } else {
            LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                if (equal) 0 else ViewGroup.LayoutParams.WRAP_CONTENT,
                if (equal) 1f else 0f
            )
        }
    }
}
