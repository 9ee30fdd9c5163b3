/*
 * Binds a floor-switcher item and a ThemeColors object onto a status row with an icon, an
 * indicator view, a root background view and a text label. setThemeColors marks bit 0x1, setItem
 * marks 0x2 and invalidateAll sets 0x4. executeBindings reads only the groups whose masks match,
 * then pushes colors, icon theming, icon visibility and the display text. Neither input is
 * observed, so changes inside them appear only after a setter or invalidateAll runs again.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import app.adapters.BindingAdapters;
import app.model.ThemeColors;
import com.zennetec.mobilesky.repository.ReferenceListItem;
import com.zennetec.sdk.mam.ui.views.TextView;
import com.zennetec.sdk.rest.models.application.report.documents.templates.SGVItem;
import custommap.ParameterCustomMapFloorSwitcherItem;

public class ReportStatusBinding2 extends StatusBindingBase2 {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Bit 0x1 is the theme, 0x2 the item and 0x4 a full rebind. It starts at -1 so the binding
     * counts as pending before the first invalidateAll.
     */
    private long mDirtyFlags = -1L;
    public ReportStatusBinding2(DataBindingComponent bindingComponent, View root) {
        // Four slots, all taken from the layout: 0 is the root, also used as floorView, 1 the
        // text, 2 the icon and 3 the indicator. No views are mapped by id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ReportStatusBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            , (View) bindings[3]
            , (ConstraintLayout) bindings[0]
            , (TextView) bindings[1]
            );
        this.statusIcon.setTag(null);
        this.indicatorView.setTag(null);
        this.floorView.setTag(null);
        this.statusText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 184 carries the theme colors and 139 the item. Both go through their typed setters so
        // the dirty bits and notifications stay consistent.
        if (184 == variableId) {
            setThemeColors((ThemeColors) variable);
        }
        else if (139 == variableId) {
            setItem((ParameterCustomMapFloorSwitcherItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ThemeColors item = mThemeColors;
        int itemIndicatorColor = 0;
        int itemGetDialogBackgroundColor = 0;
        int itemGetTitleTextColor = 0;
        ReferenceListItem statusReferenceListItem = null;
        SGVItem statusReferenceListItemItem = null;
        String statusReferenceListItemItemDisplayValue = null;
        boolean statusSelected = false;
        ParameterCustomMapFloorSwitcherItem status = mItem;

        // 0x5 means a theme change or a full rebind. A null theme leaves the indicator, background
        // and text colors at 0.
        if ((dirtyFlags & 0x5L) != 0) {
                if (item != null) {
                    itemIndicatorColor = item.getSelectedIndicatorColor();
                    itemGetDialogBackgroundColor = item.getDialogBackgroundColor();
                    itemGetTitleTextColor = item.getTitleTextColor();
                }
        }
        // 0x6 means an item change or a full rebind. The display value is reached through three
        // nullable steps, and a null at any step leaves the text null. For example, a reference
        // list item with no inner item yields null text, while isSelected is still read.
        if ((dirtyFlags & 0x6L) != 0) {
                if (status != null) {
                    // read Status.getReferenceListItem()
                    statusReferenceListItem = status.getReferenceListItem();
                    // read Status.isSelected()
                    statusSelected = status.isSelected();
                }
                if (statusReferenceListItem != null) {
                    // read Status.getReferenceListItem().item()
                    statusReferenceListItemItem = statusReferenceListItem.getItem();
                }

                if (statusReferenceListItemItem != null) {
                    // read Status.getReferenceListItem().item().getDisplayValue()
                    statusReferenceListItemItemDisplayValue = statusReferenceListItemItem.getDisplayValue();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // The adapter receives the whole ThemeColors object, which may be null at this point.
            BindingAdapters.applyImageTheme(this.statusIcon, item);
            ViewBindingAdapter.setBackground(this.indicatorView, Converters.convertColorToDrawable(itemIndicatorColor));
            ViewBindingAdapter.setBackground(this.floorView, Converters.convertColorToDrawable(itemGetDialogBackgroundColor));
            this.statusText.setTextColor(itemGetTitleTextColor);
        }
        if ((dirtyFlags & 0x6L) != 0) {
                // Uses the setVisible from app.ui4, not from the imported app.adapters class. The
                // icon's visibility follows isSelected.
                app.ui4.BindingAdapters.setVisible(this.statusIcon, statusSelected);
            TextViewBindingAdapter.setText(this.statusText, statusReferenceListItemItemDisplayValue);
        }
    }

    @Override
    public void setThemeColors(ThemeColors item) {
        this.mThemeColors = item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(184);
        super.requestRebind();
    }
    @Override
    public void setItem(ParameterCustomMapFloorSwitcherItem status) {
        // Toggling selection on the same object is redrawn only after setItem or invalidateAll is
        // called again.
        this.mItem = status;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(139);
        super.requestRebind();
    }
}
