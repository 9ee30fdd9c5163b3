/*
 * Drives a RecyclerView in which every row inflates the same data-binding layout. setItems copies
 * the given items into an internal list and redraws all rows. onBindViewHolder lets the binder
 * fill the row's binding, flushes it, and attaches a click handler that reports that row's item.
 * The click listener is read at tap time, so it can be set or swapped after rows are bound.
 */
package pdfpreview;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter whose rows are one data-bound layout: each row's binding is filled by the given
 * binder, and a tap on a row reports its item to the click listener.
 */
public class EditListener<T, B extends ViewDataBinding> extends RecyclerView.Adapter<EditListener.BindingHolder<B>> {

    /** Fills a row's binding from its item. */
    public interface Binder<T, B> {
        void bind(T item, B binding);
    }

    public interface OnItemClickListener<T> {
        void onItemClick(T item);
    }

    static class BindingHolder<B extends ViewDataBinding> extends RecyclerView.ViewHolder {
        final B binding;

        BindingHolder(B binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    private final int layoutId;
    private final Binder<T, B> binder;
    /**
     * This is the adapter's own copy: later changes to the list passed to setItems don't show
     * until setItems is called again.
     */
    private final List<T> items = new ArrayList<>();
    private OnItemClickListener<T> onItemClickListener;

    public EditListener(int layoutId, Binder<T, B> binder) {
        this.layoutId = layoutId;
        this.binder = binder;
    }

    public void setOnItemClickListener(OnItemClickListener<T> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /** Replaces the rows with the given items. */
    public void setItems(List<? extends T> newItems) {
        items.clear();
        // A null list leaves the adapter empty.
        if (newItems != null) {
            items.addAll(newItems);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public BindingHolder<B> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToParent is false because RecyclerView adds the row view itself.
        B binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), layoutId, parent, false);
        return new BindingHolder<>(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull BindingHolder<B> holder, int position) {
        T item = items.get(position);
        binder.bind(item, holder.binding);
        // Applies the new values now rather than on the next frame, so the row is measured with
        // its current content.
        holder.binding.executePendingBindings();
        holder.itemView.setOnClickListener(view -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(item);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
