/*
 * RecyclerView adapter that shows SelectedParamListItem rows either as checkboxes for single
 * selection or as switches for multiple selection, chosen once by the multiSelect flag. setItems
 * diffs the new list against the held one and dispatches animated changes. Each view holder binds
 * an item and forwards user toggles to a single SelectionListener, which must be set before
 * binding for events to reach it. Single-select rows report only selections, while multi-select
 * rows report both selecting and clearing. Every holder binds the same theme colors LiveData.
 */
package app.listpicker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.zennetec.mobilesky.ui.params.input.list.SelectedParamListItem;
import com.zennetec.sdk.rest.models.application.report.params.ParamListItem;
import com.zennetec.sdk.utils.AccessibilityUtils;

import app.databinding.SelectedParamCheckBoxBinding;
import app.databinding.SelectedParamItemBindingBase;
import app.databinding.SummaryBinding;

import diff.ParamDiffCallback;

import app.model.ThemeColors;

import app.res.ResourceIds2;
import app.res.ResourceIdsMain;

import java.util.ArrayList;
import java.util.List;

public class ParamListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Theme colors shared by every view holder for data binding.
     */
    private final LiveData<ThemeColors> sessionLiveData;
    // table param with defined table list() should be treated as list no, hence the default
    private final boolean multiSelect;
    /**
     * Backing list owned by the adapter. setItems replaces its contents in place, so the diff
     * callback can compare old and new contents.
     */
    private final List<SelectedParamListItem> items = new ArrayList<>();
    /**
     * Each holder captures this at bind time, so rows bound earlier keep the listener they were
     * bound with.
     */
    private SelectionListener listener;

    ParamListAdapter(LiveData<ThemeColors> session, boolean isMultiSelect) {
        this.sessionLiveData = session;
        this.multiSelect = isMultiSelect;
    }

    public void showItemCountMessage(Context context, boolean loadMoreVisibility) {
        // navigate the accessibility focus to next if talkback is enabled.
        if (AccessibilityUtils.isAccessibilityServiceEnabled(context)) {
            // Counts only the data rows, so the load-more row is added below. Example: 0 items
            // with load more visible gives 1, which picks the ResourceIds2.ee string instead of
            // af.
            int listSize = getItemCount();
            // check if list is visually displaying load more item
            if (loadMoreVisibility) {
                // load more is visible so list size is incremented.
                listSize = listSize + 1;
            }
            AccessibilityUtils.announce(context, (listSize > 0) ? context.getString(ResourceIds2.ee) : context.getString(ResourceIds2.af));

        }
    }

    /**
     * Linear scan that returns the index of the first selected row, or -1 when none is selected.
     * With selections [false, true, true] it returns 1.
     */
    public int findCheckedPosition() {
        int position = -1;
        for (int i = 0; i < items.size(); i++) {
            SelectedParamListItem item = items.get(i);
            if (item.isSelected()) {
                position = i;
                break;
            }
        }
        return position;
    }

    void setListener(SelectionListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // An empty list maps to type 3; otherwise the type is 2 for multi-select and 1 for single
        // select. onCreateViewHolder uses these codes to pick the layout.
        if (items.size() == 0) {
            return 3;
        }
        return multiSelect ? 2 : 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SelectedParamListItem item = items.get(position);

        // Only checkbox and switch holders are bound; an EmptyViewHolder needs no item data.
        if (holder instanceof CheckBoxViewHolder) {
            ((CheckBoxViewHolder)holder).bind(item, listener);
        } else if (holder instanceof SwitchViewHolder) {
            ((SwitchViewHolder)holder).bind(item, listener);
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Use different layout for single vs multi-select
        switch (viewType) {
            // Single-select rows (type 1) use the checkbox layout and CheckBoxViewHolder.
            case 1:
                SelectedParamCheckBoxBinding checkBoxBinding = DataBindingUtil.inflate(
                        LayoutInflater.from(parent.getContext()),
                        ResourceIdsMain.S6, parent, false);

                return new CheckBoxViewHolder(checkBoxBinding, sessionLiveData);
            // Type 3 uses the summary layout with no row bindings.
            case 3:
                SummaryBinding summaryBinding = DataBindingUtil.inflate(
                        LayoutInflater.from(parent.getContext()),
                        ResourceIdsMain.C0, parent, false);

                return new EmptyViewHolder(summaryBinding, sessionLiveData);
        }
        // Any other type, in practice 2 for multi-select, falls through to the switch layout.
        SelectedParamItemBindingBase switchBinding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()),
                ResourceIdsMain.R6, parent, false);




        return new SwitchViewHolder(switchBinding, sessionLiveData);
    }

    /**
     * Updates the list of items displayed in this adapter.
     * NOTE: This calls {@link DiffUtil} to animate the item changes.
     *
     * @param newItems the new list of items to replace the current one
     */
    public void setItems(List<SelectedParamListItem> newItems) {
        // The diff must run before items is cleared, because the callback reads the old contents
        // from this same list.
        DiffUtil.DiffResult result = DiffUtil.calculateDiff(new ParamDiffCallback(items, newItems));
        items.clear();
        // A null list leaves the adapter empty instead of failing.
        if (newItems != null) {
            items.addAll(newItems);
        }
        // Dispatched after the contents are replaced, so the notifications match what getItemCount
        // now returns.
        result.dispatchUpdatesTo(ParamListAdapter.this);
    }

    public interface SelectionListener {

        /**
         * Reports aggregate state; switch rows send (false, true) whenever a row becomes selected.
         */
        void onSelectionChanged(boolean allSelected, boolean anySelected);

        /**
         * Called for each row change; single-select rows call it only with true.
         */
        void onItemToggled(ParamListItem item, boolean isSelected);
    }

    /**
     * Single-select row holder backed by a checkbox binding.
     */
    public static class CheckBoxViewHolder extends RecyclerView.ViewHolder {
        private final SelectedParamCheckBoxBinding binding;
        private final LiveData<ThemeColors> sessionLiveData;

        CheckBoxViewHolder(SelectedParamCheckBoxBinding binding, LiveData<ThemeColors> sessionLiveData) {
            super(binding.getRoot());

            this.binding = binding;
            this.sessionLiveData = sessionLiveData;
            binding.setThemeColors(sessionLiveData);
        }

        /**
         * Forwards only selections: unchecking a checkbox produces no callback.
         */
        private static void onCheckChanged(SelectionListener listener, SelectedParamListItem item,
                                           CompoundButton view, boolean isSelected) {
            // We don't care about selection with this single/function call here.
            if (listener != null && isSelected) {
                listener.onItemToggled(item, true);
            }

        }

        private void onRowClick(View view) {
            // Always checks and never unchecks, so tapping an already checked row changes nothing
            // and fires no listener.
            binding.checkBox.setChecked(true);
        }

        public void bind(SelectedParamListItem selectedParamListItem, SelectionListener listener) {
            binding.setItem(selectedParamListItem);
            binding.setThemeColors(sessionLiveData);

            // Bind without listener to avoid calling handlers on reuse
            binding.checkBox.setOnCheckedChangeListener(null);
            binding.checkBox.setChecked(selectedParamListItem.isSelected());

            // Bind listener
            binding.checkBox.setOnCheckedChangeListener(
                    (view, isSelected) -> {
                        // The item and listener are captured per bind, so a recycled holder
                        // reports for the row it currently shows.
                        onCheckChanged(listener, selectedParamListItem, view, isSelected);
                    });

            binding.getRoot().setOnClickListener(view -> onRowClick(view));
        }
    }

    /**
     * Multi-select row holder whose checkbox binding is toggled both from the control and from the
     * whole row.
     */
    public static class SwitchViewHolder extends RecyclerView.ViewHolder {
        private final SelectedParamItemBindingBase binding;
        private final LiveData<ThemeColors> sessionLiveData;

        SwitchViewHolder(SelectedParamItemBindingBase binding, LiveData<ThemeColors> session) {
            super(binding.getRoot());
            this.binding = binding;
            this.sessionLiveData = session;
            binding.setResultLiveData(session);
        }

        /**
         * Reports both directions, and on selection also signals that at least one row is
         * selected.
         */
        private static void onCheckChanged(SelectionListener listener, SelectedParamListItem item,
                                           CompoundButton view, boolean isSelected) {
            if (listener != null) {
                listener.onItemToggled(item, isSelected);
                if (isSelected) {
                    listener.onSelectionChanged(false, true);
                }
            }
        }

        private void onRowClick(View view) {
            // Flips the current state; the setChecked call then triggers the bound change
            // listener.
            boolean newValue = !binding.checkBox.isChecked();
            // When we use a custom switch, we must programatically update the state.
            binding.checkBox.setChecked(newValue);
        }

        public void bind(SelectedParamListItem item, SelectionListener listener) {
            binding.setParamItem(item);
            binding.setResultLiveData(sessionLiveData);

            // Bind without listener to avoid calling handlers on reuse
            binding.checkBox.setOnCheckedChangeListener(null);
            binding.checkBox.setChecked(item.isSelected());

            // Bind listener
            binding.checkBox.setOnCheckedChangeListener(
                    (view, isSelected) -> onCheckChanged(listener, item, view, isSelected));

            // Until we migrate to the new switch, we use a custom control with a LinearLayout whose
            // background will always match the selected row. In order to have it clickable, we
            // must add one more listener here.
            binding.getRoot().setOnClickListener(view -> onRowClick(view));
        }
    }

    /**
     * Holder for the empty summary view. It binds only the theme colors at construction and has no
     * bind method.
     */
    public static class EmptyViewHolder extends RecyclerView.ViewHolder {
        private final SummaryBinding binding;
        private final LiveData<ThemeColors> sessionLiveData;

        public EmptyViewHolder(SummaryBinding binding, LiveData<ThemeColors> session) {
            super(binding.getRoot());
            this.binding = binding;
            this.sessionLiveData = session;
            binding.setSummary(session);
        }
    }
}
