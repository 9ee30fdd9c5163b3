/*
 * Lists outbox items in a RecyclerView through ListAdapter, which diffs each submitted list
 * against the previous one with the static item callback. Each view holder binds an item and the
 * shared ThemeColors LiveData into the data-binding layout and formats the item's date. Depending
 * on the item's retry and error state, the holder shows delete and retry buttons that report taps
 * to the listener.
 */
package com.zennetec.mobilesky.ui.offline;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.res.ResourceIds2;
import app.res.ResourceIdsMain;
import app.databinding.OutboxBindingBase;
import app.model.ThemeColors;

import com.zennetec.sdk.offline.OutboxItem;
import com.zennetec.sdk.offline.SyncStatus;

import java.text.DateFormat;
import java.util.Locale;

/**
 * List adapter for outbox items. Each item shows its date and, where applicable,
 * delete and retry actions.
 */
public class OutboxAdapter extends ListAdapter<OutboxItem, OutboxAdapter.OutboxViewHolder> {

	/**
	 * Receives taps from the retry and delete buttons, together with the item that row was bound
	 * to.
	 */
	public interface OutboxItemListener {
		void onRetryItem(OutboxItem item);
		void onDeleteItem(OutboxItem item);
	}

	/**
	 * Each view holder captures this value when it is created. Holders built before setListener
	 * keep the old value, possibly null.
	 */
	private OutboxItemListener listener;

	private final LiveData<ThemeColors> syncState;

	@javax.inject.Inject
	OutboxAdapter(LiveData<ThemeColors> syncState) {
		// DIFF_CALLBACK is declared below but is static, so it is already initialised when this
		// constructor runs.
		super(DIFF_CALLBACK);
		this.syncState = syncState;
	}
	// Diff callback for RecycleView update optimization
	private static final DiffUtil.ItemCallback<OutboxItem> DIFF_CALLBACK =
			new DiffUtil.ItemCallback<OutboxItem>() {
				@Override
				public boolean areItemsTheSame(@NonNull OutboxItem oldItem, @NonNull OutboxItem newItem) {

					// Identity is date, label and status together, so a status change makes
					// DiffUtil treat the row as a removal plus an insertion rather than an update.
					return oldItem.getDate()
							.equals(newItem.getDate())
							&& oldItem.getLabel()
							.equals(newItem.getLabel())
							&& oldItem.getStatus()
							.equals(newItem.getStatus());
				}
				@Override
				public boolean areContentsTheSame(@NonNull OutboxItem oldItem, @NonNull OutboxItem newItem) {

					// Rows with the same identity are rebound only when OutboxItem.equals reports
					// a difference.
					return oldItem.equals(newItem);
				}
			};
	/**
	 * Create a new ViewHolder for this list item
	 */
	@NonNull
	@Override
	public OutboxViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

		LayoutInflater inflater = LayoutInflater.from(parent.getContext());

		// attachToParent is false because the RecyclerView adds the row itself.
		OutboxBindingBase binding = DataBindingUtil.inflate(
		    inflater,
		    ResourceIdsMain.outboxItem,
		    parent,
		    false
		);

		return new OutboxViewHolder(binding, listener);
	}
	/**
	 * Bind the data to the ViewHolder
	 */
	@Override
	public void onBindViewHolder(@NonNull OutboxViewHolder holder, int position) {

		OutboxItem item = getItem(position);
		// Initialize the view with current data
		holder.bind(item, syncState);
	}

	public void setListener(OutboxItemListener listener) {
		this.listener = listener;
	}
	/**
	 * ViewHolder class that manages the outbox item view
	 */
	static class OutboxViewHolder extends RecyclerView.ViewHolder {

		private final OutboxBindingBase binding;
		// Formats the item date
		private final DateFormat dateFormat;
		private final OutboxItemListener listener;

		OutboxViewHolder(final OutboxBindingBase binding,
						 final OutboxItemListener listener) {
			super(binding.getRoot());
			// Short date and short time in the default locale, fixed when the holder is created.
			dateFormat = DateFormat.getDateTimeInstance(
		    DateFormat.SHORT, DateFormat.SHORT, Locale.getDefault());
			this.binding = binding;
			this.listener = listener;
		}

		private void onDeleteClick(@NonNull OutboxItem item, View v) {
			if (listener != null) {
				listener.onDeleteItem(item);
            }
		}

		private void onRetryClick(@NonNull OutboxItem item, View v) {
			if (listener != null) {
				listener.onRetryItem(item);
			}
		}

		/**
		 * Click listeners are set on every bind because holders are recycled and must report the
		 * item now shown. When canSync is false, the retry button is hidden but still wired.
		 */
		private void bindActions(final Context context, final OutboxItem item, final boolean canSync) {
		    binding.deleteAction.button.setText(context.getString(ResourceIds2.outboxDelete));
		    binding.retryAction.button.setText(context.getString(ResourceIds2.outboxRetry));
		    binding.retryAction.button.setVisibility(canSync ? View.VISIBLE : View.GONE);
		    binding.actionsContainer.setVisibility(View.VISIBLE);
		    binding.deleteAction.button.setOnClickListener(v -> onDeleteClick(item, v));
		    binding.retryAction.button.setOnClickListener(v -> onRetryClick(item, v));
		}

		/**
		 * Bind data to the view and set up click listeners
		 */
		public void bind(@NonNull OutboxItem item,
						 @NonNull LiveData<ThemeColors> colors) {

			final Context context = binding.getRoot().getContext();
			// item
			binding.setOutboxItem(item);
			// theme colors
			binding.setData(colors);

			binding.dateText.setText(dateFormat.format(item.getDate()));
		   // setup actions
		   if(item.canRetry()){
			   // A retryable item shows both delete and retry, whatever its status.
			   bindActions(context, item, true);
		   } else if(item.getStatus() == SyncStatus.SYNC_ERROR){
			   // An item in SYNC_ERROR that cannot retry shows delete only.
			   bindActions(context, item, false);
		   } else {
		   		// Any other item hides the actions. Setting GONE explicitly keeps a recycled row
		   		// from showing the previous item's buttons.
		   		binding.actionsContainer.setVisibility(View.GONE);
		   }
		}
	}

}
