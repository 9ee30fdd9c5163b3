/*
 * Base RecyclerView row holder: subclasses implement bind to fill the row's views from one item of
 * type T.
 */
package com.zennetec.nowchat.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class BindableViewHolder<T>: RecyclerView.ViewHolder {
    /**
     * Inflates with attachToRoot false, because RecyclerView attaches row views itself.
     */
    constructor(parentView: ViewGroup?, layoutId: Int): super(
        LayoutInflater.from(parentView?.context).inflate(layoutId, parentView, false),
    )

    constructor(rootView: View): super(rootView)

    abstract fun bind(item: T)
}
