/*
 * Base holder that keeps a view binding and uses its root as the item view.
 */
package com.zennetec.nowchat.ui

import androidx.viewbinding.ViewBinding

abstract class ViewBindingBindableViewHolder<out VB : ViewBinding, T> constructor(val viewBinding: VB) : BindableViewHolder<T>(viewBinding.root)
