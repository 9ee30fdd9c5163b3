/*
 * Maps the time series header's views into an array by id and keeps dirty flag bits for its one
 * theme variable. The public constructor fills a seven-entry array through mapBindings and passes
 * entries 1 to 6 to the base constructor in field order. setStatus and invalidateAll only raise
 * bits and request a rebind. The rebind pass then clears them without writing any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.model.ThemeColors;
import com.zennetec.sdk.mam.ui.views.TextView;

/**
 * Binds header_layout_time_series: the header texts, the detail arrow and the separator (slots 1 to 6); the theme LiveData is stored for the holders, which colour the texts themselves.
 */
public class HeaderLayoutTimeSeriesBindingImpl extends HeaderLayoutTimeSeriesBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These indexes must agree with the casts in the private constructor. For example, value
        // at 6 becomes the value field and separator_view at 4 becomes separatorView.
        sViewsWithIds.put(com.zennetec.mobilesky.R.id.description1, 1);
        sViewsWithIds.put(com.zennetec.mobilesky.R.id.label_text, 2);
        sViewsWithIds.put(com.zennetec.mobilesky.R.id.navigation_arrow, 3);
        sViewsWithIds.put(com.zennetec.mobilesky.R.id.separator_view, 4);
        sViewsWithIds.put(com.zennetec.mobilesky.R.id.title, 5);
        sViewsWithIds.put(com.zennetec.mobilesky.R.id.value, 6);
    }

    /**
     * 0x1 stands for a status change and 0x2 for invalidateAll. The starting -1 has every bit set
     * until the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public HeaderLayoutTimeSeriesBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven entries, so index 6, the highest mapped one, fits in the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private HeaderLayoutTimeSeriesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 local fields, so the status LiveData is not observed and its value changes
        // start no rebind from here.
        super(bindingComponent, root, 0
                , (TextView) bindings[1]
                , (TextView) bindings[2]
                , (View) bindings[3]
                , (View) bindings[4]
                , (TextView) bindings[5]
                , (TextView) bindings[6]
        );

        // Clears the root's existing tag and then stores this binding on the view through
        // setRootTag.
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than ORs, which drops a pending 0x1 bit but keeps the flags
            // non-zero.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts no id, so the typed setStatus is the only way in.
        return false;
    }

    @Override
    public void setStatus(@Nullable LiveData<ThemeColors> status) {
        this.mStatus = status;
        synchronized (this) {
            // OR keeps a pending invalidation. For example, flags of 0x2 become 0x3.
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Resets the flags to zero without reading mStatus, so repeated rebinds change nothing
            // on screen.
            mDirtyFlags = 0;
        }
    }
}
