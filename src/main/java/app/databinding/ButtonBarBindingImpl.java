/*
 * Binds a LiveData of ThemeColors to a card that holds two image buttons. Each button gets the
 * dialog background colour as its background and the title text colour through
 * ViewAdapters.setTint. Setters and LiveData callbacks only set bits in mDirtyFlags under the
 * instance lock and ask for a rebind. executeBindings later takes and clears those bits, and it
 * touches the views only when bit 1 (item) or bit 2 (full invalidate) is set. The LiveData sits in
 * observer slot 0, which onFieldChange routes back to onItemChanged.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;

import views.ViewAdapters;
import app.model.ThemeColors;

public class ButtonBarBindingImpl extends ZoomControlsBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Pending-change bits: 1 means the item or its value changed, and 2 means everything must be
     * rebound. The field starts with all bits set, but the constructor's invalidateAll overwrites
     * it with 2.
     */
    private long mDirtyFlags = -1L;

    public ButtonBarBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings collects the layout's three views into an array indexed 0 to 2, and the
        // private constructor casts those entries into the card and the two buttons.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ButtonBarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (CardView) bindings[0]
            , (ImageButton) bindings[1]
            , (ImageButton) bindings[2]
            );
        this.buttonBarMaterialCardView.setTag(null);
        this.secondary.setTag(null);
        this.thumb2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    private boolean onItemChanged(LiveData<ThemeColors> item, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
                return true;
            }
        }
        return false;
    }

    @Override
    public void setItem(LiveData<ThemeColors> item) {
        // Slot 0 is the only observed field, since the superclass gets a local field count of 1.
        // Registering here makes later value changes of this LiveData arrive through onFieldChange
        // with localFieldId 0.
        updateLiveDataRegistration(0, item);
        this.mItem = item;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(184);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        LiveData<ThemeColors> itemData = mItem;
        // Mask 3 covers the item bit and the invalidate bit. After the constructor (flags 2) or
        // setItem (flags 1) the colours are therefore re-read, and a pass with neither bit leaves
        // the views alone.
        long itemFlags = dirtyFlags & 3L;
        int itemDialogBackgroundColor;
        int itemTitleTextColor;
        if (itemFlags != 0L) {
            ThemeColors item;
            if (itemData != null) {
                item = itemData.getValue();
            } else {
                item = null;
            }
            if (item != null) {
                itemDialogBackgroundColor = item.getDialogBackgroundColor();
                itemTitleTextColor = item.getTitleTextColor();
            } else {
                // A null LiveData or a null current value falls back to colour 0 for both the
                // background and the tint.
                itemDialogBackgroundColor = 0;
                itemTitleTextColor = 0;
            }
        } else {
            itemDialogBackgroundColor = 0;
            itemTitleTextColor = 0;
        }
        if (itemFlags != 0L) {
            ViewBindingAdapter.setBackground(this.secondary, Converters.convertColorToDrawable(itemDialogBackgroundColor));
            ViewAdapters.setTint(this.secondary, itemTitleTextColor);
            ViewBindingAdapter.setBackground(this.thumb2, Converters.convertColorToDrawable(itemDialogBackgroundColor));
            ViewAdapters.setTint(this.thumb2, itemTitleTextColor);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        return onItemChanged((LiveData) object, fieldId);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet;
        if (184 == variableId) {
            setItem((LiveData) variable);
            variableSet = true;
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
