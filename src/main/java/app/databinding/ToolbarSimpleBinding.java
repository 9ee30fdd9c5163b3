/*
 * Colours and dims a toolbar with a title and a subtitle, using a theme colours LiveData and a
 * loading flag. setData, or setVariable with id 184, registers the LiveData as observed field 0
 * and sets flag 0x1. setLoading, id 75, sets flag 0x2, and invalidateAll sets 0x4. executeBindings
 * clears the flags under the lock, then applies the text and background colours and the title's
 * enabled state and alpha. Only on a full invalidation does it also set the subtitle's selected
 * state.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.zennetec.mobilesky.R;

public class ToolbarSimpleBinding extends ScreenHeaderBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The toolbar container has no binding expression, and listing its id makes mapBindings
        // place it at index 3.
        sViewsWithIds.put(R.id.toolbar_container, 3);
    }

    public ToolbarSimpleBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // There are four slots: the toolbar at index 0, the two text views at 1 and 2, and the
        // container at 3. The constructor passes them in the base class's parameter order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ToolbarSimpleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.zennetec.sdk.mam.ui.views.TextView) bindings[2]
            , (com.zennetec.sdk.mam.ui.views.TextView) bindings[1]
            , (com.zennetec.nowviews.ThemedToolbar) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            );
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.toolbar.setTag(null);
        setRootTag(root);
        // Runs a first bind, and this invalidateAll call, like any later one, is what sets flag
        // 0x4.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (184 == variableId) {
            setData((androidx.lifecycle.LiveData<app.model.ThemeColors>) variable);
        }
        else if (75 == variableId) {
            setLoading((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable androidx.lifecycle.LiveData<app.model.ThemeColors> data) {
        // Moves the observer to the new LiveData, so its updates reach onHeaderDataChanged.
        updateLiveDataRegistration(0, data);
        this.mData = data;
        synchronized(this) {
                mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(184);
        super.requestRebind();
    }

    @Override
    public void setLoading(boolean loading) {
        this.mLoading = loading;
        synchronized(this) {
                mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(75);
        super.requestRebind();
    }

    private boolean onHeaderDataChanged(androidx.lifecycle.LiveData<app.model.ThemeColors> HeaderData, int fieldId) {
        // Field id 0 sets the data flag, and returning true asks the base class for a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onHeaderDataChanged((androidx.lifecycle.LiveData<app.model.ThemeColors>) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<app.model.ThemeColors> headerData = mData;
        int headerDataTitleColor = 0;
        int headerDataBackgroundColor = 0;
        app.model.ThemeColors headerDataValue = null;
        boolean loading = mLoading;
        float loadingTitleFloatProgress = 0f;

        // Mask 0x5 is the data flag 0x1 plus the invalidate flag 0x4. Without a LiveData or a
        // value, both colours stay 0.
        if ((dirtyFlags & 0x5L) != 0) {



                    if (headerData != null) {
                        // read headerData.getValue()
                        headerDataValue = headerData.getValue();
                    }


                    if (headerDataValue != null) {
                        // read headerData.getValue().getScreenHeaderTextColor()
                        headerDataTitleColor = headerDataValue.getScreenHeaderTextColor();
                        // read headerData.getValue().getStatusBarColor()
                        headerDataBackgroundColor = headerDataValue.getStatusBarColor();
                    }
        }
        // Mask 0x6 is the loading flag 0x2 plus the invalidate flag 0x4. Example: loading true
        // gives alpha 1 and false gives 0.25, so the title is dimmed while not loading.
        if ((dirtyFlags & 0x6L) != 0) {

                    // read loading ? 1f : 0.25f
                    loadingTitleFloatProgress = loading ? 1f : 0.25f;

                if((dirtyFlags & 0x6L) != 0) {
                    if(loading) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            app.adapters.BindingAdapters.setEnabledState(this.titleView, loading);
            // View.setAlpha exists from API 11, so older platforms keep the default alpha.
            if (getBuildSdkInt() >= 11) {

                    titleView.setAlpha(loadingTitleFloatProgress);
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            this.titleView.setTextColor(headerDataTitleColor);
            this.subtitleView.setTextColor(headerDataTitleColor);
            // The status bar colour becomes a colour drawable on the toolbar, and 0 gives a
            // transparent background.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.toolbar, androidx.databinding.adapters.Converters.convertColorToDrawable(headerDataBackgroundColor));
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Runs only when flag 0x4 is set, so the subtitle is marked selected once per
            // invalidateAll, not on every data or loading change.
            app.adapters.BindingAdapters.setSelectedState(this.subtitleView, true);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): loading
        flag 2 (0x4L): null
    flag mapping end*/
}
