/*
 * Binds an offline-cloud layout that has no variables. The views are located once, by id, and the
 * binding never writes to them. executeBindings only clears the dirty flag, so a rebind does no
 * view work, and onFieldChange has no observed fields to handle.
 */
package app.databinding;

import android.view.View;

import app.res.IdResources;

public class OfflineCloudBinding5 extends OfflineCloudBindingBase {


    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps five view ids to binding indexes 1 to 5; index 0, the root FrameLayout, is found
     * through its tag.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    // 0x1: full rebind
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds.put(IdResources.cloudView, 1);
        sViewsWithIds.put(IdResources.contentLayout, 2);
        sViewsWithIds.put(IdResources.iconImage, 3);
        sViewsWithIds.put(IdResources.titleText, 4);
        sViewsWithIds.put(IdResources.messageText, 5);
    }

    public OfflineCloudBinding5(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings collects 6 entries. Following the id map, index 1 is the cloud view, 2 the
        // content layout, 3 the icon image, 4 the title text and 5 the message text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private OfflineCloudBinding5(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (com.zennetec.mobilesky.ui.core.views.CornerOfflineCloudView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (android.widget.FrameLayout) bindings[0]
            , (com.zennetec.sdk.mam.ui.views.TextView) bindings[4]
            , (com.zennetec.sdk.mam.ui.views.TextView) bindings[5]
            );
        // Only the root's tag is cleared, because the other views were found by id.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }



    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }


    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No view depends on a variable, so there is nothing to apply beyond resetting the
            // flag that hasPendingBindings checks.
            mDirtyFlags = 0;
        }
    }
}
