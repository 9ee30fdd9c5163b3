/*
 * Shows application rows in a RecyclerView, each with a title, an icon and a toggle. The fragment
 * passes a full list through setItems, which replaces the contents and redraws every row. Taps and
 * toggle changes go to a single Listener, which may be null. The offline state is read at bind
 * time to dim apps without offline support, so the dimming reflects the state when a row was last
 * bound.
 */
package ui.applications;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.zennetec.sdk.rest.models.application.ApplicationModel;
import com.zennetec.sdk.rest.models.general.IconModel;

import app.res.OfflineModeManager;
import app.res.ResourceIdsMain;

import java.util.ArrayList;
import java.util.List;

import app.databinding.ToggleBindingBase;

/**
 * Adapter for the application list screen to bind custom views to the recycler view
 */
public class ApplicationListAdapter extends RecyclerView.Adapter<ApplicationListAdapter.ViewHolder> {
    /**
     * The adapter's own list; setItems copies elements in, so the caller can change its list
     * afterwards without affecting the rows.
     */
    private final List<ApplicationItem> items = new ArrayList<>();
    private final OfflineModeManager flags;
    /**
     * Each row captures this value when it is bound, so a listener set later reaches only rows
     * bound after that.
     */
    private Listener listener;

    ApplicationListAdapter(OfflineModeManager flags) {
        this.flags = flags;
    }

    /**
     * Listener to receive user actions in the adapter
     */
    public interface Listener {
        void onApplicationClicked(ApplicationModel application);

        void onOfflineToggled(ApplicationModel application, boolean checked);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final OfflineModeManager flags;
        private final ToggleBindingBase binding;

        private ViewHolder(ToggleBindingBase binding, OfflineModeManager flags) {
            super(binding.getRoot());
            this.binding = binding;
            this.flags = flags;
        }

        /**
         * Ignores the view and drops the event when no listener is set.
         */
        private static void onItemClicked(Listener listener, ApplicationModel application, View ignored) {
            if (null != listener) {
                listener.onApplicationClicked(application);
            }
        }

        private static void onItemToggled(Listener listener, ApplicationModel application, CompoundButton ignored, boolean isChecked) {
            if (null != listener) {
                listener.onOfflineToggled(application, isChecked);
            }
        }

        public void bind(ApplicationItem item, Listener listener) {
            ApplicationModel application = item.getApplicationModel();
            binding.title.setText(application.getName());
            IconModel icon = application.getIconModel();

            // Apps without an IconModel get the legacy default icon, and an icon is always set, so
            // a recycled row never keeps the previous app's icon.
            if (icon != null) {
                binding.icon.setIcon(icon.colorfulIcon());
            } else {
                binding.icon.setIcon(IconModel.legacyDefaultIcon());
            }
            itemView.setOnClickListener((View view) -> {
                onItemClicked(listener, application, view);
            });

            // The old listener is removed before setChecked. Otherwise a recycled holder would
            // report the new item's stored state as a user toggle for the app it showed before.
            binding.toggle.setOnCheckedChangeListener(null);
            binding.toggle.setChecked(item.isChecked());

            binding.toggle.setOnCheckedChangeListener((CompoundButton button, boolean isChecked) -> {
                onItemToggled(listener, application, button, isChecked);
            });

            // Dimming applies only when offline mode is on and the app lacks offline support. For
            // example, offline true with supported false gives 0.5, and any other pair gives 1.0.
            // Alpha is set on every bind so recycled rows don't keep old dimming.
            float alpha = 1.0f;
            if (flags.isOffline() && !application.isOfflineSupported()) {
                alpha = 0.5f;
            }

            itemView.setAlpha(alpha);
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bind(items.get(position), listener);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Inflated without attaching to the parent, because RecyclerView adds rows itself. Every
        // holder shares the adapter's OfflineModeManager.
        return new ViewHolder(DataBindingUtil.inflate(inflater, ResourceIdsMain.applicationListItem, parent, false), flags);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Null simply clears the list. notifyDataSetChanged rebinds every row, which also reapplies
     * the current offline dimming and listener.
     */
    public void setItems(List<ApplicationItem> items) {
        this.items.clear();
        if (items != null) {
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }
}
