/*
 * Declares the views of a pie chart card and two bindable values, showChart and item, and offers
 * static inflate helpers. The three-argument inflate supplies DataBindingUtil's default component
 * and delegates to the four-argument form. That form inflates the pie chart layout through
 * ViewDataBinding.inflateInternal and casts the result.
 */
package app.databinding;

import androidx.annotation.Nullable;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.PieChart;
import com.google.android.material.card.MaterialCardView;
import com.zennetec.sdk.mam.ui.views.TextView;

import app.model.ThemeColors;
import app.res.ResourceIdsMain;

public abstract class PieChartBinding extends ViewDataBinding {

  public final LinearLayout rootLayout;

  public final PieChart chart;

  public final MaterialCardView cardView;

  public final LinearLayout legendLayout;

  public final TextView titleText;

  public final TextView percentText;

  public final RecyclerView itemList;

  public final TextView totalText;

  public final TextView labelText;

  public final TextView emptyText;

  /**
   * A boxed Boolean, so it can be null as well as true or false; getShowChart returns it
   * unchanged.
   */
  @Bindable
  protected Boolean showChart;

  @Bindable
  protected ThemeColors item;

  /**
   * The ten views are stored as given. The bindable fields stay null until a subclass setter
   * assigns them.
   */
  protected PieChartBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout rootLayout, PieChart chart,
      MaterialCardView cardView, LinearLayout legendLayout, TextView titleText,
      TextView percentText, RecyclerView itemList, TextView totalText, TextView labelText,
      TextView emptyText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.chart = chart;
    this.cardView = cardView;
    this.legendLayout = legendLayout;
    this.titleText = titleText;
    this.percentText = percentText;
    this.itemList = itemList;
    this.totalText = totalText;
    this.labelText = labelText;
    this.emptyText = emptyText;
  }

  public static PieChartBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Passes on the component registered with DataBindingUtil as the default, so callers don't
    // have to supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PieChartBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // The cast assumes the pie chart layout yields a PieChartBinding; any other binding type
    // throws ClassCastException. With attachToRoot false the view is not added to root, which then
    // only supplies layout parameters.
    return (PieChartBinding) ViewDataBinding.inflateInternal(inflater, ResourceIdsMain.pieChartLayout,
        root, attachToRoot, component);
  }

  public abstract void setShowChart(Boolean showChart);

  public abstract void setItem(ThemeColors Item);

  @Nullable
  public Boolean getShowChart() {
    return showChart;
  }

  @Nullable
  public ThemeColors getItem() {
    return item;
  }
}
