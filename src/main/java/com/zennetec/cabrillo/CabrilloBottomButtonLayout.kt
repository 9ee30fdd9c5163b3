/*
 * Shows the page's bottom buttons as equally weighted children. The layout hides itself when the
 * list is empty, and each click hands its button to cabrilloBridge.
 */
package com.zennetec.cabrillo

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

class CabrilloBottomButtonLayout : LinearLayout {
    constructor(context: Context) : super(context)

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet)

    /**
     * Must be assigned before any rendered button is clicked; reading it earlier throws.
     */
    lateinit var cabrilloBridge: CabrilloBridge

    fun renderBottomButtons(buttons: List<CabrilloButton>, primaryColor: Int, textActionableColor: Int) {
        // Removing the old views first lets each call fully replace the previous set of buttons.
        removeAllViews()

        val params = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        // Weight 1 on every child splits the space equally among the buttons.
        params.weight = 1.0f

        if (buttons.isEmpty()) {
            visibility = View.GONE
        } else {
            visibility = View.VISIBLE

            buttons.forEach { cabrilloButton ->
                val button = CabrilloButtonView.create(context, cabrilloButton, primaryColor, textActionableColor)
                button.setOnClickListener {
                    cabrilloBridge.executeButton(cabrilloButton)
                }

                addView(button, params)
            }
        }
    }
}
