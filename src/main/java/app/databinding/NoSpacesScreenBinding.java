/*
 * Wraps a root ConstraintLayout whose only bound content is an included caption layout, and passes
 * the binding work on to that child binding. invalidateAll, hasPendingBindings, setLifecycleOwner
 * and executeBindings each pass through to the child. The child is registered as a contained
 * binding, and its changes arrive in observable slot 0 and mark bit 0x1 here. No views of the root
 * itself are updated.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.res.ResourceIdsMain;

public class NoSpacesScreenBinding extends EmptyBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdsMap;

    private long dirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout rootLayout;

    static {
        // Two slots: the root at 0 and the include at 1. setIncludes records that the root, index
        // 0, holds one include of the named layout, whose binding goes into slot 1.
        includedLayouts = new ViewDataBinding.IncludedLayouts(2);
        includedLayouts.setIncludes(
                0,
                new String[] {"include_no_available_spaces_screen"},
                new int[] {1},
                new int[] {ResourceIdsMain.include_no_available_spaces_screen});
        viewIdsMap = null;
    }

    public NoSpacesScreenBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includedLayouts, viewIdsMap));
    }

    private NoSpacesScreenBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (ItemCaptionBinding) bindings[1]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Registers the child with this binding, so the child's requests to rebind go through this
        // one.
        setContainedBinding(noSpacesScreen);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2L;
        }
        // Invalidating the child too makes a full refresh reach the included views, not just this
        // root.
        noSpacesScreen.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (noSpacesScreen.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        noSpacesScreen.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return updateIncludedDirty((ItemCaptionBinding) object, fieldId);
        }
        return false;
    }
    private boolean updateIncludedDirty(ItemCaptionBinding includedDirty, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
        // No flag is read here, so the flags are only cleared. The child's pending work then runs
        // within this same pass.
        ViewDataBinding.executeBindingsOn(noSpacesScreen);
    }
    /* flag mapping
        flag 0 (0x1L): included
        flag 1 (0x2L): null
        flag mapping end*/
}
