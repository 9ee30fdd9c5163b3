/*
 * Feeds the folders screen's sectioned list, with one section per FolderModel: a header row shows
 * the folder name and one item row appears for each of its reports. The section library asks
 * getSectionCount, getItemCountForSection and hasFooterInSection for the layout, then calls the
 * create and bind hooks for headers and items. Footers are turned off in every section. A click on
 * a row, or on its info image, goes to the ReportActionListener set by the host, and rows for
 * reports that can't run offline are dimmed.
 */
package folders;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.zennetec.sdk.rest.models.application.FolderModel;
import com.zennetec.sdk.rest.models.application.report.ReportModel;
import com.zennetec.sdk.rest.models.general.IconModel;

import app.res.OfflineModeManager;
import app.res.ResourceIdsMain;

import java.util.ArrayList;
import java.util.List;

import app.databinding.FolderItemBinding;
import app.databinding.ReportHeaderBinding;

public class FolderReportAdapter extends com.truizlop.sectionedrecyclerview.SectionedRecyclerViewAdapter<FolderReportAdapter.FolderViewHolder, FolderReportAdapter.ReportViewHolder, FolderReportAdapter.PlaceholderViewHolder> {
    /**
     * The adapter's own copy of the folder list; setFolders replaces its contents.
     */
    private final List<FolderModel> folders = new ArrayList<>();
    private final OfflineModeManager offlineStatus;
    /**
     * May be null, in which case clicks do nothing.
     */
    private ReportActionListener listener;

    FolderReportAdapter(OfflineModeManager offlineStatus) {
        this.offlineStatus = offlineStatus;
    }

    @Override
    protected PlaceholderViewHolder onCreateSectionFooterViewHolder(ViewGroup parent, int viewType) {
        // folders do not leverage a placeholder
        return new PlaceholderViewHolder(null);
    }

    @Override
    protected void onBindSectionFooterViewHolder(PlaceholderViewHolder holder, int groupPosition) {
        // folders do not leverage a placeholder
    }

    @Override
    protected FolderViewHolder onCreateSectionHeaderViewHolder(ViewGroup parent, int viewType) {
        FolderItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
            ResourceIdsMain.folderItem, parent, false);
        return new FolderViewHolder(binding);
    }

    @Override
    protected void onBindSectionHeaderViewHolder(FolderViewHolder holder, int childPosition) {
        // childPosition here is the section index, meaning the folder's position.
        holder.bindFolder(folders.get(childPosition));
    }

    @Override
    protected ReportViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        ReportHeaderBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
            ResourceIdsMain.reportHeader, parent, false);
        return new ReportViewHolder(binding, offlineStatus);
    }

    @Override
    protected void onBindItemViewHolder(ReportViewHolder holder, int groupPosition, int childPosition) {
        // groupPosition picks the folder and childPosition picks a report within that folder's
        // report list.
        holder.bind(folders.get(groupPosition).getReportModels().get(childPosition), listener);
    }

    public void setFolders(@Nullable List<FolderModel> folders) {
        this.folders.clear();
        if (folders != null) {
            this.folders.addAll(folders);
        }
        // Redraws everything after each replacement. Passing null leaves the list empty.
        this.notifyDataSetChanged();
    }

    public void setListener(ReportActionListener listener) {
        this.listener = listener;
    }

    @Override
    protected int getSectionCount() {
        return folders.size();
    }

    @Override
    protected boolean hasFooterInSection(int groupPosition) {
        return false;     //  no placeholders
    }

    @Override
    protected int getItemCountForSection(int groupPosition) {
        // The section's row count is the number of reports in that folder.
        return folders.get(groupPosition).getReportModels().size();
    }

    public static class ReportViewHolder extends RecyclerView.ViewHolder {
        private final ReportHeaderBinding binding;
        private final OfflineModeManager offlineStatus;

        ReportViewHolder(ReportHeaderBinding binding, OfflineModeManager offlineStatus) {
            super(binding.getRoot());
            this.binding = binding;
            this.offlineStatus = offlineStatus;
        }

        public void bind(ReportModel report, @Nullable ReportActionListener listener) {
            binding.setReport(report);
            IconModel iconModel = report.getIconModel();
            // Falls back to the legacy default icon when the report has no icon model.
            if (iconModel != null) {
                binding.iconView.setIcon(iconModel.colorfulIcon());
            } else {
                binding.iconView.setIcon(IconModel.legacyDefaultIcon());
            }
            // Both click lambdas capture the listener at bind time, so a later setListener reaches
            // only rows bound after the change.
            binding.imageView.setOnClickListener(v -> onReportInfoClick(listener, report, v));
            itemView.setOnClickListener(v -> onReportOpenClick(listener, report, v));
            // Shown at half opacity when the device is offline and the report has no offline
            // support. The value changes only when the row is bound again.
            itemView.setAlpha(offlineStatus.isOffline() && !report.isOfflineSupported()
                               ? 0.5f : 1.0f);
        }

        private static void onReportInfoClick(@Nullable ReportActionListener listener,
            ReportModel report, View v) {
            if (listener != null) {
                listener.onReportInfo(report);
            }
        }

        private static void onReportOpenClick(@Nullable ReportActionListener listener,
            ReportModel report, View v) {
            if (listener != null) {
                listener.onReportOpen(report);
            }
        }
    }

    public static class PlaceholderViewHolder extends RecyclerView.ViewHolder {
        PlaceholderViewHolder(View view) {
            super(view);
        }
    }

    public static class FolderViewHolder extends RecyclerView.ViewHolder {
        private final FolderItemBinding binding;

        FolderViewHolder(FolderItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bindFolder(FolderModel folder) {
            binding.folderName.setText(folder.getName());
        }
    }

    /**
     * Implemented by AppFoldersFragment, which opens the report or shows its info dialog.
     */
    public interface ReportActionListener {
        void onReportOpen(ReportModel report);

        void onReportInfo(ReportModel report);
    }
}
