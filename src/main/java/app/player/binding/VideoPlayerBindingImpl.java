/*
 * Concrete binding for the video player screen that tints the root background from a LiveData of
 * ThemeColors and forwards the same LiveData to the included toolbar binding. Local field 0 is the
 * LiveData and field 1 the toolbar; their changes set bits 1 and 2, and invalidateAll sets bit 4.
 * executeBindings clears the bits under a lock, updates the background and toolbar state when bit
 * 1 or 4 was set, then always runs the toolbar's own bindings.
 */
package app.player.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import app.model.ThemeColors;

import com.zennetec.sdk.BR;
import com.zennetec.sdk.LayoutIds;
import com.zennetec.sdk.ViewIds;
import com.zennetec.sdk.ui.videoplayer.SuperVideoView;

public class VideoPlayerBindingImpl extends VideoPlayerBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final ConstraintLayout mboundView0;
    private long mDirtyFlags;

    static {
        // The included toolbar layout fills slot 1 under the root at index 0 and videoView fills
        // slot 2, giving three slots.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, new String[]{"toolbar_video_fullscreen"}, new int[]{1}, new int[]{LayoutIds.toolbarVideoFullscreen});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.videoView, 2);
    }

    public VideoPlayerBindingImpl(DataBindingComponent component, View view) {
        this(component, view, mapBindings(component, view, 3, sIncludes, sViewsWithIds));
    }

    private VideoPlayerBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
        super(component, view, 2, (ToolbarBinding) bindings[1], (SuperVideoView) bindings[2]);
        mDirtyFlags = -1L;
        mboundView0 = (ConstraintLayout) bindings[0];
        mboundView0.setTag(null);
        // Registers the toolbar as a child binding so its rebinds are driven through this one.
        setContainedBinding(toolbar);
        setRootTag(view);
        invalidateAll();
    }

    private boolean onItemDataChanged(LiveData<ThemeColors> liveData, int fieldId) {
        // BR._all signals a new LiveData value or a toolbar-wide change; any other field id is
        // ignored.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    private boolean onToolbarChanged(ToolbarBinding toolbarBinding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        LiveData<ThemeColors> liveData;
        int dialogBackgroundColor;
        ThemeColors themeColors;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        liveData = itemData;
        dialogBackgroundColor = 0;
        // Mask 5 is bits 1 and 4. A null LiveData or a null value leaves the background color at
        // 0, and toolbar.setState still receives the LiveData even when it is null.
        if ((dirtyFlags & 5L) != 0) {
            themeColors = null;
            if (liveData != null) {
                themeColors = liveData.getValue();
            }
            if (themeColors != null) {
                dialogBackgroundColor = themeColors.getDialogBackgroundColor();
            }
        }
        if ((dirtyFlags & 5L) != 0) {
            ViewBindingAdapter.setBackground(mboundView0, Converters.convertColorToDrawable(dialogBackgroundColor));
            toolbar.setState(liveData);
        }
        // Runs outside the mask check, so the toolbar applies its own pending changes on every
        // pass.
        executeBindingsOn(toolbar);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the toolbar also counts as pending here.
        return (toolbar.hasPendingBindings());
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 4L;
        }
        // Invalidating the toolbar as well makes a full refresh reach the included layout.
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onItemDataChanged((LiveData<ThemeColors>) object, fieldId);
            case 1:
                return onToolbarChanged((ToolbarBinding) object, fieldId);
            default:
                return false;
        }
    }

    public void setItemData(LiveData<ThemeColors> liveData) {
        // Registering the LiveData as local field 0 makes its updates call onFieldChange, which
        // sets bit 1; such updates are observed only while a lifecycle owner is set.
        updateLiveDataRegistration(0, liveData);
        itemData = liveData;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.theme);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The toolbar gets the same owner so its own LiveData bindings update too.
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        if (BR.theme == variableId) {
            // BR.theme is the id for itemData; other ids return false.
            setItemData((LiveData<ThemeColors>) value);
            return true;
        }
        return false;
    }
}
