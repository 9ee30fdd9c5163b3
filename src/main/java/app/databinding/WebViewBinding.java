/*
 * Binding for a layout with a toolbar include and a web view found by id. It binds no variables of
 * its own, so its only work is driving the included ScreenHeaderBinding. The include is registered
 * as a contained binding and as observable field 0, and it gets the same lifecycle owner. It is
 * also invalidated along with this binding and has its pending bindings run from executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.zennetec.sdk.mam.ui.views.WebView;

import app.res.IdResources;
import app.res.ResourceIdsMain;

public class WebViewBinding extends WebContentBinding2 {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final ConstraintLayout mboundView0;
    private long mDirtyFlags;

    static {
        // Slot 0 is the root, slot 1 the toolbar include's binding and slot 2 the web view, which
        // gives an array length of 3.
        IncludedLayouts includedLayouts = new IncludedLayouts(3);
        sIncludes = includedLayouts;
        includedLayouts.setIncludes(0, new String[]{"toolbar_simple"}, new int[]{1}, new int[]{ResourceIdsMain.toolbar_simple});
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(IdResources.web_view, 2);
    }

    public WebViewBinding(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 3, sIncludes, sViewsWithIds));
    }

    private WebViewBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        super(dataBindingComponent, view, 1, (ScreenHeaderBinding) bindings[1], (WebView) bindings[2]);
        this.mDirtyFlags = -1;
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        this.mboundView0 = constraintLayout;
        constraintLayout.setTag(null);
        setContainedBinding(this.contentHeader);
        setRootTag(view);
        invalidateAll();
    }

    /**
     * A change the header reports with fieldId 0 sets bit 1, so hasPendingBindings stays true
     * until the next pass.
     */
    private boolean onChildChanged(ScreenHeaderBinding screenHeaderBinding, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
        // With nothing of its own to bind, this pass runs any pending bindings in the header.
        ViewDataBinding.executeBindingsOn(this.contentHeader);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (!this.contentHeader.hasPendingBindings()) {
            return false;
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 marks a full invalidate. The header is invalidated as well, so both rebind.
            this.mDirtyFlags = 2;
        }
        this.contentHeader.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        return onChildChanged((ScreenHeaderBinding) object, fieldId);
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.contentHeader.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Reports any variable id as handled without storing anything.
        return true;
    }
}
