/*
 * Shows a list of items in a RecyclerView, one data-bound row per item, using a layout and binder
 * fixed at construction. setItems copies the caller's list into the adapter's own list. Binding
 * hands each item to the binder with its row binding. A tap on a row passes that row's item to
 * whichever listener is set when the tap happens.
 */
package adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;

/**
 * A list of items, one data-bound row each: the row layout is inflated per item and handed with
 * its item to the binder; a tap on a row goes to the listener.
 */
public class RedirectionAdapter<T, B extends ViewDataBinding>
        extends RecyclerView.Adapter<RedirectionAdapter.BindingHolder<B>> {

    private final int layoutRes;
    private final BiConsumer<T, B> binder;
    private final List<T> items = new ArrayList<>();
    private RedirectionClickListener<T> listener;

    public RedirectionAdapter(int layoutRes, BiConsumer<T, B> binder) {
        this.layoutRes = layoutRes;
        this.binder = binder;
    }

    public void setListener(RedirectionClickListener<T> listener) {
        this.listener = listener;
    }

    /** Replaces the rows; a null list empties the adapter. */
    public void setItems(List<T> newItems) {
        items.clear();
        if (newItems != null) {
            // The items are copied, so later changes to the caller's list only show after another
            // setItems call.
            items.addAll(newItems);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public BindingHolder<B> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The binding is inflated with attachToParent false because the RecyclerView adds the row
        // view itself.
        B binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), layoutRes, parent, false);
        return new BindingHolder<>(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull BindingHolder<B> holder, int position) {
        T item = items.get(position);
        binder.accept(item, holder.binding);
        // Applies the binder's values at once rather than on the next frame, so the row is
        // measured with the current item's data.
        holder.binding.executePendingBindings();
        // The listener field is read when the tap happens, so a listener set after binding still
        // receives taps. While none is set, taps do nothing.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onRedirectionClick(item);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class BindingHolder<B extends ViewDataBinding> extends RecyclerView.ViewHolder {
        final B binding;

        BindingHolder(B binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
