/*
 * Binds a signature screen. It finds its views through a seven-slot mapping, colors a background
 * view, the header layout, the signature icon and the done button from a LiveData of theme colors,
 * and passes that LiveData to an included toolbar. Setting the theme registers the LiveData, marks
 * a dirty bit and schedules a rebind. executeBindings then reads the colors once, applies them and
 * runs the toolbar's pending bindings. All dirty state lives in one long guarded by the instance
 * lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import app.ui4.BindingAdapters;
import app.model.ThemeColors;
import app.res.IdResources;
import app.res.ResourceIdsMain;
import signature.SignatureViewModel;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zennetec.mobilesky.ui.params.input.image.SignatureView;

public class SignatureFormBinding extends BaseSignatureFormBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * The root at slot 0 includes the toolbar layout at slot 4. The container and the signature
     * view are found by id at slots 5 and 6.
     */
    static 
    {
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, new String[] {"toolbar_simple"}, new int[] {4}, new int[] {ResourceIdsMain.toolbar_simple});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(IdResources.signature_container, 5);
        sViewsWithIds.put(IdResources.signature_view, 6);
    }

    @NonNull
    private final View mboundView2;

    // ===========================================================
    // Constructors
    // ===========================================================

    public SignatureFormBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private SignatureFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 2 matches onFieldChange: id 0 is the theme LiveData and id 1 is
        // the toolbar binding.
        super(bindingComponent, root, 2
            , (ConstraintLayout) bindings[0]
            , (ImageView) bindings[1]
            , (ConstraintLayout) bindings[5]
            , (SignatureView) bindings[6]
            , (FloatingActionButton) bindings[3]
            , (ScreenHeaderBinding) bindings[4]
            );
        this.mboundView2 = (View) bindings[2];
        // Each bound view's tag is reset to null once mapBindings has located it. setRootTag then
        // ties the root back to this binding, and invalidateAll queues the first full bind.
        this.mboundView2.setTag(null);
        this.headerLayout.setTag(null);
        this.signatureIcon.setTag(null);
        this.doneButton.setTag(null);
        setContainedBinding(this.mboundView4);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 3 alone forces every block in executeBindings to run, because each block
                // tests it together with its own bit. The toolbar is invalidated too.
                mDirtyFlags = 0x8L;
        }
        mboundView4.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView4.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Each id maps to one setter. Any other id returns false, telling the caller this
            // layout has no such variable.
            if (184 == variableId) {
                setTheme((LiveData<ThemeColors>) variable);
            }
            else if (198 == variableId) {
                setViewModel((SignatureViewModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView4.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The library calls this when an observed source changes. Only fieldId 0 sets a dirty bit
        // and returns true, which makes the library request a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeStatus((LiveData<ThemeColors>) object, fieldId);
            case 1 :
                return onChangeToolbar((ScreenHeaderBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeStatus(LiveData<ThemeColors> Status, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeToolbar(ScreenHeaderBinding Toolbar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setTheme(@Nullable LiveData<ThemeColors> Status) {
        // Moves the observer to the new LiveData under local id 0, so later value changes arrive
        // through onChangeStatus. A null argument just drops the observer.
        updateLiveDataRegistration(0, Status);
        this.status = Status;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(184);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable SignatureViewModel item) {
        this.item = item;
    }

    
    @Override
    protected void executeBindings() {
        // Takes and clears the flags under the lock, so a setter racing with this pass sets bits
        // for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LiveData<ThemeColors> status = this.status;
        ThemeColors dynamicStatus = null;

        int dynamicStatusBackgroundColor = 0;
        int dynamicStatusDialogBackgroundColor = 0;
        int dynamicStatusTitleTextColor = 0;

        // 0x9 is flag 3 or flag 0, meaning a full bind or a new theme. With no LiveData or no
        // value yet, every color stays 0 and dynamicStatus stays null.
        if ((dirtyFlags & 0x9L) != 0) {
            if (status != null) {
                dynamicStatus = status.getValue();
            }
            if (dynamicStatus != null) {
                dynamicStatusBackgroundColor = dynamicStatus.getBackgroundColor();
                dynamicStatusDialogBackgroundColor = dynamicStatus.getDialogBackgroundColor();
                dynamicStatusTitleTextColor = dynamicStatus.getTitleTextColor();
            }
        }
        if ((dirtyFlags & 0x9L) != 0) {
            ViewBindingAdapter.setBackground(this.mboundView2, Converters.convertColorToDrawable(dynamicStatusBackgroundColor));
            ViewBindingAdapter.setBackground(this.headerLayout, Converters.convertColorToDrawable(dynamicStatusDialogBackgroundColor));
            BindingAdapters.setImageTintColor(this.signatureIcon, dynamicStatusTitleTextColor);
            app.adapters.BindingAdapters.applyFabTheme(this.doneButton, dynamicStatus);
            this.mboundView4.setData(status);
        }
        // Runs the toolbar's pending bindings after it has received the LiveData above, so it
        // applies it in this same pass.
        executeBindingsOn(mboundView4);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): status
        flag 1 (0x2L): toolbar
        flag 3 (0x8L): all bindings
    flag mapping end*/
}
