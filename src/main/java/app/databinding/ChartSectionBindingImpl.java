/*
 * Maps the pie chart card into six slots and observes one LiveData of theme colours as local field
 * 0. Setting the source, or a change in it, sets bit 0x1, and invalidateAll sets 0x2.
 * executeBindings clears both under the lock before painting the chart background from the
 * source's current value. The views other than the chart are only handed to the base class.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.model.ThemeColors;

import com.github.mikephil.charting.charts.PieChart;
import com.zennetec.sdk.mam.ui.views.TextView;

/**
 * Binds chart_section: the pie chart (slot 1), the centre text container (slot 2) and its title,
 * value and subtitle texts (slots 3 to 5). The record source is observed as local field 0 and its
 * theme background colour is set on the chart, as ChartCardBinding3 does for the line chart.
 */
public class ChartSectionBindingImpl extends ChartSectionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    @NonNull
    private final FrameLayout mboundView0;

    private long mDirtyFlags = -1L;

    public ChartSectionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots, 0 to 5, matching the indexes cast below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ChartSectionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observed local field, which the record source uses.
        super(bindingComponent, root, 1
                , (LinearLayout) bindings[2]
                , (PieChart) bindings[1]
                , (TextView) bindings[3]
                , (TextView) bindings[5]
                , (TextView) bindings[4]
        );
        this.container.setTag(null);
        this.chart.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.valueView.setTag(null);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the "invalidate all" bit; 0x1 is the record source.
            mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    public void setRecordSource(@Nullable LiveData<ThemeColors> recordSource) {
        // Registers the LiveData as local field 0, replacing any earlier source, so its changes
        // come back through onFieldChange. A null source only removes the old registration.
        updateLiveDataRegistration(0, recordSource);
        this.recordSource = recordSource;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A fieldId of 0 means the whole object changed, which is what a LiveData update reports.
        // Returning true tells the base class to schedule a rebind.
        if (localFieldId == 0 && fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are copied and cleared under the lock, so a change that arrives during
            // this pass sets a bit again and gets its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LiveData<ThemeColors> source = this.recordSource;
        ThemeColors colors = source != null ? source.getValue() : null;
        // The mask 0x3 covers both a source change and invalidateAll. A null source or a null
        // current value leaves the chart background as it was. Example: after setRecordSource the
        // flags are 0x1, and 0x1 & 0x3 is 1, so a non-null value's background colour is applied as
        // a colour drawable.
        if ((dirtyFlags & 0x3L) != 0 && colors != null) {
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.chart,
                    androidx.databinding.adapters.Converters.convertColorToDrawable(colors.getBackgroundColor()));
        }
    }
}
