/*
 * Applies a ThemeColors object to a screen header: the toolbar gets the header background color as
 * a drawable, and the title view gets the header text color. setScreenHeader stores the object,
 * marks bit 0x1 and requests a rebind. invalidateAll marks bit 0x2, which also makes the title an
 * accessibility header. Nothing is observed, so a change inside the stored object is not shown
 * until a setter or invalidateAll runs again.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ViewBindingAdapter;

import app.model.ThemeColors;
import app.res.IdResources;

public class ScreenHeaderBinding4 extends ScreenHeaderBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final android.util.SparseIntArray viewIds = new android.util.SparseIntArray();
    static {
        // The header container has no binding expression, so it is found by id and placed in slot
        // 2. Slots 0 and 1 come from layout tags.
        viewIds.put(IdResources.headerContainer, 2);
    }

    public ScreenHeaderBinding4(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewIds));
    }
    private ScreenHeaderBinding4(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 declares no observed fields, which matches onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (com.zennetec.nowviews.ThemedToolbar) bindings[0]
            , (com.zennetec.sdk.mam.ui.views.TextView) bindings[1]
            );
        this.toolbar.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
            setScreenHeader((ThemeColors) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setScreenHeader(@Nullable ThemeColors ScreenHeader) {
        this.mScreenHeader = ScreenHeader;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(184);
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
        ThemeColors screenHeader = mScreenHeader;
        long screenHeaderFlags = dirtyFlags & 0x3L;
        int screenHeaderTextColor;
        int screenHeaderBackgroundColor;
        // With a null ThemeColors, both colors fall back to 0 and are still written when a bit in
        // 0x3 is set.
        if (screenHeaderFlags != 0 && screenHeader != null) {
            screenHeaderTextColor = screenHeader.getScreenHeaderTextColor();
            screenHeaderBackgroundColor = screenHeader.getScreenHeaderBackgroundColor();
        } else {
            screenHeaderTextColor = 0;
            screenHeaderBackgroundColor = 0;
        }
        if (screenHeaderFlags != 0) {
            ViewBindingAdapter.setBackground(this.toolbar, Converters.convertColorToDrawable(screenHeaderBackgroundColor));
            this.titleView.setTextColor(screenHeaderTextColor);
        }
        // Only bit 0x2 applies this constant flag, so it runs after construction or invalidateAll,
        // not on each setScreenHeader call.
        if ((dirtyFlags & 0x2L) != 0) {
            app.ui4.BindingAdapters.setAccessibilityHeader(this.titleView, true);
        }
    }
    private long mDirtyFlags = 0xffffffffffffffffL;
}
