/*
 * Binds a web-content layout to a ThemeColors value and colours titleView's text from it.
 * setStatus stores the value, marks bit 1 and requests a rebind, while invalidateAll marks bit 2.
 * executeBindings clears the flags and applies the colour when either bit is set. No observable
 * fields are registered, so onFieldChange always returns false.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zennetec.mobilesky.ui.core.views.CornerOfflineCloudView;
import com.zennetec.nowviews.videoenabledwebview.VideoEnabledWebView;
import com.zennetec.sdk.mam.ui.views.TextView;

import app.model.ThemeColors;
import com.zennetec.mobilesky.R;

public class WebContentBinding extends OfflineCloudBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * These views are found by id rather than by binding tag, each mapped to its slot in the
     * bindings array. Slots 0 and 1 hold the tagged FrameLayout and TextView.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.web_content, 2);
        sViewsWithIds.put(R.id.offlineCloud, 3);
        sViewsWithIds.put(R.id.webView, 4);
    }

    public WebContentBinding(DataBindingComponent bindingComponent, View root) {
        // Five views are collected in all: the two tagged ones plus the three listed in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private WebContentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (CornerOfflineCloudView) bindings[2], (ConstraintLayout) bindings[3], (FrameLayout) bindings[0], (TextView) bindings[1], (VideoEnabledWebView) bindings[4]);
        this.frameLayout.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 2L;
        }

        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean result;
        switch(localFieldId) {
            default:
                result = false;
        }

        return result;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (184 == variableId) {
            this.setStatus((ThemeColors)variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    public void setStatus(ThemeColors Status) {
        this.status = Status;
        synchronized(this) {
            this.mDirtyFlags |= 1L;
        }

        notifyPropertyChanged(184);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        int bool;
        synchronized(this) {
            // The narrowing cast keeps the low 32 bits, which hold both bits in use (1 and 2).
            bool = (int)this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        // Example: a null status after invalidateAll leaves the colour at 0, and that 0 is then
        // applied to the title.
        int titleTextColor = 0;
        if ((bool & 3) != 0) {
            ThemeColors Status = this.status;
            if (Status != null) {
                titleTextColor = Status.getTitleTextColor();
            }
        }

        if ((bool & 3) != 0) {
            this.titleView.setTextColor(titleTextColor);
        }

    }
}
