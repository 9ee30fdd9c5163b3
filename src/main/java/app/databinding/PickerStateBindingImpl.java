/*
 * Binds a picker layout to a plain ThemeColors value and an observed loading LiveData. The layout
 * has a title, a number picker and positive and negative buttons. A theme change recolors both
 * buttons, the root background and the title background. Any dirty state also passes the theme and
 * the loading value to applyPickerTextColor for the picker.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.NumberPicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.zennetec.sdk.mam.ui.views.TextView;

import app.adapters.BindingAdapters;
import app.model.ThemeColors;

public class PickerStateBindingImpl extends PickerBindingBase  {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    // views
    @NonNull
    private final ConstraintLayout layoutRoot;
    // dirty flag
    private  long mDirtyFlags = -1L;

    public PickerStateBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private PickerStateBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The two nulls fill base-class view slots for which this layout supplies no view; slot 0
        // is the root layout, kept in a private field.
        super(bindingComponent, root, 1
            , (Button) bindings[3]
            , (Button) bindings[4]
            , (NumberPicker) bindings[2]
            , null
            , null
            , (TextView) bindings[1]
            );
        this.positiveButton.setTag(null);
        this.negativeButton.setTag(null);
        this.picker.setTag(null);
        this.layoutRoot = (ConstraintLayout) bindings[0];
        this.layoutRoot.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-invalidation bit; both masks in executeBindings, 0x6 and 0x7,
                // include it.
                mDirtyFlags = 4L;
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
            // Status here is a plain ThemeColors value, not LiveData, so it changes only through
            // this setter.
            setStatus((ThemeColors) variable);
        }
        else if (69 == variableId) {
            setLoading((LiveData<Boolean>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setStatus(@Nullable ThemeColors Status) {
        this.status = Status;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(184);
        super.requestRebind();
    }
    @Override
    public void setLoading(@Nullable LiveData<Boolean> Loading) {
        // Loading is observed in slot 0; value changes come back through onChangeEnabled and set
        // bit 0x1.
        updateLiveDataRegistration(0, Loading);
        this.loading = Loading;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeEnabled((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeEnabled(LiveData<Boolean> Enabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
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
        ThemeColors status = this.status;
        int layoutRootBackgroundColor = 0;
        int titleViewBackgroundColor = 0;
        int buttonTextColor = 0;
        LiveData<Boolean> loading = this.loading;
        Boolean loadingValue = null;

        if ((dirtyFlags & 0x7L) != 0) {
                // Colors are read only on status or full rebinds and stay 0 with a null status.
                // The loading value is read on any change and stays null if the LiveData is null.
                if ((dirtyFlags & 0x6L) != 0 && status != null) {
                    layoutRootBackgroundColor = status.getDialogBackgroundColor();
                    titleViewBackgroundColor = status.getStatusBarColor();
                    buttonTextColor = status.getPositiveButtonColor();
                }
                if (loading != null) {
                    loadingValue = loading.getValue();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // Both buttons use the positive-button color as their text color.
            this.positiveButton.setTextColor(buttonTextColor);
            this.negativeButton.setTextColor(buttonTextColor);
            ViewBindingAdapter.setBackground(this.layoutRoot, Converters.convertColorToDrawable(layoutRootBackgroundColor));
            ViewBindingAdapter.setBackground(this.titleView, Converters.convertColorToDrawable(titleViewBackgroundColor));
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Runs on any change and passes the raw status and the possibly null loading value, so
            // the adapter sets the picker's text color.
            BindingAdapters.applyPickerTextColor(this.picker, status, loadingValue);
        }
    }
}
