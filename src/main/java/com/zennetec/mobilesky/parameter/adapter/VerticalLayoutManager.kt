/*
 * Layout manager that lays items out vertically and only scrolls vertically when the constructor
 * flag allows it.
 */
package com.zennetec.mobilesky.parameter.adapter

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

class VerticalLayoutManager(context: Context?, private val shouldScrollingBeEnabled: Boolean) :
    LinearLayoutManager(context, VERTICAL, false) {
    override fun canScrollVertically(): Boolean {
        return shouldScrollingBeEnabled
    }
}
