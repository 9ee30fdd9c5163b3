/*
 * Colours a status row from a LiveData of ThemeColors: the surface colour becomes the row
 * background and the secondary text colour becomes the status text colour. setStatus registers the
 * LiveData in observable slot 0 and marks bit 0x1, and values the LiveData emits mark the same bit
 * through onFieldChange. executeBindings takes and clears the bits, then applies both colours
 * whenever 0x1 or the full refresh bit 0x2 is set. The icon is held but not bound.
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
import androidx.lifecycle.LiveData;

import com.zennetec.sdk.mam.ui.views.TextView;

import app.model.ThemeColors;
import app.res.IdResources;

public class StatusRowBinding extends StatusRowBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdsMap;

    private long dirtyFlags = -1L;
    @NonNull
    private final LinearLayout rootLayout;

    static {
        includedLayouts = null;
        viewIdsMap = new SparseIntArray();
        // Only the icon is found by id, into slot 3; the other views are found by tag and have
        // their tags cleared in the constructor.
        viewIdsMap.put(IdResources.status_icon, 3);
    }

    public StatusRowBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includedLayouts, viewIdsMap));
    }

    private StatusRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 is the row background, 3 the icon and 1 the status text, in the base
        // constructor's order.
        super(bindingComponent, root, 1
                , (View) bindings[2]
                , (ImageView) bindings[3]
                , (TextView) bindings[1]
        );
        this.rowBackground.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.statusText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 184 is the only id accepted; any other id returns false and leaves the stored status
        // untouched.
        if (184 == variableId) {
                setStatus((LiveData<ThemeColors>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setStatus(@Nullable LiveData<ThemeColors> status) {
        // Replacing the registration detaches the observer from any earlier LiveData, so that
        // LiveData's emissions no longer mark this row dirty; null only detaches.
        updateLiveDataRegistration(0, status);
        this.status = status;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(184);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return updateStatusDirty((LiveData<ThemeColors>) object, fieldId);
        }
        return false;
    }
    private boolean updateStatusDirty(LiveData<ThemeColors> status, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x1L;
                }
                return true;
            }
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
        ThemeColors statusGetValue = null;
        androidx.lifecycle.LiveData<ThemeColors> status = this.status;
        int statusGetValueSurfaceColor = 0;
        int statusGetValueSecondaryTextColor = 0;

        if ((dirtyFlags & 0x3L) != 0) {
                // A null LiveData or one with no value leaves both colours at 0. The row then gets
                // a transparent background and a transparent text colour.
                if (status != null) {
                    statusGetValue = status.getValue();
                }

                if(statusGetValue != null) {
                    statusGetValueSurfaceColor = statusGetValue.getSurfaceColor();
                    statusGetValueSecondaryTextColor = statusGetValue.getSecondaryTextColor();
                }
        }
        // Example: a new value emitted by the LiveData sets 0x1. Since 0x1 & 0x3 is nonzero,
        // getValue is read again and both setters run on the next pass.
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.rowBackground, androidx.databinding.adapters.Converters.convertColorToDrawable(statusGetValueSurfaceColor));
            this.statusText.setTextColor(statusGetValueSecondaryTextColor);
        }
    }
    /* flag mapping
        flag 0 (0x1L): status
        flag 1 (0x2L): null
        flag mapping end*/
}
