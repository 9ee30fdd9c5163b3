package com.zennetec.sdk.ui.sgv.views

import android.content.Context
import android.widget.LinearLayout
import app.model.ThemeColors
import com.zennetec.sdk.properties.ServerPropertiesStore
import com.zennetec.sdk.rest.models.application.report.documents.templates.OnSGVIewClickListener
import com.zennetec.sdk.rest.models.sgv.SGVColorsUtils
import com.zennetec.sdk.rest.models.sgv.cells.IButtonCell
import com.zennetec.sdk.rest.models.sgv.views.ButtonSGVModel
import com.zennetec.sdk.rest.models.sgv.views.LinearLayoutSGVModel
import javax.inject.Provider

/**
 * A text node that acts as a button: a tap reports the buttons of its cell (or, for a cell
 * without buttons, the item's buttons) to the listener.
 */
abstract class AbstractButtonSGVView(
    context: Context,
    model: ButtonSGVModel,
    parentLayoutParams: LinearLayout.LayoutParams?,
    parentOrientation: LinearLayoutSGVModel.Orientation?,
    selectedTextColor: String?,
    selectedBackgroundColor: String?,
    parentKey: String?,
    serverPropertiesRepo: ServerPropertiesStore?,
    themeColors: Provider<ThemeColors>,
    showDateTimeInUTCEnabled: Boolean,
    showDateTimeSeconds: Boolean,
    showTimeIn24HourFormat: Boolean,
) : SGCellView(
    context,
    model,
    parentLayoutParams,
    parentOrientation,
    selectedTextColor,
    selectedBackgroundColor,
    parentKey,
    serverPropertiesRepo,
    themeColors,
    showDateTimeInUTCEnabled,
    showDateTimeSeconds,
    showTimeIn24HourFormat,
) {

    override val model: ButtonSGVModel
        get() = super.model as ButtonSGVModel

    /** A button disabled by its model or by the override style takes no taps. */
    fun isActionEnabled(): Boolean = enabled && !model.isDisabled

    open fun setOnItemClickListener(listener: OnSGVIewClickListener<AbstractButtonSGVView>?) {
        if (listener == null) {
            setClickListener(null)
            return
        }
        setClickListener {
            if (isActionEnabled()) {
                listener.onItemClicked(this, (cell as? IButtonCell)?.buttons ?: actionButtons)
            }
        }
    }

    fun setInteractive(interactive: Boolean) {
        contentView.isClickable = interactive
        contentView.isFocusable = interactive
    }

    override fun onBind() {
        super.onBind()
        // A disabled button is drawn in the disabled colours whatever the model asks for.
        if (!isActionEnabled()) {
            getTextView()?.setTextColor(android.graphics.Color.parseColor(SGVColorsUtils.DISABLED_TEXT_COLOR))
            contentView.setBackgroundColor(android.graphics.Color.parseColor(SGVColorsUtils.DISABLED_BACKGROUND_COLOR))
        }
    }
}
