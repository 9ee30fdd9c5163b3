/*
 * Binds a line chart inside a card to a LiveData of ThemeColors and paints the chart background
 * with the current background colour. setChartData registers the LiveData in observable slot 0 and
 * marks bit 0x1. Each value the LiveData emits comes back through onFieldChange and marks the same
 * bit. executeBindings takes and clears the bits, and when 0x1 or the full refresh bit 0x4 is set
 * it reads the current value and sets the background.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.card.MaterialCardView;

import app.model.ThemeColors;
import app.res.IdResources;

public class ChartCardBinding3 extends ChartBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdsMap;

    private long dirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout rootLayout;

    static {
        includedLayouts = null;
        // The card and the divider are found by id into slots 2 and 3, so the constructor clears
        // no tag on them.
        viewIdsMap = new SparseIntArray();
        viewIdsMap.put(IdResources.chart_card, 2);
        viewIdsMap.put(IdResources.chart_divider, 3);
    }

    public ChartCardBinding3(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includedLayouts, viewIdsMap));
    }

    private ChartCardBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 is the chart, 3 the divider and 2 the card, in the order the base constructor
        // takes them.
        super(bindingComponent, root, 1
                , (LineChart) bindings[1]
                , (View) bindings[3]
                , (MaterialCardView) bindings[2]
        );
        this.lineChart.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x4L;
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
        if (198 == variableId) {
                // 198 stores the chart style and 184 the colour LiveData; any other id returns
                // false.
                setChartStyle((app.chart2.ChartViewModel) variable);
        }
        else if (184 == variableId) {
                setChartData((LiveData<ThemeColors>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setChartStyle(@Nullable app.chart2.ChartViewModel ChartStyle) {
        this.chartStyle = ChartStyle;
    }
    public void setChartData(@Nullable LiveData<ThemeColors> chartData) {
        updateLiveDataRegistration(0, chartData);
        this.chartData = chartData;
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
                return updateChartDirty((LiveData<ThemeColors>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, a whole-value change, counts. Any other id returns false and nothing is
     * rebound.
     */
    private boolean updateChartDirty(LiveData<ThemeColors> chart, int fieldId) {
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
        int chartBackgroundColor = 0;
        ThemeColors chartGetValue = null;
        androidx.lifecycle.LiveData<ThemeColors> chart = this.chartData;

        // A null LiveData and a LiveData with no value both leave the colour at 0, which becomes a
        // transparent drawable.
        if ((dirtyFlags & 0x5L) != 0) {
                if (chart != null) {
                    chartGetValue = chart.getValue();
                }

                if(chartGetValue != null) {
                    chartBackgroundColor = chartGetValue.getBackgroundColor();
                }
        }
        // Example: invalidateAll sets 0x4, and 0x4 & 0x5 is nonzero, so the first pass paints the
        // chart even before setChartData is called.
        if ((dirtyFlags & 0x5L) != 0) {
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.lineChart, androidx.databinding.adapters.Converters.convertColorToDrawable(chartBackgroundColor));
        }
    }
    /* flag mapping
        flag 0 (0x1L): chart
        flag 1 (0x2L): null
        flag mapping end*/
}
