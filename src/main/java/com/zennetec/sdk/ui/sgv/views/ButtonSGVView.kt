/*
 * Renders a server-described button that becomes clickable only when its action is enabled. A tap
 * passes this view and an empty list to the registered listener. Binding applies the model's
 * corner radius after the base bind. Binding cells marks the view interactive once the base class
 * has processed the cells and action buttons.
 */
package com.zennetec.sdk.ui.sgv.views

import android.content.Context
import android.widget.LinearLayout
import app.model.ThemeColors
import com.zennetec.sdk.properties.ServerPropertiesStore
import com.zennetec.sdk.rest.models.application.report.documents.templates.OnSGVIewClickListener
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionButtonModel
import com.zennetec.sdk.rest.models.sgv.cells.Cell
import com.zennetec.sdk.rest.models.sgv.views.ButtonSGVModel
import com.zennetec.sdk.rest.models.sgv.views.LinearLayoutSGVModel
import javax.inject.Provider

class ButtonSGVView(
    context: Context,
    sgvModel: ButtonSGVModel,
    parentLayoutParams: LinearLayout.LayoutParams?,
    parentOrientation: LinearLayoutSGVModel.Orientation?,
    selectedTextColor: String?,
    selectedBackgroundColor: String?,
    parentKey: String?,
    serverPropertiesRepo: ServerPropertiesStore?,
    themeColors: Provider<ThemeColors>,
    showDateTimeInUTCEnabled: Boolean,
    showDateTimeSeconds: Boolean,
    showTimeIn24HourFormat: Boolean
) : AbstractButtonSGVView(
    context,
    sgvModel,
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

    /**
     * The listener is attached only when isActionEnabled() is true at the moment of this call. If
     * the action is disabled, no click handler is set here.
     */
    override fun setOnItemClickListener(listener: OnSGVIewClickListener<AbstractButtonSGVView>?) {
        if (isActionEnabled()) {
            contentView.setOnClickListener {
                listener?.onItemClicked(this, emptyList())
            }
        }
    }

    override fun onBind() {
        super.onBind()
        // This runs after super.onBind(), so the model's corner radius is applied after the base
        // binding. The first argument passed is 0.
        applyCornerRadius(0, this.model.cornerRadius)
    }

    override fun bindCells(
        cellMap: Map<String, Cell>?,
        actionButtons: List<ActionButtonModel>?
    ) {
        super.bindCells(cellMap, actionButtons)
    
        // Interactivity is switched on after the base class has consumed the cells and action
        // buttons.
        setInteractive(true)
    }
}
