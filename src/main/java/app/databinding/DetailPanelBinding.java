/*
 * Binds a LiveData of theme colors, plus loading and enabled flags, onto a panel with a primary
 * button, a content layout and an included header layout held in footer. Setters OR a bit into
 * dirtyFlags and request a rebind. executeBindings clears the bits and applies the colors for bit
 * 1 or 32, the button state for bit 8 or 32, and the footer flag for bit 16 or 32, then runs the
 * included binding's pending work. The theme LiveData and the included binding are observed as
 * local fields 0 and 1. Invalidation, pending checks and the lifecycle owner are passed down to
 * the included binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.zennetec.sdk.mam.ui.views.TextView;

import app.adapters.BindingAdapters;
import app.model.ThemeColors;
import app.res.IdResources;
import app.res.ResourceIdsMain;

public class DetailPanelBinding extends ActionFooterBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEW_IDS;

    static {
        INCLUDES = new ViewDataBinding.IncludedLayouts(6);
        // The "toolbar_simple" layout is included under the view in slot 1 and fills slot 3.
        // IncludedLayouts is sized 6 to match the six-slot array from mapBindings.
        INCLUDES.setIncludes(1, new String[]{"toolbar_simple"}, new int[]{3}, new int[]{ResourceIdsMain.toolbar_simple});
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(IdResources.content_frame, 4);
        VIEW_IDS.put(IdResources.title, 5);
    }

    // 1: status data, 2: footer binding, 8: loading, 16: enabled, 32: full rebind
    private long dirtyFlags;

    public DetailPanelBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, INCLUDES, VIEW_IDS));
    }

    private DetailPanelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 local fields are the theme LiveData (0) and the included header binding (1).
        super(bindingComponent, root, 2, (Button) bindings[2], (ConstraintLayout) bindings[0], (TextView) bindings[5], (FrameLayout) bindings[4], (ScreenHeaderBinding) bindings[3], (ConstraintLayout) bindings[1]);
        this.dirtyFlags = -1L;
        this.primaryButton.setTag(null);
        this.contentLayout.setTag(null);
        // Links the included binding to this one as its container.
        this.setContainedBinding(this.footer);
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    private boolean onRecordChanged(LiveData<ThemeColors> record, int variableId) {
        if (variableId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Sets bit 2, which keeps hasPendingBindings true until the next pass clears it.
     */
    private boolean onIncludedChanged(ScreenHeaderBinding included, int variableId) {
        if (variableId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2L;
            }
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void setLoading(boolean loading) {
        this.mLoading = loading;
        synchronized (this) {
            this.dirtyFlags |= 8L;
        }

        this.notifyPropertyChanged(63);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;

        }

        // Fields are copied into locals after the flags are cleared, so the pass works from one
        // snapshot.
        LiveData<ThemeColors> recordLiveData = this.statusData;
        boolean loading = this.mLoading;
        boolean enabled = this.mEnabled;
        int textColor = 0;
        int backgroundColor = 0;
        ThemeColors record = null;
        // Mask 33 is bits 1 and 32. For example, after only setLoading the flags are 8, so this
        // block is skipped and the colors are left as they were.
        if ((dirtyFlags & 33L) != 0L) {
            if (recordLiveData != null) {
                record = recordLiveData.getValue();
            }

            // A null LiveData or a null value leaves both colors at 0 and record null, and these
            // are still applied below.
            if (record != null) {
                textColor = record.getTextColor();
                backgroundColor = record.getDialogBackgroundColor();
            }
        }

        if ((dirtyFlags & 33L) != 0L) {
            this.primaryButton.setTextColor(textColor);
            app.adapters.BindingAdapters.applyButtonTheme(this.primaryButton, record);
            ViewBindingAdapter.setBackground(this.contentLayout, Converters.convertColorToDrawable(backgroundColor));
            // The footer gets the LiveData itself, not its current value, so it can observe the
            // LiveData on its own.
            this.footer.setData(recordLiveData);
        }

        // Mask 40 is bits 8 and 32.
        if ((dirtyFlags & 40L) != 0L) {
            app.adapters.BindingAdapters.setEnabledState(this.primaryButton, loading);
        }

        // Mask 48 is bits 16 and 32.
        if ((dirtyFlags & 48L) != 0L) {
            this.footer.setLoading(enabled);
        }

        // Runs after the values above have been pushed into the footer, so its own pass sees them.
        executeBindingsOn(this.footer);
    }

    @Override
    public void setEnabled(boolean enabled) {
        this.mEnabled = enabled;
        synchronized (this) {
            this.dirtyFlags |= 16L;
        }

        this.notifyPropertyChanged(68);
        super.requestRebind();
    }

    /**
     * Pending if this binding has any bit set, or if the included binding still has work.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        if (this.footer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setStatusData(LiveData<ThemeColors> statusData) {
        this.updateLiveDataRegistration(0, statusData);
        this.statusData = statusData;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(184);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        // Both this binding and the footer are invalidated, so a full rebind reaches the included
        // layout too.
        synchronized (this) {
            this.dirtyFlags = 32L;
        }

        this.footer.invalidateAll();
        this.requestRebind();
    }

    public void setDimmed(boolean dimmed) {
        this.mDimmed = dimmed;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        case 0:
            return this.onRecordChanged((LiveData<ThemeColors>) object, fieldId);
        case 1:
            return this.onIncludedChanged((ScreenHeaderBinding) object, fieldId);
        default:
            return false;
    }
}

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding gets the same owner, so its LiveData observation follows the same
        // lifecycle.
        this.footer.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * The ids 98, 63 and 68 unbox a Boolean, so a null value there throws NullPointerException.
     * Unknown ids return false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (184 == variableId) {
            this.setStatusData((LiveData<ThemeColors>) variable);
            return true;
        } else if (98 == variableId) {
            this.setDimmed((Boolean) variable);
            return true;
        } else if (63 == variableId) {
            this.setLoading((Boolean) variable);
            return true;
        } else if (68 == variableId) {
            this.setEnabled((Boolean) variable);
            return true;
        } else {
            return false;
        }
    }
}
