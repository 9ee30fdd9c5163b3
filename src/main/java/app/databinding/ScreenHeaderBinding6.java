/*
 * Colors a screen header from one ThemeColors item. The root gets the dialog background color, and
 * the accent view gets a drawable from the header background color. The icon tint and title text
 * share the title text color, and the subtitle gets the negative button color. setItem and
 * invalidateAll set bits in flagsLow and request a rebind, and executeBindings clears them and
 * reapplies all five views together.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ViewBindingAdapter;

import app.adapters.BindingAdapters;
import app.model.ThemeColors;

import com.zennetec.sdk.mam.ui.views.TextView;
import com.zennetec.sdk.ui.views.NowImageView;

public class ScreenHeaderBinding6 extends ScreenHeaderBinding6Base {

    /**
     * Bits: 1 means the item changed, and 2 means a full refresh. The -1 start value is replaced
     * by the constructor's invalidateAll.
     */
    private long flagsLow = -1;

    public ScreenHeaderBinding6(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ScreenHeaderBinding6(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // All five views come from layout tags, so sViewsWithIds stays null; index 0 is the root
        // layout.
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[0], (View) bindings[4], (NowImageView) bindings[3], (TextView) bindings[1], (TextView) bindings[2]);
        this.rootLayout.setTag(null);
        this.accentView.setTag(null);
        this.iconView.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized(this) {
                flagsLow = 0x2L;
        }
        requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (flagsLow != 0) {
                return true;
            }
        }
        return false;
    }
    
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only this one variable id is accepted; any other returns false.
        if (184 == variableId) {
            setItem((ThemeColors) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(ThemeColors item) {
        this.item = item;
        synchronized(this) {
            flagsLow |= 1L;
        }
        notifyPropertyChanged(184);
        super.requestRebind();
    }
    
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the local field count passed up is 0), so every
        // field change is ignored.
        switch (localFieldId) {
            default :
                return false;
        }
    }
    
    private static final IncludedLayouts sIncludes = null;
    
    private static final SparseIntArray sViewsWithIds = null;
    
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = flagsLow;
            flagsLow = 0;
        }
        ThemeColors item = this.item;
        int accentViewColor = 0;
        int iconViewNarrow$Int = 0;
        int rootLayoutColor = 0;
        int titleTextSecondaryButtonColor = 0;
        // A null item leaves every color at 0, and these zeros are still applied below. Clearing
        // the item therefore resets the header colors rather than keeping the old ones.
        if (((dirtyFlags & 3) != 0)) {
                if (item != null) {
                    accentViewColor = item.getHeaderBackgroundColor();
                    titleTextSecondaryButtonColor = item.getNegativeButtonColor();
                    rootLayoutColor = item.getDialogBackgroundColor();
                    // One getter feeds two views, the icon tint and the title text.
                    iconViewNarrow$Int = item.getTitleTextColor();
                }
        }
        if (((dirtyFlags & 3) != 0)) {
            this.rootLayout.setBackgroundColor(rootLayoutColor);
            ViewBindingAdapter.setBackground(this.accentView, Converters.convertColorToDrawable(accentViewColor));
            // The icon is tinted through ViewAdapters.setTint, not through setImageTintList, so no
            // SDK check guards it here.
            views.ViewAdapters.setTint(this.iconView, iconViewNarrow$Int);
            this.titleText.setTextColor(iconViewNarrow$Int);
            this.subtitleText.setTextColor(titleTextSecondaryButtonColor);
        }
    }
    
}
