/*
 * Concrete binding that tints a progress row from one ThemeColors value. The icon takes the icon
 * color, the label takes the secondary text color, and the progress view themes itself from the
 * whole object. A theme set through setTheme or through setVariable with id 184 marks bit 0x1, and
 * invalidateAll marks bit 0x2; either bit makes executeBindings apply every color.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ProgressRowBinding extends ProgressRowBindingBase  {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    public ProgressRowBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // No views are found by id, so all four array slots come from binding tags, and each
        // view's tag is cleared below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ProgressRowBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.zennetec.sdk.mam.ui.views.TextView) bindings[2]
            , (com.zennetec.nowviews.ProgressView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            );
        this.rootLayout.setTag(null);
        this.labelView.setTag(null);
        this.progressView.setTag(null);
        this.iconView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 means rebind everything, and it alone passes the 0x3 test in
                // executeBindings.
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
        if (184 == variableId) {
            setTheme((app.model.ThemeColors) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTheme(@Nullable app.model.ThemeColors Theme) {
        this.theme = Theme;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(184);
        super.requestRebind();
    }

    /**
     * The row observes no LiveData or observable fields, so no field change ever triggers a rebind
     * here.
     */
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
            mDirtyFlags = 0;
        }
        app.model.ThemeColors theme = this.theme;
        int themeIconColor = 0;
        int themeProgressTextColor = 0;

        if ((dirtyFlags & 0x3L) != 0) {
                // When theme is null both colors stay 0, which is fully transparent, while
                // applyTheme still receives the null theme.
                if (theme != null) {
                    // read theme.getIconColor()
                    themeIconColor = theme.getIconColor();
                    // read theme.getProgressTextColor()
                    themeProgressTextColor = theme.getSecondaryTextColor();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
                this.labelView.setTextColor(themeProgressTextColor);
                com.zennetec.nowviews.ProgressView.applyTheme(this.progressView, theme);
            // ImageView.setImageTintList exists only from API 21, so on older devices the icon
            // keeps its untinted image.
            if(getBuildSdkInt() >= 21) {
                this.iconView.setImageTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(themeIconColor));
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): theme
        flag 1 (0x2L): null
    flag mapping end*/
}
