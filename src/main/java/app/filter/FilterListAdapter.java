/*
 * Lists filter values as checkable rows behind one header row. Position 0 is always the header,
 * positions 1 to n map to entries of data, and selected holds the checked pairs. A FilterBehavior
 * derived from the backend and item-count flags decides the header label and how check states are
 * computed. Rows report checkbox changes through Listener.onItemChanged, and the header reports
 * with a null item. setItems replaces both lists and schedules a full refresh on the main thread.
 */
package app.filter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityManager;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.SelectableItemBinding;
import app.model.ThemeColors;
import app.res.ResourceIds2;
import app.res.ResourceIdsMain;
import com.zennetec.sdk.utils.AccessibilityUtils;
import com.zennetec.sdk.utils.parcelable.Pair;

import java.util.ArrayList;
import java.util.List;

public class FilterListAdapter extends RecyclerView.Adapter<FilterListAdapter.ItemViewHolder> {

    private final String label;
    private final LiveData<ThemeColors> themeColorsLiveData;
    private final List<Pair> data = new ArrayList<>();
    private final List<Pair> selected = new ArrayList<>();
    private final boolean isBackendFilter;
    private final boolean showItemsCount;
    private final int itemsCount;
    private Listener listener;
    private boolean isSelectAllVisible = false;

    private boolean sortedFilters = true;

    public FilterListAdapter(LiveData<ThemeColors> themeColorsLiveData, String label, boolean isBackendFilter, boolean showItemsCount, int itemsCount) {
        this.themeColorsLiveData = themeColorsLiveData;
        this.label = label;
        this.isBackendFilter = isBackendFilter;
        this.showItemsCount = showItemsCount;
        this.itemsCount = itemsCount;
    }

    /**
     * Returns the first pair whose second value is null or empty, or null when there is none.
     */
    private Pair findEmptyPair(List<Pair> filters) {
        for (Pair filter : filters) {
            if (TextUtils.isEmpty(filter.getSecond())) {
                return filter;
            }
        }
        return null;
    }

    public void announceCount(Context context) {
        AccessibilityManager mgr = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
        if (mgr.isEnabled()) {
            int itemCount = getItemCount();
            // getItemCount includes the header row, and when sorting is off the header is hidden,
            // so it is left out. For example, 4 values are announced as 5 with sorting on and as 4
            // with it off.
            if (!sortedFilters) {
                itemCount -= 1;
            }

            // A count of zero or less uses the empty-result message instead.
            String announceString = itemCount > 0
                    ? String.format(context.getString(ResourceIds2.filter_result_accessibility, itemCount), itemCount)
                    : context.getString(ResourceIds2.empty_filter_result_accessibility);
            AccessibilityUtils.announce(context, announceString);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        FilterBehavior behavior = FilterBehavior.fromFlags(isBackendFilter, showItemsCount);
        switch (getItemViewType(position)) {
            case 0:
                holder.bindHeader(sortedFilters, isBackendFilter, data.size(), selected.size(), behavior,  listener, showItemsCount);
                break;
            case 1:
                // The header occupies position 0, so the data index is the position minus one.
                Pair item = data.get(position - 1);
                holder.bindItem(label, item, isBackendFilter, itemsCount, selected.size(), selected.contains(item), behavior, listener, showItemsCount, position, sortedFilters);
                break;
        }
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        SelectableItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), ResourceIdsMain.selectable_item, parent, false);

        return new ItemViewHolder(binding, themeColorsLiveData);
    }

    public void setSelectAllEnabled(boolean isVisible) {
        this.isSelectAllVisible = isVisible;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // Always at least 1, because the header row exists even when there is no data.
        return data.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return 0;
        }
        return 1;
    }

    public void setSortEnabled(boolean sorted) {
        this.sortedFilters = sorted;
    }

    public void setItems(@Nullable List<Pair> items, @Nullable List<Pair> selectedItems) {
        data.clear();
        selected.clear();
        if (items != null) {
            Pair emptyEntry = findEmptyPair(items);
            if (emptyEntry != null) {
                // Moves the empty-value entry to the front of the caller's own list before copying
                // it. For example, [A, B(empty)] becomes [B, A].
                items.remove(emptyEntry);
                items.add(0, emptyEntry);
            }
            data.addAll(items);
        }

        if (selectedItems != null) {
            selected.addAll(selectedItems);
        }

        // The refresh is posted to the main looper, so the RecyclerView redraws on a later
        // main-thread turn rather than within this call.
        new Handler(Looper.getMainLooper()).post(this::notifyDataSetChanged);
    }

    public interface Listener {
        void onItemChanged(String filterText, Pair item, boolean isChecked, boolean isBackendFilter);
    }

    /**
     * Supplies the header label and the check rules for rows and header, depending on how the
     * filter is applied.
     */
    private enum FilterBehavior {

        BACKEND_FILTER_BEHAVIOR,
        BACKEND_SORT_BEHAVIOR,
        LOCAL_FILTER_BEHAVIOR;

        @StringRes
        public int getLabelRes() {
            switch (this) {
                case BACKEND_FILTER_BEHAVIOR:
                    return ResourceIds2.filter_list_all;
                case BACKEND_SORT_BEHAVIOR:
                    return ResourceIds2.filter_list_default;
                case LOCAL_FILTER_BEHAVIOR:
                default:
                    return ResourceIds2.filter_list_backend_mode;
            }
        }

        public boolean isCheckable(boolean filterRemoved, int selectedCount, int itemsCount) {
            switch (this) {
                case BACKEND_FILTER_BEHAVIOR:
                case BACKEND_SORT_BEHAVIOR:
                    // In both backend modes a row is checked only if it is selected and the
                    // selection count does not exceed itemsCount. For example, 3 selected with
                    // itemsCount 2 leaves every row unchecked.
                    if (filterRemoved && selectedCount <= itemsCount) {
                        return true;
                    } else {
                        return false;
                    }
                case LOCAL_FILTER_BEHAVIOR:
                default:
                    return filterRemoved;
            }
        }

        public boolean isChecked(boolean shouldFilter, boolean hasAll, int itemsCount, int selectedCount) {
            // The backend header is checked when nothing is selected. The local header is checked
            // when every value is selected, itemsCount being data.size() here, as in 5 of 5. With
            // no values and no selection, both headers are checked.
            switch (this) {
                case BACKEND_FILTER_BEHAVIOR:
                case BACKEND_SORT_BEHAVIOR:
                    return selectedCount == 0;
                case LOCAL_FILTER_BEHAVIOR:
                default:
                    return itemsCount == selectedCount;
            }
        }

        /**
         * Values not filtered on the backend use LOCAL. Backend filtering with item counts shown
         * uses BACKEND_SORT, and backend filtering without counts uses BACKEND_FILTER.
         */
        private static FilterBehavior fromFlags(boolean isBackendFilter, boolean showBackendItemCount) {
            if (!isBackendFilter) {
                return FilterBehavior.LOCAL_FILTER_BEHAVIOR;
            } else {
                return showBackendItemCount ? FilterBehavior.BACKEND_SORT_BEHAVIOR : FilterBehavior.BACKEND_FILTER_BEHAVIOR;
            }
        }
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        private final SelectableItemBinding binding;
        private final LiveData<ThemeColors> themeColorsLiveData;

        public ItemViewHolder(SelectableItemBinding binding, LiveData<ThemeColors> themeColorsLiveData) {
            super(binding.getRoot());

            this.binding = binding;
            this.themeColorsLiveData = themeColorsLiveData;
        }

        private void bindItem(String filterText, Pair pair, boolean isBackendFilter, int itemCount, int selectedCount, boolean isItemSelected, FilterBehavior behavior, Listener listener, boolean showItemsCount, int index, boolean sortedFilters) {
            // The first string carries a suffix after the last ^, which is parsed as the expanded
            // flag. parseBoolean yields true only for "true" in any letter case, so any other
            // suffix means collapsed. With no ^, lastIndexOf gives -1 and the whole string is
            // parsed.
            int lastPosition = pair.getFirst().lastIndexOf("^");
            binding.setSelected(showItemsCount);
            binding.setExpanded(Boolean.parseBoolean(pair.getFirst().substring(lastPosition + 1)));
            // The old listener is removed before setChecked below, so a recycled row does not
            // report the programmatic check as a user change.
            binding.checkBox.setOnCheckedChangeListener(null);

            binding.setScoreData(themeColorsLiveData);

            if (TextUtils.isEmpty(pair.getFirst())) {
                binding.checkBox.setText(ResourceIds2.select_filter_empty_option);
            } else {
                // strip the "^" suffix from the display name
                binding.checkBox.setText(showItemsCount ? pair.getFirst().substring(0, lastPosition) : pair.getFirst());
            }

            binding.checkBox.setChecked(behavior.isCheckable(isItemSelected, selectedCount, itemCount));
            binding.checkBox.setOnCheckedChangeListener((checkBox, isChecked) -> notifyChecked(listener, filterText, pair, isBackendFilter, checkBox, isChecked));

            // The spoken position counts the header when it is shown. With itemsCount 3 and
            // sorting on, the first row at adapter position 1 is read as 2 of 4.
            int targetCount = sortedFilters ? itemCount + 1 : itemCount;
            String position = pair.getFirst() + binding.getRoot().getContext().getString(ResourceIds2.filter_position_accessibility_label, index + 1, targetCount);
            binding.checkBox.setContentDescription(position);
        }

        private void bindHeader(boolean shouldFilter, boolean isBackendFilter, int itemsCount, int selectedCount, FilterBehavior mode, Listener listener, boolean showItemsCount) {
            binding.setScoreData(themeColorsLiveData);
            // When hidden, the header also gets 0x0 layout params, so the recycled row takes no
            // space.
            binding.getRoot().setVisibility(shouldFilter ? View.VISIBLE : View.GONE);
            binding.getRoot().setLayoutParams(shouldFilter ?
                    new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT)
                    : new LinearLayout.LayoutParams(0, 0));

            binding.checkBox.setText(mode.getLabelRes());
            Context context = binding.getRoot().getContext();
            binding.checkBox.setChecked(mode.isChecked(shouldFilter, isBackendFilter, itemsCount, selectedCount));
            // A checked header cannot be clicked, so the user cannot uncheck it directly.
            binding.checkBox.setClickable(!binding.checkBox.isChecked());
            // Changes made by setChecked during binding are told apart from user taps inside
            // onHeaderChecked.
            binding.checkBox.setOnCheckedChangeListener((checkBox, isChecked) -> onHeaderChecked(context, listener, showItemsCount, isBackendFilter, checkBox, isChecked));
            String position = binding.checkBox.getText().toString() + context.getResources().getString(ResourceIds2.filter_position_accessibility_label, 1, itemsCount + 1);
            binding.checkBox.setContentDescription(position);
        }

        private static void notifyChecked(Listener listener, String label, Pair item, boolean isBackendFilter, CompoundButton checkBox, boolean checked) {
            if (checkBox == null) {
                return;
            }
            if (listener != null) {
                listener.onItemChanged(label, item, checked, isBackendFilter);
            }
        }

        private static void onHeaderChecked(Context context, Listener listener, boolean showItemsCount, boolean isBackendFilter, CompoundButton checkBox, boolean checked) {
            // A change counts as user-driven when the box is pressed, or when an accessibility
            // service is active and the box ended up checked.
            boolean isAccessibilityServiceEnabled = !AccessibilityUtils.isAccessibilityServiceDisabled(context) && checkBox.isChecked();
            boolean isTriggeredByUser = checkBox.isPressed() || isAccessibilityServiceEnabled;
            if (isTriggeredByUser && listener != null) {
                // The header passes no item, only the Default or All label, depending on whether
                // item counts are shown.
                listener.onItemChanged(showItemsCount ? "Default" : "All", null, checked, isBackendFilter);
            }
        }
    }
}
