/*
 * Tints a status image with the positive-button colour of a plain ThemeColors value set through
 * setTheme. Nothing is observed: the local field count is 0 and onFieldChange always returns
 * false. The tint changes only when setTheme is called again, which sets bit 0x1 and requests a
 * rebind. executeBindings applies the tint when that bit or the full-rebind bit 0x2 is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;

import app.model.ThemeColors;
import app.res.IdResources;
import com.zennetec.sdk.mam.ui.views.TextView;
import com.zennetec.sdk.ui.views.IconView;

public class IconTintBinding extends IconImageBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The icon view and the two text views are found only by id, in slots 2 to 4; they have no
        // expressions.
        sViewsWithIds.put(IdResources.icon_view, 2);
        sViewsWithIds.put(IdResources.primary_text, 3);
        sViewsWithIds.put(IdResources.secondary_text, 4);
    }

    public IconTintBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private IconTintBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Only the root layout (slot 0) and the status image (slot 1) carry bindings, so only
        // their tags are cleared below.
        super(bindingComponent, root, 0
            , (AppCompatImageView) bindings[1]
            , (TextView) bindings[4]
            , (ConstraintLayout) bindings[0]
            , (IconView) bindings[2]
            , (TextView) bindings[3]
            );
        this.statusImage.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 passes the 0x3 mask, so the first pass tints the image even before setTheme
                // is called.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Unlike the LiveData bindings, id 184 here takes a ThemeColors value directly, and a
        // LiveData would fail the cast.
        if (184 == variableId) {
            setTheme((ThemeColors) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTheme(ThemeColors ScreenHeaderModel) {
        // No listener is registered, so only a new call to setTheme marks the binding dirty.
        this.mTheme = ScreenHeaderModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(184);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, since this binding registers no observed fields.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ThemeColors screenHeaderModel = mTheme;
        // Stays 0 if no theme has been set, so the image gets a tint list built from colour 0.
        int screenHeaderModelGetPositiveButtonColor = 0;

        // Mask 0x3 covers both bits. For example, the constructor's 0x2 with no theme set still
        // reaches the tint step with colour 0.
        if ((dirtyFlags & 0x3L) != 0) {
                if (screenHeaderModel != null) {
                    // read screenHeaderModel.getPositiveButtonColor()
                    screenHeaderModelGetPositiveButtonColor = screenHeaderModel.getPositiveButtonColor();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // image tinting needs API 21
            if (ViewDataBinding.getBuildSdkInt() >= 21) {
                this.statusImage.setImageTintList(Converters.convertColorToColorStateList(screenHeaderModelGetPositiveButtonColor));
            }
        }
    }
    // bit 0 (0x1L): screenHeaderModel, bit 1 (0x2L): full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
