/*
 * Applies ThemeColors to a card: a ripple on the root, a solid background behind the avatar view,
 * and colours for the primary and secondary text. mDirtyFlags uses bit 1 for a changed item and
 * bit 2 for a full invalidate. setItem stores the item, sets bit 1 and requests a rebind.
 * executeBindings takes and clears the flags under the lock, then reapplies all colours when
 * either bit is set.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.zennetec.sdk.mam.ui.views.TextView;
import com.zennetec.sdk.ui.views.NowImageView;

import app.adapters.BindingAdapters;
import app.model.ThemeColors;
import com.zennetec.mobilesky.R;

public class ItemCardBinding4 extends ItemCardBinding4Base {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags = -1L;

    static {
        // Only the icon and the text container are found by id, in slots 4 and 5. Slots 0 to 3
        // come from tags in the layout.
        sViewsWithIds.put(R.id.itemIcon, 4);
        sViewsWithIds.put(R.id.itemTextContainer, 5);
    }

    public ItemCardBinding4(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: four tagged views (0 to 3) plus the two id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ItemCardBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The avatar view comes from slot 3, the primary and secondary texts from slots 1 and 2,
        // and the root from slot 0.
        super(bindingComponent, root, 0, (ConstraintLayout)bindings[0], (NowImageView)bindings[4], (View)bindings[3], (com.zennetec.sdk.mam.ui.views.TextView)bindings[1], (com.zennetec.sdk.mam.ui.views.TextView)bindings[2], (LinearLayout)bindings[5]);
        this.rootLayout.setTag((Object)null);
        this.avatarView.setTag((Object)null);
        this.primaryText.setTag((Object)null);
        this.secondaryText.setTag((Object)null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 2 marks a full invalidate, and the 3L mask in executeBindings includes it, so
            // the first bind applies colours even if no item was ever set.
            this.mDirtyFlags = 2L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags == 0L ? false : true;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 184 is the variable id of item, and any other id is reported as not set.
        if (184 == variableId) {
            this.setItem((ThemeColors)variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    public void setItem(@Nullable ThemeColors item) {
        this.item = item;
        synchronized(this) {
            // ORs in bit 1 so that a pending full invalidate (bit 2) is kept.
            this.mDirtyFlags |= 1L;
        }

        // Notifies observers of the item property, then schedules a rebind instead of binding at
        // once.
        this.notifyPropertyChanged(184);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        ThemeColors item = this.item;
        int backgroundColor = 0;
        int negativeButtonColor = 0;
        int rippleColor = 0;
        int titleTextColor = 0;
        // A null item leaves every colour at 0. For example, after invalidateAll with no item,
        // dirtyFlags is 2, 2 & 3 is nonzero, and all views receive colour 0.
        if ((dirtyFlags & 3L) != 0L && item != null) {
            backgroundColor = item.getBackgroundColor();
            negativeButtonColor = item.getNegativeButtonColor();
            rippleColor = item.getRippleColor();
            titleTextColor = item.getTitleTextColor();
        }

        Drawable backgroundDrawable = null;
        if ((dirtyFlags & 3L) != 0L) {
            // The ripple is reapplied on every pass, together with the colours, whenever bit 1 or
            // bit 2 is set.
            BindingAdapters.applyRipple(this.rootLayout, rippleColor);
            // The background colour is turned into a ColorDrawable for the avatar view, so colour
            // 0 yields a fully transparent background.
            backgroundDrawable = Converters.convertColorToDrawable(backgroundColor);
            ViewBindingAdapter.setBackground(this.avatarView, backgroundDrawable);
            this.primaryText.setTextColor(titleTextColor);
            this.secondaryText.setTextColor(negativeButtonColor);
        }

    }
}
