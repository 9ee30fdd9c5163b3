/*
 * Binds a two-line text row: the title string goes to the first TextView, the subtitle to
 * subtitleView, and a ThemeColors value colors both. Each setter marks one bit and requests a
 * rebind, and executeBindings updates only the views whose inputs changed.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.model.ThemeColors;
import com.zennetec.sdk.mam.ui.views.TextView;

public class TextPairBinding extends BaseTextPairBinding  {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // No includes or id-only views; mapBindings fills three slots, cast below to the root
        // LinearLayout, the title TextView and subtitleView.
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * Bits: 0x1 title, 0x2 valueModel, 0x4 subtitle, 0x8 invalidateAll.
     */
    private long mDirtyFlags;
    private final LinearLayout mboundView0;
    private final TextView mboundView1;

    public TextPairBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(
                bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private TextPairBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[2]
        );
        // All bits are set until invalidateAll narrows the flags to 0x8.
        this.mDirtyFlags = -1;
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.subtitleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Unknown ids return false; a value of the wrong type for a known id throws
        // ClassCastException at the cast.
        if (106 == variableId) {
            setTitle((String) variable);
        }
        else if (184 == variableId) {
            setValueModel((ThemeColors) variable);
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
        public void setTitle(String title) {
            this.title = title;
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(106);
            super.requestRebind();
        }
    @Override
    public void setValueModel(ThemeColors valueModel) {
        this.valueModel = valueModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(184);
        super.requestRebind();
    }
    @Override
    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(196);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing here is observed, so field changes never mark bits; only the setters do.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Flags are snapshot and cleared under the lock, so a setter racing this pass triggers a
        // further pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String title = this.title;
        ThemeColors valueModel = this.valueModel;
        String valueSubtitle = this.subtitle;
        int subTitleColor;
        int titleColor;
        // Colors are read on a value change or a full pass; with a null valueModel both become 0,
        // a fully transparent color.
        if ((dirtyFlags & 0xa) != 0 && valueModel != null) {
            subTitleColor = valueModel.getSecondaryTextColor();
            titleColor = valueModel.getTextColor();
        } else {
            subTitleColor = 0;
            titleColor = 0;
        }
        // Each mask pairs one input bit with 0x8: 0x9 title, 0xa colors, 0xc subtitle. Example:
        // setSubtitle alone sets 0x4, so only 0xc matches and the title and colors stay as they
        // were.
        if ((dirtyFlags & 0x9) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, title);
        }
        if ((dirtyFlags & 0xa) != 0) {
            this.mboundView1.setTextColor(titleColor);
            this.subtitleView.setTextColor(subTitleColor);
        }
        if ((dirtyFlags & 0xc) != 0) {
            TextViewBindingAdapter.setText(this.subtitleView, valueSubtitle);
        }
    }
}
