package com.zennetec.sdk.ui.sgv.views

import android.content.Context
import android.view.ViewGroup
import android.widget.LinearLayout
import app.model.ThemeColors
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionButtonModel
import com.zennetec.sdk.rest.models.sgv.OverrideStyle
import com.zennetec.sdk.rest.models.sgv.cells.Cell
import com.zennetec.sdk.rest.models.sgv.views.LinearLayoutSGVModel
import com.zennetec.sdk.rest.models.sgv.views.SGVModel
import javax.inject.Provider

/**
 * A node holding child nodes. Binding the group binds every child with the same cells, styles and
 * buttons.
 */
abstract class SGViewGroup(
    context: Context,
    model: SGVModel,
    parentLayoutParams: LinearLayout.LayoutParams?,
    parentOrientation: LinearLayoutSGVModel.Orientation?,
    selectedTextColor: String?,
    selectedBackgroundColor: String?,
    parentKey: String?,
    themeColors: Provider<ThemeColors>,
) : BaseSGVView(context, model, parentLayoutParams, parentOrientation, selectedTextColor, selectedBackgroundColor, parentKey, themeColors) {

    private val subViews = mutableListOf<BaseSGVView>()

    /** The child nodes, in layout order. */
    fun getSubViews(): List<BaseSGVView> = subViews

    /** Adds a child node and its view at the end of this group's view. */
    fun addSubView(view: BaseSGVView) {
        subViews.add(view)
        (contentView as ViewGroup).addView(view.contentView)
    }

    override fun onCellsLoaded(
        cellMap: Map<String, Cell>?,
        styleMap: Map<String, OverrideStyle>?,
        themeMap: Map<String, String>
    ) {
        super.onCellsLoaded(cellMap, styleMap, themeMap)
        subViews.forEach { it.onCellsLoaded(cellMap, styleMap, themeMap) }
    }

    override fun bindCells(cellMap: Map<String, Cell>?, actionButtons: List<ActionButtonModel>?) {
        super.bindCells(cellMap, actionButtons)
        subViews.forEach { it.bindCells(cellMap, actionButtons) }
    }
}
