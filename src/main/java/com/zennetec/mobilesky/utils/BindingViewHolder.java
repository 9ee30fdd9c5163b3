package com.zennetec.mobilesky.utils;

import android.content.Context;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView.ViewHolder implementation that provides a subclass of ViewDataBinding as a part of
 * that view holder.
 */
public class BindingViewHolder<B extends ViewDataBinding> extends RecyclerView.ViewHolder {
    /**
     * Set once in the constructor, so it always matches the view in itemView.
     */
    protected final B binding;

    public BindingViewHolder(B binding) {
        // The binding root becomes itemView, so the binding must already be inflated.
        super(binding.getRoot());
        this.binding = binding;
    }

    /**
     * Get the binding associated with this view holder
     * @return The binding
     */
    public B getBinding() {
        return binding;
    }

    /**
     * Context taken from the bound item view.
     */
    public Context getContext2() {
        return itemView.getContext();
    }
}
