/*
 * Declares the abstract binding for a section that shows a pie chart and three text views inside a
 * linear layout. The views are exposed as final fields, set once by the constructor. The theme
 * source is a bindable LiveData: each concrete subclass supplies its setter, while the getter
 * returns the stored field, which is null until it is set.
 */
package app.databinding;

import androidx.annotation.Nullable;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.github.mikephil.charting.charts.PieChart;
import com.zennetec.sdk.mam.ui.views.TextView;

import app.model.ThemeColors;

public abstract class ChartSectionBinding extends ViewDataBinding {
    public final LinearLayout container;
    public final PieChart chart;
    public final TextView titleView;
    public final TextView subtitleView;
    public final TextView valueView;

    @Bindable
    protected LiveData<ThemeColors> recordSource;

    /**
     * _localFieldCount tells the base class how many observable fields the subclass tracks.
     */
    protected ChartSectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                  LinearLayout container, PieChart chart, TextView titleView,
                                  TextView subtitleView, TextView valueView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.chart = chart;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.valueView = valueView;
    }

    public abstract void setRecordSource(LiveData<ThemeColors> recordSource);

  @Nullable
  public LiveData<ThemeColors> getRecordSource() {
    return recordSource;
  }
}
