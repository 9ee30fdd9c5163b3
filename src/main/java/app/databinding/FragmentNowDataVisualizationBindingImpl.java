/*
 * Builds the data visualization binding with mapBindings, where a static table maps each view id
 * to a slot. The private constructor unpacks the 10 slots and wraps the three includes in their
 * own bindings. The dirty mask only records that the first pass is pending. The setters store
 * values without requesting a rebind, and executeBindings only zeroes the mask.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.chart2.DataVisualizationViewModel;
import app.model.ThemeColors;
import com.zennetec.mobilesky.ui.core.views.CustomSwipeToRefresh;

/**
 * Binds fragment_now_data_visualization: the root is slot 0; the toolbar, header and filter
 * includes are bound through their own ViewBindings. The variables are only held: the layout binds
 * no expression to them.
 */
public class FragmentNowDataVisualizationBindingImpl extends FragmentNowDataVisualizationBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 9 follow the order of the base constructor's view parameters, and the table
        // starts at 1 because slot 0 holds the root.
        sViewsWithIds.put(com.zennetec.mobilesky.R.id.toolbar_layout, 1);
        sViewsWithIds.put(com.zennetec.mobilesky.R.id.swipe_to_refresh, 2);
        sViewsWithIds.put(com.zennetec.mobilesky.R.id.header, 3);
        sViewsWithIds.put(com.zennetec.mobilesky.R.id.chart_tools, 4);
        sViewsWithIds.put(com.zennetec.mobilesky.R.id.filters, 5);
        sViewsWithIds.put(com.zennetec.mobilesky.R.id.chart_layout, 6);
        sViewsWithIds.put(com.zennetec.mobilesky.R.id.error_container, 7);
        sViewsWithIds.put(com.zennetec.mobilesky.R.id.error_text_view, 8);
        sViewsWithIds.put(com.zennetec.mobilesky.R.id.progress_circular, 9);
    }

    /**
     * Starts with all bits set, until the constructor's invalidateAll replaces it.
     */
    private long mDirtyFlags = -1L;

    public FragmentNowDataVisualizationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the slot count, the root plus the nine ids in sViewsWithIds; with sIncludes null,
        // the included layouts come back as plain views and are bound afterwards.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private FragmentNowDataVisualizationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , DataVisualizationToolbarBinding.bind((View) bindings[1])
                , (CustomSwipeToRefresh) bindings[2]
                , DataVisualizationHeaderBinding.bind((View) bindings[3])
                , (LinearLayout) bindings[4]
                , DataVisualizationFiltersBinding.bind((View) bindings[5])
                , (FrameLayout) bindings[6]
                , (LinearLayout) bindings[7]
                , (TextView) bindings[8]
                , (ProgressBar) bindings[9]
        );

        // The layout's tag on the root is cleared, which leaves the root for setRootTag to mark
        // with this binding.
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value reports pending bindings, and the mask is replaced rather than
            // ORed because executeBindings treats no bit differently.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void setViewModel(@Nullable DataVisualizationViewModel viewModel) {
        // This setter only stores the value and requests no rebind; with no expressions bound,
        // setting it later leaves the views unchanged.
        this.mViewModel = viewModel;
    }

    @Override
    public void setThemeColors(@Nullable LiveData<ThemeColors> themeColors) {
        this.mThemeColors = themeColors;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No views depend on the variables, so a pass only clears the mask, after which
            // hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
}
