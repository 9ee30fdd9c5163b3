package com.zennetec.sdk.ui.sgv.views

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import app.model.ThemeColors
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionButtonModel
import com.zennetec.sdk.rest.models.sgv.OverrideStyle
import com.zennetec.sdk.rest.models.sgv.SGVDecorationItem
import com.zennetec.sdk.rest.models.sgv.cells.Cell
import com.zennetec.sdk.rest.models.sgv.views.CellSGV
import com.zennetec.sdk.rest.models.sgv.views.LinearLayoutSGVModel
import com.zennetec.sdk.rest.models.sgv.views.SGVModel
import javax.inject.Provider

/**
 * One node of an SGV layout: it wraps the Android view built for its [model] and binds the item's
 * cell (picked by [cellKey]) and override style (picked by [overrideKey]) onto it.
 *
 * The Android view is built on the first read of [contentView], after the subclass is fully
 * constructed, so subclasses may keep the views they create in their own fields.
 */
abstract class BaseSGVView(
    val context: Context,
    model: SGVModel,
    protected val parentLayoutParams: LinearLayout.LayoutParams?,
    protected val parentOrientation: LinearLayoutSGVModel.Orientation?,
    protected val selectedTextColor: String?,
    protected val selectedBackgroundColor: String?,
    protected val parentKey: String?,
    protected val themeColors: Provider<ThemeColors>,
) {

    private val sgvModel: SGVModel = model

    open val model: SGVModel
        get() = sgvModel

    /** The cell of the bound item whose id the model names; null when the model names no cell. */
    var cell: Cell? = null

    /** The override style of the bound item whose id is the model's id. */
    var overrideStyle: OverrideStyle? = null

    /** Theme colour names to colour values, used to resolve colour names in the model. */
    protected var themeMap: Map<String, String> = emptyMap()

    /** The item's buttons, as given at the last bind. */
    protected var actionButtons: List<ActionButtonModel> = emptyList()

    private var createdView: View? = null

    /** The Android view of this node; built and laid out on first read. */
    val contentView: View
        get() = createdView ?: createView(context).also {
            createdView = it
            applyLayoutParams()
            configureImageView()
        }

    val cellKey: String?
        get() = (model as? CellSGV)?.cellId

    val overrideKey: String?
        get() = model.id

    /** False when the bound override style disables this node. */
    open val enabled: Boolean
        get() = overrideStyle?.overrideProperties?.isDisabled() != true

    /** Builds the Android view of this node. Called once, on the first read of [contentView]. */
    abstract fun createView(context: Context): View

    /**
     * Sizes the view: the parent's layout params when given, else full width and wrapped height;
     * a size set in the model (in dp) replaces the one along the parent's orientation, and the
     * model's margin is applied.
     */
    open fun applyLayoutParams() {
        val params = parentLayoutParams?.let { LinearLayout.LayoutParams(it) }
            ?: LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        if (model.hasSize(parentOrientation)) {
            if (parentOrientation == LinearLayoutSGVModel.Orientation.HORIZONTAL) {
                params.width = toPixels(model.width)
                params.weight = 0f
            } else {
                params.height = toPixels(model.height)
                params.weight = 0f
            }
        }
        model.margin?.let {
            params.setMargins(toPixels(it.left), toPixels(it.top), toPixels(it.right), toPixels(it.bottom))
        }
        contentView.layoutParams = params
    }

    /** Called once after the view is built, for nodes that show an image. */
    open fun configureImageView() {
    }

    /**
     * Binds an item: its cells and override styles, keyed by id (a later duplicate id wins), and
     * its buttons.
     */
    open fun bindDecoration(item: SGVDecorationItem?, themeMap: Map<String, String>) {
        val cells = item?.cells?.associateBy { it.id }
        val styles = item?.overrideStyles?.associateBy { it.id }
        onCellsLoaded(cells, styles, themeMap)
        bindCells(cells, item?.buttons)
    }

    /** Picks this node's cell and override style, then rebinds the view. */
    open fun onCellsLoaded(
        cellMap: Map<String, Cell>?,
        styleMap: Map<String, OverrideStyle>?,
        themeMap: Map<String, String>
    ) {
        this.themeMap = themeMap
        cell = cellKey?.let { cellMap?.get(it) }
        overrideStyle = overrideKey?.let { styleMap?.get(it) }
        onBind()
    }

    /** Keeps the item's buttons for the clicks on this node. */
    open fun bindCells(cellMap: Map<String, Cell>?, actionButtons: List<ActionButtonModel>?) {
        this.actionButtons = actionButtons ?: emptyList()
    }

    /** Applies the model's and the override style's look to the view. */
    open fun onBind() {
        val view = contentView
        val properties = overrideStyle?.overrideProperties
        val hidden = if (properties?.shouldIsHiddenBeApplied() == true) properties.isHidden() else model.isHidden
        view.visibility = if (hidden) View.GONE else View.VISIBLE
        view.isEnabled = enabled
        applyCornerRadius(model.borderWidth, model.cornerRadius)
    }

    open fun setClickListener(onClickListener: View.OnClickListener?) {
        contentView.setOnClickListener(onClickListener)
        contentView.isClickable = onClickListener != null
    }

    /**
     * Draws the background colour (override style, then selected colour, then model) with the
     * given border width (dp) in the model's border colour and the given corner radius (dp). With
     * no background and no border the view keeps no background.
     */
    fun applyCornerRadius(borderWidth: Int, cornerRadius: Int) {
        val background = parseColor(overrideStyle?.overrideProperties?.backgroundColor)
            ?: parseColor(selectedBackgroundColor)
            ?: parseColor(model.backgroundColor)
        val border = parseColor(model.borderColor)
        if (background == null && (border == null || borderWidth <= 0)) {
            contentView.background = null
            return
        }
        contentView.background = GradientDrawable().apply {
            setColor(background ?: Color.TRANSPARENT)
            if (border != null && borderWidth > 0) {
                setStroke(toPixels(borderWidth), border)
            }
            this.cornerRadius = toPixels(cornerRadius).toFloat()
        }
    }

    /**
     * A colour given as "#RRGGBB" (or "#AARRGGBB"), or as a theme colour name looked up in the
     * theme map; null when empty or not a colour.
     */
    protected fun parseColor(color: String?): Int? {
        if (color.isNullOrEmpty()) return null
        val value = if (color.startsWith("#")) color else themeMap[color] ?: return null
        return try {
            Color.parseColor(value)
        } catch (e: IllegalArgumentException) {
            null
        }
    }

    /** Negative sizes (MATCH_PARENT, WRAP_CONTENT, unset) are kept as they are. */
    protected fun toPixels(dp: Int): Int =
        if (dp < 0) dp else TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), context.resources.displayMetrics).toInt()
}
