/*
 * Applies a single theme to a sheet header made of a close button, a title, a subtitle and a frame
 * container. setState stores the theme and sets bit 0x1, and invalidateAll sets 0x2.
 * executeBindings runs its colour updates when either bit is present (mask 0x3). No observable
 * fields are registered, so only setState or invalidateAll cause a rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.res.IdResources;

public class SheetHeaderBinding extends SheetBindingBase {

    /**
     * There are no included layouts; the content layout and scroll view sit in slots 4 and 5
     * without binding expressions.
     */
    private static final IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewIndexes;
    static {
        viewIndexes = new SparseIntArray();
        viewIndexes.put(IdResources.content_layout, 4);
        viewIndexes.put(IdResources.scroll_view, 5);
    }
    // views
    @NonNull
    private final FrameLayout container;

    public SheetHeaderBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: 0 to 3 are tagged views and 4 and 5 come from viewIndexes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includedLayouts, viewIndexes));
    }
    private SheetHeaderBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[1]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.ScrollView) bindings[5]
            , (com.zennetec.sdk.mam.ui.views.TextView) bindings[3]
            , (com.zennetec.sdk.mam.ui.views.TextView) bindings[2]
            );
        this.closeButton.setTag(null);
        this.container = (android.widget.FrameLayout) bindings[0];
        this.container.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is inside the 0x3 mask, so a full invalidation re-applies every colour.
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
            setState((app.model.ThemeColors) variable);
        }
        else {
            // Any id other than 184 is rejected with false.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setState(@Nullable app.model.ThemeColors State) {
        this.state = State;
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
            // Read and cleared under the lock so that a setState during this pass triggers another
            // one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final app.model.ThemeColors state = this.state;

        int stateGetBackgroundColor = 0;
        int stateGetBackgroundColor1 = 0;
        int stateGetTextColor = 0;
        int stateGetSubTextColor = 0;

        if ((dirtyFlags & 0x3L) != 0) {


            // With a null theme every colour stays 0, so backgrounds, text and the button tint
            // become fully transparent.
            if (state != null) {
                stateGetBackgroundColor = state.getPrimaryColor();
                stateGetBackgroundColor1 = state.getBackgroundColor();
                stateGetTextColor = state.getTextColor();
                stateGetSubTextColor = state.getAccentColor();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // setImageTintList is only called from API 21 on; below that the close button keeps
            // its drawable's own colours.
            if(getBuildSdkInt() >= 21) {
                // api target 21

                this.closeButton.setImageTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(stateGetSubTextColor));
            }
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.container, androidx.databinding.adapters.Converters.convertColorToDrawable(stateGetBackgroundColor1));
            // The title sits on the accent colour with primary-colour text, while the container
            // and subtitle share the background colour and the subtitle text uses the text colour.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.titleView, androidx.databinding.adapters.Converters.convertColorToDrawable(stateGetSubTextColor));
            this.titleView.setTextColor(stateGetBackgroundColor);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.subtitleView, androidx.databinding.adapters.Converters.convertColorToDrawable(stateGetBackgroundColor1));
            this.subtitleView.setTextColor(stateGetTextColor);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): state
        flag 1 (0x2L): null
    flag mapping end*/
}
