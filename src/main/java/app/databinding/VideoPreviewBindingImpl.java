package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Observable;

import com.zennetec.mobilesky.R;
import com.zennetec.mobilesky.ui.documents.templates.activitystream.VideoPreviewView;

/**
 * Binds layout video_preview_view to a VideoPreviewView.PreviewState: the status text, the play icon
 * once a frame is there (the video is available), the download button until then (disabled while
 * offline, hidden when the video is unavailable). The state's observable fields are registered, so
 * their changes rebind the view.
 */
public class VideoPreviewBindingImpl extends VideoPreviewBinding {

    /** Set by a variable or field change or invalidateAll, cleared when the bindings run. */
    private boolean dirty = true;

    public VideoPreviewBindingImpl(@Nullable Object bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 4,
                root.findViewById(R.id.downloadButton),
                root.findViewById(R.id.thumbnail),
                root.findViewById(R.id.playIcon),
                root.findViewById(R.id.container),
                root.findViewById(R.id.title));
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setPreview(VideoPreviewView.PreviewState preview) {
        mPreview = preview;
        updateRegistration(0, preview != null ? preview.hasFrame : null);
        updateRegistration(1, preview != null ? preview.statusTextId : null);
        updateRegistration(2, preview != null ? preview.isOffline : null);
        updateRegistration(3, preview != null ? preview.isUnavailable : null);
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

    /** Any change of a registered state field rebinds the view. */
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
        VideoPreviewView.PreviewState state = mPreview;
        if (state == null) {
            return;
        }
        int statusTextId = state.statusTextId.get();
        if (statusTextId != 0) {
            title.setText(statusTextId);
        } else {
            title.setText(null);
        }
        boolean hasFrame = state.hasFrame.get();
        playIcon.setVisibility(hasFrame ? View.VISIBLE : View.GONE);
        downloadButton.setVisibility(hasFrame || state.isUnavailable.get() ? View.GONE : View.VISIBLE);
        downloadButton.setEnabled(!state.isOffline.get());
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
