/*
 * Base view holder that keeps a data-binding object, whose root view becomes the holder's item
 * view. Subclasses fill that binding from a ListTemplateItem in bindItem.
 */
package com.zennetec.mobilesky.ui.documents.templates.map;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zennetec.sdk.rest.models.application.report.documents.templates.calendar.ListTemplateItem;

/**
 * Generic ViewHolder that binds to a DataBinding implementation.
 */
public abstract class BindingViewHolder<T extends ViewDataBinding> extends RecyclerView.ViewHolder {
    protected final T binding;
    
    BindingViewHolder(T binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    protected abstract void bindItem(ListTemplateItem item);
}
