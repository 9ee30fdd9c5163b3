/*
 * Shows a title and a subtitle in two text views inside a linear layout, both tinted with the
 * negative button colour of a theme colours item. Three setters, reached directly or through
 * setVariable ids 106, 184 and 196, store their value and each set one dirty bit: 0x1 for the
 * title, 0x2 for the item, 0x4 for the subtitle. invalidateAll sets 0x8. executeBindings clears
 * the flags under the lock and updates only the views whose inputs changed. Nothing is observed,
 * so edits inside the item show only after setItem is called again.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class DebugDrawerTransactionDetailAttributeBinding extends ItemHeaderBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final com.zennetec.sdk.mam.ui.views.TextView titleView;
    @NonNull
    private final com.zennetec.sdk.mam.ui.views.TextView subtitleView;

    public DebugDrawerTransactionDetailAttributeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Three views are collected: the root layout at index 0, the title at 1 and the subtitle
        // at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private DebugDrawerTransactionDetailAttributeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are zero observed fields, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleView = (com.zennetec.sdk.mam.ui.views.TextView) bindings[1];
        this.titleView.setTag(null);
        this.subtitleView = (com.zennetec.sdk.mam.ui.views.TextView) bindings[2];
        this.subtitleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Flag 0x8 is part of every mask in executeBindings, so an invalidation refreshes
                // the colour and both texts.
                mDirtyFlags = 0x8L;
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
        // Any other id returns false and changes nothing, so the caller learns this layout has no
        // such variable.
        boolean variableSet = true;
        if (106 == variableId) {
            setTitle((String) variable);
        }
        else if (184 == variableId) {
            setItem((app.model.ThemeColors) variable);
        }
        else if (196 == variableId) {
            setSubtitle((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTitle(@Nullable String title) {
        this.mTitle = title;
        synchronized(this) {
                mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(106);
        super.requestRebind();
    }
    @Override
    public void setItem(@Nullable app.model.ThemeColors item) {
        this.mItem = item;
        synchronized(this) {
                mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(184);
        super.requestRebind();
    }
    @Override
    public void setSubtitle(@Nullable String subtitle) {
        this.mSubtitle = subtitle;
        synchronized(this) {
                mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(196);
        super.requestRebind();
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
        java.lang.String title = mTitle;
        app.model.ThemeColors item = mItem;
        int itemNegativeButtonColor = 0;
        java.lang.String subtitle = mSubtitle;

        // Mask 0xa is the item flag 0x2 plus the invalidate flag 0x8. With a null item the colour
        // stays 0, which makes both texts transparent.
        if ((dirtyFlags & 0xaL) != 0) {



                if (item != null) {
                    // read item.getNegativeButtonColor()
                    itemNegativeButtonColor = item.getNegativeButtonColor();
                }
        }
        if ((dirtyFlags & 0xaL) != 0) {

            this.titleView.setTextColor(itemNegativeButtonColor);
            this.subtitleView.setTextColor(itemNegativeButtonColor);
        }
        // Mask 0x9 is the title flag 0x1 plus 0x8. Example: setSubtitle alone gives flags 0x4, and
        // 0x4 & 0x9 is zero, so the title text is left untouched.
        if ((dirtyFlags & 0x9L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, title);
        }
        // Mask 0xc is the subtitle flag 0x4 plus the invalidate flag 0x8.
        if ((dirtyFlags & 0xcL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, subtitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): title
        flag 1 (0x2L): item
        flag 2 (0x4L): subtitle
        flag 3 (0x8L): null
    flag mapping end*/
}
