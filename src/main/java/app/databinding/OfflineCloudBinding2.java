/*
 * Concrete binding that colors one title view from a ThemeColors object. setViewModel or
 * setVariable stores the object and marks it dirty, and the library later calls executeBindings,
 * which reads the title text color and applies it. Dirty bits live in mDirtyFlags and are changed
 * under the instance lock, so a setter and a binding pass can interleave without losing a bit.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.zennetec.mobilesky.R;

public class OfflineCloudBinding2 extends OfflineBannerBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.offlineCloud, 2);
        sViewsWithIds.put(R.id.labelContainer, 3);
    }

    public OfflineCloudBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private OfflineCloudBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.zennetec.mobilesky.ui.core.views.CornerOfflineCloudView) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.FrameLayout) bindings[0]
            , (com.zennetec.sdk.mam.ui.views.TextView) bindings[1]
            );
        // Clearing the tags that mapBindings used to find these views frees them for other tag
        // users.
        this.frameContainer.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 184 is accepted, and it must carry a ThemeColors or the cast throws
        // ClassCastException. Any other id returns false and changes nothing.
        if (184 == variableId) {
            setViewModel((app.model.ThemeColors) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable app.model.ThemeColors ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(184);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and clearing the flags in one locked step means a setter that runs during
            // binding leaves its bit for the next pass. With a null view model the color stays 0,
            // which as an ARGB value is fully transparent.
            mDirtyFlags = 0;
        }
        app.model.ThemeColors viewModel = this.viewModel;
        int viewModelTitleTextColor = 0;

        if ((dirtyFlags & 0x3L) != 0) {



                if (viewModel != null) {
                    // read ViewModel.getTitleTextColor()
                    viewModelTitleTextColor = viewModel.getTitleTextColor();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
                this.titleView.setTextColor(viewModelTitleTextColor);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
