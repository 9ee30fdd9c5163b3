/*
 * Binds a content layout that includes a toolbar layout, and passes a LiveData<ThemeColors> title
 * variable down to the included ScreenHeaderBinding. The parent owns the include. It registers the
 * include as a contained binding, forwards its lifecycle owner to it, invalidates it together with
 * itself and runs its pending bindings at the end of each of its own passes. Dirty bit 1 marks the
 * title LiveData, bit 2 the header binding and bit 4 a full invalidate.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.zennetec.sdk.mam.ui.views.TextView;

import app.res.IdResources;
import app.res.ResourceIdsMain;
import app.model.ThemeColors;

public class StatusBinding extends TitledContentBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final ConstraintLayout mboundView0;
    private long mDirtyFlags;

    static {
        // There are three binding slots: the root at 0, the toolbar include at 1 and the content
        // text, found by id, at 2. The include entry tells mapBindings to put a child binding, not
        // a view, in slot 1.
        IncludedLayouts includedLayouts = new IncludedLayouts(3);
        sIncludes = includedLayouts;
        includedLayouts.setIncludes(0, new String[]{"toolbar_simple"}, new int[]{1}, new int[]{ResourceIdsMain.toolbar_simple});
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(IdResources.content_text, 2);
    }

    public StatusBinding(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 3, sIncludes, sViewsWithIds));
    }

    private StatusBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // There are two observable local fields: 0 for the title LiveData and 1 for the included
        // header binding.
        super(dataBindingComponent, view, 2, (TextView) bindings[2], (ScreenHeaderBinding) bindings[1]);
        this.mDirtyFlags = -1;
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        this.mboundView0 = constraintLayout;
        constraintLayout.setTag(null);
        // Marks contentHeader as a child of this binding, so the child's rebinds are driven from
        // this binding's executeBindings instead of being scheduled on their own.
        setContainedBinding(this.contentHeader);
        setRootTag(view);
        invalidateAll();
    }

    private boolean onStatusChanged(LiveData<ThemeColors> liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onToolbarChanged(ScreenHeaderBinding screenHeaderBinding, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    @Override
    public void setTitleData(LiveData<ThemeColors> liveData) {
        updateLiveDataRegistration(0, liveData);
        this.mTitleData = liveData;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(184);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        LiveData<ThemeColors> liveData = this.mTitleData;
        // Mask 5 covers the title bit and a full invalidate. The LiveData object itself, not its
        // current value, is forwarded to the header.
        long titleDirty = dirtyFlags & 5;
        if (!(titleDirty == 0 || liveData == null)) {
            ThemeColors themeColors = liveData.getValue();
        }
        if (titleDirty != 0) {
            this.contentHeader.setData(liveData);
        }
        // This runs after setData, so the header binds the new data in the same pass. It also runs
        // header work that was flagged only by bit 2.
        ViewDataBinding.executeBindingsOn(this.contentHeader);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included header counts too, since the header's bindings run only
        // from this binding's executeBindings.
        if (!this.contentHeader.hasPendingBindings()) {
            return false;
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4;
        }
        this.contentHeader.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId == 0) {
            return onStatusChanged((LiveData) object, fieldId);
        }
        if (localFieldId != 1) {
            return false;
        }
        return onToolbarChanged((ScreenHeaderBinding) object, fieldId);
    }

    /**
     * The include gets the same owner, so any LiveData it binds is observed under the same
     * lifecycle.
     */
    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.contentHeader.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (184 != variableId) {
            return false;
        }
        setTitleData((LiveData) variable);
        return true;
    }
}
