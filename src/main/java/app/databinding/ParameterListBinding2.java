/*
 * Binds a LiveData of theme colors onto a layout with a banner view, a list container, a
 * RecyclerView and an included toolbar layout. setSummaryData registers the LiveData as local
 * field 0, sets bit 1 and requests a rebind. executeBindings then reads the current value, colors
 * the banner and the container, hands the LiveData to the included binding and runs that binding's
 * pending work. The included binding is local field 1, and it receives invalidation, pending
 * checks and the lifecycle owner from this binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.zennetec.mobilesky.ui.offline.BannerMessageView;
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input;

import app.adapters.BindingAdapters;
import app.model.ThemeColors;
import app.res.IdResources;
import app.res.ResourceIdsMain;

public class ParameterListBinding2 extends BannerListBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEW_IDS;

    static {
        INCLUDES = new ViewDataBinding.IncludedLayouts(4);
        // The "toolbar_parameter_modal" layout is included under the root in slot 0 and fills slot
        // 2. The list in slot 3 comes from VIEW_IDS.
        INCLUDES.setIncludes(0, new String[]{"toolbar_parameter_modal"}, new int[]{2}, new int[]{
                ResourceIdsMain.toolbar_parameter_modal});
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(IdResources.parameter_list, 3);
    }

    // 1: summary data changed, 2: toolbar binding changed, 8: full rebind
    private long dirtyFlags;

    public ParameterListBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, INCLUDES,
                VIEW_IDS));
    }

    private ParameterListBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 local fields are the theme LiveData (0) and the included toolbar binding (1).
        super(bindingComponent, root, 2, (BannerMessageView) bindings[1], (LinearLayout) bindings[0], (RecyclerView) bindings[3], (ToolbarParameterModalBinding) bindings[2]);
        this.dirtyFlags = -1L;
        this.bannerView.setTag(null);
        this.listContainer.setTag(null);
        this.setContainedBinding(this.emptyStateBinding);
        this.setRootTag(root);
        this.invalidateAll();
    }

    /**
     * Only field id 0, a change in the value, sets bit 1 and triggers a rebind.
     */
    private boolean onRecordChanged(LiveData<ThemeColors> source, int variableId) {
        if (variableId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }
            return true;
        } else {
            return false;
        }
    }

    private boolean onIncludedChanged(ToolbarParameterModalBinding source, int variableId) {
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
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;

        }

        // The field is copied into a local after the flags are cleared, so the whole pass uses one
        // source.
        LiveData<ThemeColors> record = this.mSummaryData;
        int backgroundColor = 0;
        int textColor = 0;
        ThemeColors value = null;
        // Mask 9 is bits 1 and 8. After only setSummaryData the flags are 1, so the value is read
        // and the colors below are applied.
        if ((dirtyFlags & 9L) != 0L) {
            if (record != null) {
                value = record.getValue();
            }

            // A null source or a null value leaves both colors at 0 and value null, and both are
            // still applied below.
            if (value != null) {
                backgroundColor = value.getDialogBackgroundColor();
                textColor = value.getBackgroundColor();
            }
        }

        if ((dirtyFlags & 9L) != 0L) {
            ViewBindingAdapter.setBackground(this.bannerView, Converters.convertColorToDrawable(textColor));
            // Runs after the background is set, with the value that may be null.
            BindingAdapters.applyBannerTheme(this.bannerView, value);
            ViewBindingAdapter.setBackground(this.listContainer, Converters.convertColorToDrawable(backgroundColor));
            this.emptyStateBinding.setTheme(record);
        }

        // Runs only on a full rebind (bit 8). Later theme changes set only bit 1, so this flag is
        // not written again then.
        if ((dirtyFlags & 8L) != 0L) {
            this.emptyStateBinding.setShowActions(false);
        }

        // Runs after the theme source is handed over, so the included binding rebinds with it.
        executeBindingsOn(this.emptyStateBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        if (this.emptyStateBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setInput(Input input) {
        this.mInput = input;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any pending bits with 8, which passes both the 9 and 8 masks, and
            // invalidates the included binding as well.
            this.dirtyFlags = 8L;
        }

        this.emptyStateBinding.invalidateAll();
        this.requestRebind();
    }

    @Override
    public void setSummaryData(LiveData<ThemeColors> summaryData) {
        this.updateLiveDataRegistration(0, summaryData);
        this.mSummaryData = summaryData;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(184);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return this.onRecordChanged((LiveData<ThemeColors>) object, fieldId);
            case 1:
                return this.onIncludedChanged((ToolbarParameterModalBinding) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding observes its LiveData under the same lifecycle owner.
        this.emptyStateBinding.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Unknown ids return false. A value of the wrong type makes the cast throw ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (184 == variableId) {
            this.setSummaryData((LiveData<ThemeColors>) variable);
            return true;
        } else if (58 == variableId) {
            this.setInput((Input) variable);
            return true;
        } else {
            return false;
        }
    }
}
