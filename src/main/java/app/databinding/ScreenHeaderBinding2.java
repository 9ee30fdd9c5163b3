/*
 * Binds a screen header, made of a root layout, an icon and a title, to a LiveData of theme
 * colors. The setter registers the LiveData, so each new value marks bit 0x1 and requests a
 * rebind. executeBindings then paints the root background with the status bar color, and both the
 * title text and the icon tint with the header text color. The title is marked as an accessibility
 * header only on a full invalidate, since that value never changes.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.zennetec.sdk.mam.ui.views.TextView;

import app.adapters.BindingAdapters;
import app.model.ThemeColors;

public class ScreenHeaderBinding2 extends LiveItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray viewIdMap;
    private long mDirtyFlags;

    static {
        // Both are null, so all three views are found through binding tags rather than through
        // includes or ids.
        includes = null;
        viewIdMap = null;
    }

    public ScreenHeaderBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includes, viewIdMap));
    }

    private ScreenHeaderBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (ConstraintLayout) bindings[0]
                , (AppCompatImageView) bindings[1]
                , (TextView) bindings[2]
        );
        // Dirty bits: 0x1 means the theme LiveData changed and 0x2 a full invalidate. Mask 0x3 in
        // executeBindings covers either.
        this.mDirtyFlags = -1L;
        this.root.setTag(null);
        this.icon.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 184 is accepted. A value that is not a LiveData fails the cast.
        if (184 == variableId) {
            setData((LiveData<ThemeColors>) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onStateChanged((LiveData<ThemeColors>) object, fieldId);
        }
        return false;
    }

    private boolean onStateChanged(LiveData<ThemeColors> state, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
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
        int stateValueScreenHeaderTextColor = 0;
        int stateValueStatusBarColor = 0;
        ThemeColors stateValue = null;

        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LiveData<ThemeColors> data = this.mData;
        if ((dirtyFlags & 0x3L) != 0) {
            if (data != null) {
                stateValue = data.getValue();
            }


            // With no LiveData, or no value yet, both colors stay 0, so the background, the text
            // and the icon tint all get color 0.
            if (stateValue != null) {
                stateValueScreenHeaderTextColor = stateValue.getScreenHeaderTextColor();
                stateValueStatusBarColor = stateValue.getStatusBarColor();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            ViewBindingAdapter.setBackground(this.root, Converters.convertColorToDrawable(stateValueStatusBarColor));
            this.title.setTextColor(stateValueScreenHeaderTextColor);
            // setImageTintList exists only from API level 21, so on older builds the icon keeps
            // its own colors.
            if (getBuildSdkInt() >= 21) {
                this.icon.setImageTintList(Converters.convertColorToColorStateList(stateValueScreenHeaderTextColor));
            }
        }
        // Bit 0x2 is set only by invalidateAll, which the constructor calls. This constant flag is
        // therefore applied on the first pass and after any later full invalidate, not on each
        // theme change.
        if ((dirtyFlags & 0x2L) != 0) {

            app.ui4.BindingAdapters.setAccessibilityHeader(this.title, true);
        }
    }

    @Override
    public void setData(@Nullable LiveData<ThemeColors> data) {
        // Slot 0 matches case 0 in onFieldChange, so later values from this LiveData reach
        // onStateChanged.
        updateLiveDataRegistration(0, data);
        this.mData = data;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(184);
        super.requestRebind();
    }
}
