/*
 * Themes a status card from one LiveData of ThemeColors: the image, a divider, the root layout and
 * a title text. setStatus observes the LiveData in slot 0 and sets bit 0x1, and value changes come
 * back through onFieldChange to set it again. executeBindings swaps the flags to zero under the
 * lock, reads the current ThemeColors once and applies the separator, dialog background and title
 * text colours. It also passes the whole ThemeColors object to the image adapter.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ViewBindingAdapter;

public class CardStatusBinding extends StatusCardBinding {
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;

    public CardStatusBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 is the root layout, 1 the title, 2 the image and 3 the divider, in the
        // order the superclass constructor takes them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private CardStatusBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[2]
            , (android.view.View) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.zennetec.sdk.mam.ui.views.TextView) bindings[1]
            );
        // The tags were used only to locate these four views, so each is cleared once it is held
        // in a field.
        this.imageView.setTag(null);
        this.divider.setTag(null);
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The initial bit 0x2 falls inside mask 0x3, so the first pass applies colours
                // even with no status set.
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 184 is handled; a wrong object type makes the cast throw.
        if (184 == variableId) {
            setStatus((androidx.lifecycle.LiveData<app.model.ThemeColors>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setStatus(@Nullable androidx.lifecycle.LiveData<app.model.ThemeColors> Status) {
        // Registers the LiveData in observer slot 0 so that its value changes trigger
        // onChangeStatus.
        updateLiveDataRegistration(0, Status);
        this.mStatus = Status;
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
                return onChangeStatus((androidx.lifecycle.LiveData<app.model.ThemeColors>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeStatus(androidx.lifecycle.LiveData<app.model.ThemeColors> StatusLiveData, int fieldId) {
        // Only fieldId 0 marks the status dirty; other ids return false and cause no rebind.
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
            // Snapshot and reset under the lock, so a setter call during binding is kept for the
            // next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int colorsSeparatorColor = 0;
        int colorsDialogBackgroundColor = 0;
        androidx.lifecycle.LiveData<app.model.ThemeColors> status = mStatus;
        app.model.ThemeColors colors = null;
        int colorsTitleTextColor = 0;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null LiveData or null value leaves colors null.
                if (status != null) {
                    // read status.getValue()
                    colors = status.getValue();
                }


                // With colors null all three ints stay 0, so both backgrounds become transparent
                // colour 0 and the title text colour is 0.
                if (colors != null) {
                    // read colors.getSeparatorColor()
                    colorsSeparatorColor = colors.getSeparatorColor();
                    // read colors.getDialogBackgroundColor()
                    colorsDialogBackgroundColor = colors.getDialogBackgroundColor();
                    // read colors.getTitleTextColor()
                    colorsTitleTextColor = colors.getTitleTextColor();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Gets the ThemeColors object itself, which may be null.
            app.adapters.BindingAdapters.applyImageTheme(this.imageView, colors);
            // The divider is coloured by drawing a background of the separator colour.
            ViewBindingAdapter.setBackground(this.divider, Converters.convertColorToDrawable(colorsSeparatorColor));
            // The root layout takes the dialog background colour.
            ViewBindingAdapter.setBackground(this.rootLayout, Converters.convertColorToDrawable(colorsDialogBackgroundColor));
            this.titleText.setTextColor(colorsTitleTextColor);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): status
        flag 1 (0x2L): null
    flag mapping end*/
}
