/*
 * Binds a status row that shows an icon, an indicator and a title, and colors only the title text
 * from a ThemeColors item. There are no included layouts and no observed fields. The only triggers
 * for a pass are setItem and invalidateAll, each setting one bit in dirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.model.ThemeColors;
import app.res.IdResources;

import com.zennetec.sdk.mam.ui.views.TextView;

public class StatusIconBinding extends StatusIconBaseBinding {

    /**
     * Null because this layout has no includes.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    /**
     * The indicator and the icon are found by id into slots 2 and 3; slots 0 and 1 come from
     * binding tags.
     */
    @Nullable
    private static final SparseIntArray viewIndexes = new SparseIntArray();

    static {
        viewIndexes.put(IdResources.indicator, 2);
        viewIndexes.put(IdResources.icon, 3);
    }

    // bit 0: item, bit 1: invalidateAll
    private long dirtyFlags = -1;

    public StatusIconBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includedLayouts, viewIndexes));
    }

    private StatusIconBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observed local fields; nothing in this layout is watched for changes.
        super(bindingComponent, root, 0
                , (ImageView) bindings[3]
                , (LinearLayout) bindings[0]
                , (TextView) bindings[1]
                , (ImageView) bindings[2]
        );
        this.container.setTag(null);
        this.title.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 (0x2) is inside the 0x3 mask, so the title color is applied on the first pass
            // even if setItem is never called.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // With no includes, only this binding's own flags decide the answer.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 184 carries the theme item here; any other id returns false.
        if (184 == variableId) {
            setItem((ThemeColors) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable ThemeColors Item) {
        this.item = Item;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(184);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The switch is empty because no local fields are registered, so this method always
        // returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ThemeColors item = this.item;
        // Without an item, the title text color is set to 0.
        int itemTitleTextColor = 0;

        // Example: setItem leaves the flags at 0x1, and 0x1 & 0x3 is nonzero, so the title color
        // is reread and applied.
        if ((dirtyFlags & 0x3L) != 0) {

                if (item != null) {
                    // read item.titleTextColor
                    itemTitleTextColor = item.getTitleTextColor();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.title.setTextColor(itemTitleTextColor);
        }
    }
}
