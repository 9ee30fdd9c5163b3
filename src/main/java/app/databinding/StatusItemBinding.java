/*
 * Binds a status banner row. A ThemeColors LiveData supplies a background colour for one view and
 * a single content colour, which is used both as the icon tint and as the label's text colour. The
 * LiveData is observed as local field 0, so setStatus and later value changes both set bit 0x1,
 * while invalidateAll sets 0x2. executeBindings takes and clears the mask under the lock and
 * repaints all three views when either bit is set.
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
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.zennetec.sdk.mam.ui.views.TextView;

import app.model.ThemeColors;

public class StatusItemBinding extends StatusItemBindingBase {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDED_LAYOUTS = null;

    @Nullable
    private static final SparseIntArray VIEW_IDS = null;

    /**
     * Starting at -1 keeps the binding pending until the constructor's invalidateAll narrows the
     * mask to 0x2.
     */
    private long dirtyFlags = -1;

    private final LinearLayout rootView;

    public StatusItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots hold the root and the three views passed to the superclass.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, INCLUDED_LAYOUTS, VIEW_IDS));
    }

    private StatusItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable local field, used for the status LiveData.
        super(bindingComponent, root, 1, (View) bindings[3], (ImageView) bindings[2], (TextView) bindings[1]);
        backgroundView.setTag(null);
        iconView.setTag(null);
        rootView = (LinearLayout) bindings[0];
        rootView.setTag(null);
        labelView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    private boolean onChangeStatus(LiveData<ThemeColors> status, int fieldId) {
        // Reacts only to field id 0, sets bit 0x1 and returns true so that a rebind is scheduled.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Clearing under the lock lets a change during this pass set a fresh bit for the next
            // pass.
            this.dirtyFlags = 0L;
        }
        LiveData<ThemeColors> status = this.status;
        // bit 0x1: status, bit 0x2: invalidate all
        long statusDirty = dirtyFlags & 3L;
        int backgroundColor;
        int contentColor;
        if (statusDirty != 0L) {
            ThemeColors value;
            if (status != null) {
                value = status.getValue();
            } else {
                value = null;
            }
            // A null LiveData, or one with no value yet, gives colour 0 for both, and that 0 is
            // still written to the views.
            if (value != null) {
                backgroundColor = value.getBannerBackgroundColor();
                contentColor = value.getBannerColor();
            } else {
                backgroundColor = 0;
                contentColor = 0;
            }
        } else {
            backgroundColor = 0;
            contentColor = 0;
        }
        if (statusDirty != 0L) {
            ViewBindingAdapter.setBackground(backgroundView, Converters.convertColorToDrawable(backgroundColor));
            app.ui4.BindingAdapters.setImageTintColor(iconView, contentColor);
            this.labelView.setTextColor(contentColor);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void setStatus(LiveData<ThemeColors> status) {
        // Re-registering drops the observer on any previous LiveData, and the new one's changes
        // come back through onFieldChange.
        updateLiveDataRegistration(0, status);
        this.status = status;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(184);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 2 replaces any pending bits, and nothing is lost because 0x2 passes the 3
            // mask.
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        return onChangeStatus((LiveData) object, fieldId);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean result;
        // Only variable id 184 is accepted, and a value that is not a LiveData fails the cast.
        if (184 == variableId) {
            setStatus((LiveData) variable);
            result = true;
        } else {
            result = false;
        }
        return result;
    }
}
