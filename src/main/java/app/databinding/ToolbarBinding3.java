/*
 * Colors a toolbar and its container from a theme held in LiveData. The toolbar title and the
 * container take the screen header text color, and the toolbar background takes the status bar
 * color. The LiveData is observed in local slot 0, so each emission marks bit 0x1 and schedules a
 * rebind, in which executeBindings reads the current value. invalidateAll marks bit 0x2.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.zennetec.mobilesky.R;

public class ToolbarBinding3 extends ToolbarBinding2  {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The coordinator layout is found by id into slot 2 of three; slots 0 and 1 come from
        // binding tags, which are cleared below.
        sViewsWithIds.put(R.id.coordinator, 2);
    }

    public ToolbarBinding3(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ToolbarBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.zennetec.nowviews.ThemedToolbar) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (com.zennetec.sdk.mam.ui.views.TextView) bindings[1]
            );
        this.toolbar.setTag(null);
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 forces a full pass even when no LiveData is set, which is how the
                // constructor applies the initial zero colors.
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
        // Id 184 here expects a LiveData wrapping ThemeColors, not a bare ThemeColors, so passing
        // the plain object throws ClassCastException.
        if (184 == variableId) {
            setThemeLiveData((androidx.lifecycle.LiveData<app.model.ThemeColors>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setThemeLiveData(@Nullable androidx.lifecycle.LiveData<app.model.ThemeColors> ThemeLiveData) {
        // Registering in slot 0 before storing the field moves observation off any previous
        // LiveData, so only the latest one drives rebinds.
        updateLiveDataRegistration(0, (androidx.lifecycle.LiveData<app.model.ThemeColors>) ThemeLiveData);
        this.themeLiveData = ThemeLiveData;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(184);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        case 0 :
            return onThemeChanged((androidx.lifecycle.LiveData<app.model.ThemeColors>) object, fieldId);
        }
        return false;
    }
    private boolean onThemeChanged(androidx.lifecycle.LiveData<app.model.ThemeColors> Theme, int fieldId) {
        switch (fieldId) {
            // Only fieldId 0, the whole-value change that a LiveData emission reports, dirties the
            // binding.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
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
        androidx.lifecycle.LiveData<app.model.ThemeColors> themeLiveData = this.themeLiveData;
        int themeScreenHeaderTextColor = 0;
        int themeStatusBarColor = 0;

        if ((dirtyFlags & 0x3L) != 0) {

                app.model.ThemeColors themeLiveDataGetValue = null;
            // A null LiveData and a LiveData with no value yet both leave the colors at 0, which
            // is fully transparent.
            if (themeLiveData != null) {
                // read themeLiveData.getValue()
                themeLiveDataGetValue = themeLiveData.getValue();
            }


            if (themeLiveDataGetValue != null) {
                // read themeLiveData.getValue().getScreenHeaderTextColor()
                themeScreenHeaderTextColor = themeLiveDataGetValue.getScreenHeaderTextColor();
                // read themeLiveData.getValue().getStatusBarColor()
                themeStatusBarColor = themeLiveDataGetValue.getStatusBarColor();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
                // The container reuses the header text color, so the two match after every pass.
                this.toolbar.setTitleTextColor(themeScreenHeaderTextColor);
                androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.toolbar, androidx.databinding.adapters.Converters.convertColorToDrawable(themeStatusBarColor));
                this.container.setTextColor(themeScreenHeaderTextColor);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): themeLiveData
        flag 1 (0x2L): null
    flag mapping end*/
}
