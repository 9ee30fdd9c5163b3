package com.zennetec.nowchat.ui.controls

import com.zennetec.nowchat.ui.BindableViewHolder
import javax.inject.Inject

/**
 * The chat's anchored single-select control over options of type [T], each shown by a [VH]; it
 * needs no dependencies, so [AnchoredSingleSelectControl_Factory] builds it with no arguments.
 */
class AnchoredSingleSelectControl<T, VH : BindableViewHolder<T>> @Inject constructor()
