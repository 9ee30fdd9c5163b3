package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Observable;

import com.zennetec.mobilesky.R;
import com.zennetec.mobilesky.ui.documents.templates.activitystream.DownloadFileView;

import app.model.ThemeColors;

/**
 * Binds layout download_file_view to a DownloadFileView.ViewState: file name as title, size as
 * subtitle, status text, and the progress bar shown with its value while downloading. The state's
 * observable fields are registered, so their changes rebind the row.
 */
public class DownloadFileItemBindingImpl extends DownloadFileItemBinding {

    /** Set by a variable or field change or invalidateAll, cleared when the bindings run. */
    private boolean dirty = true;

    public DownloadFileItemBindingImpl(@Nullable Object bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 5,
                root.findViewById(R.id.root),
                root.findViewById(R.id.icon),
                root.findViewById(R.id.progress),
                root.findViewById(R.id.titleView),
                root.findViewById(R.id.subtitleView),
                root.findViewById(R.id.statusView));
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setCallback(@Nullable DownloadFileView.ViewState callback) {
        mCallback = callback;
        updateRegistration(0, callback != null ? callback.fileName : null);
        updateRegistration(1, callback != null ? callback.sizeText : null);
        updateRegistration(2, callback != null ? callback.statusText : null);
        updateRegistration(3, callback != null ? callback.isDownloading : null);
        updateRegistration(4, callback != null ? callback.progress : null);
        markDirty();
    }

    @Override
    public void setItem(@Nullable ThemeColors item) {
        mItem = item;
        markDirty();
    }

    private void markDirty() {
        synchronized (this) {
            dirty = true;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    /** Any change of a registered state field rebinds the row. */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            dirty = true;
        }
        return object instanceof Observable;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirty = false;
        }
        DownloadFileView.ViewState state = mCallback;
        if (state != null) {
            titleView.setText(state.fileName.get());
            subtitleView.setText(state.sizeText.get());
            statusView.setText(state.statusText.get());
            progress.setVisibility(state.isDownloading.get() ? View.VISIBLE : View.GONE);
            progress.setProgress(state.progress.get());
        }
        if (mItem != null) {
            titleView.setTextColor(mItem.getTitleTextColor());
        }
    }

    @Override
    public void invalidateAll() {
        markDirty();
    }

    @Override
    public synchronized boolean hasPendingBindings() {
        return dirty;
    }
}
