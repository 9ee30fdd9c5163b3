/*
 * Binds a status label whose title and subtitle share one text color taken from a ThemeColors
 * value. setStatus stores the value, sets bit 0x1 and requests a rebind. executeBindings snapshots
 * and clears the bits, reads the title text color and pushes it to both texts. Nothing is
 * observed, so only setStatus or invalidateAll leads to a redraw.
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

public class StatusLabelBinding3 extends StatusBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * The label container and dismiss views are found by id into slots 3 and 4, and the
     * constructor casts both to ImageView.
     */
    private static final SparseIntArray indexByViewId = new SparseIntArray();

    static {
        indexByViewId.put(IdResources.label_container, 3);
        indexByViewId.put(IdResources.dismiss, 4);
    }

    // 0x1: status changed, 0x2: full rebind requested
    private long dirtyFlags = -1;

    public StatusLabelBinding3(@NonNull DataBindingComponent c, @NonNull View root) {
        this(c, root, ViewDataBinding.mapBindings(c, root, 5, includes, indexByViewId));
    }

    private StatusLabelBinding3(DataBindingComponent c, View root, Object[] bindings) {
        // Zero local fields: the ThemeColors is held directly rather than registered for change
        // events.
        super(c, root, 0, (ImageView) bindings[4]
, (TextView) bindings[2]
, (LinearLayout) bindings[0]
, (TextView) bindings[1]
, (ImageView) bindings[3]
);

        this.subtitleText.setTag(null);

        this.container.setTag(null);

        this.titleText.setTag(null);

        this.setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 marks a full rebind and is covered by the 0x3 mask, so both text colors are
            // reapplied.
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (184 == variableId) {
            setStatus((ThemeColors) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setStatus(@Nullable ThemeColors Status) {
       this.status = Status;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(184);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed, so every local field id returns false.
        switch (localFieldId) {
            case 0 :
            return false;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under one lock, so a setStatus call made during this pass stays dirty
        // for the next one.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ThemeColors Status = this.status;
        int dynamicPropertyTextColor = 0;

        // The color stays 0 when Status is null, and when either bit is set that 0 is still pushed
        // to both texts.
        if ((dirtyFlags & 0x3L) != 0) {

                    if (Status != null) {
                        dynamicPropertyTextColor = Status.getTitleTextColor();
                    }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.subtitleText.setTextColor(dynamicPropertyTextColor);
            this.titleText.setTextColor(dynamicPropertyTextColor);
        }
    }
}
