/*
 * Concrete binding for the video item layout that only colors its two text views from the bound
 * ThemeColors. Bit 1 marks a new item and bit 2 a full invalidation; setItem sets bit 1 and
 * requests a rebind, and executeBindings snapshots and clears the bits under a lock, then applies
 * colors if either bit was set.
 */
package app.player.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.model.ThemeColors;

import com.zennetec.sdk.BR;
import com.zennetec.sdk.ViewIds;
import com.zennetec.sdk.mam.ui.views.TextView;
import com.zennetec.sdk.ui.videoplayer.SixteenByNineFrameLayout;
import com.zennetec.sdk.ui.views.NowImageView;

public class VideoItemBindingImpl extends VideoItemBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final ConstraintLayout mboundView0;
    private long mDirtyFlags;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots for mapBindings: root 0, subtitleText 1, titleText 2, videoContainer 3, thumbnail
        // 4.
        sViewsWithIds.put(ViewIds.videoContainer, 3);
        sViewsWithIds.put(ViewIds.thumbnail, 4);
    }

    public VideoItemBindingImpl(DataBindingComponent component, View view) {
        this(component, view, mapBindings(component, view, 5, sIncludes, sViewsWithIds));
    }

    private VideoItemBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
        super(component, view, 0, (SixteenByNineFrameLayout) bindings[3], (NowImageView) bindings[4], (TextView) bindings[2], (TextView) bindings[1]);
        // All bits start set, then invalidateAll resets the mask to bit 2 before the first rebind
        // is requested.
        mDirtyFlags = -1L;
        mboundView0 = (ConstraintLayout) bindings[0];
        mboundView0.setTag(null);
        titleText.setTag(null);
        subtitleText.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        ThemeColors themeColors;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        themeColors = item;
        int negativeButtonColor = 0;
        int titleTextColor = 0;
        // Mask 3 covers both bits. The title text gets the negative button color and the subtitle
        // the title text color; with a null item both colors stay 0.
        if ((dirtyFlags & 3L) != 0 && themeColors != null) {
            negativeButtonColor = themeColors.getNegativeButtonColor();
            titleTextColor = themeColors.getTitleTextColor();
        }
        if ((dirtyFlags & 3L) != 0) {
            titleText.setTextColor(negativeButtonColor);
            subtitleText.setTextColor(titleTextColor);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field count is 0, so no field changes are observed.
        return false;
    }

    @Override
    public void setItem(ThemeColors item) {
        this.item = item;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.theme);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Only BR.theme is accepted; any other id returns false.
        if (BR.theme == variableId) {
            setItem((ThemeColors) value);
            return true;
        }
        return false;
    }
}
