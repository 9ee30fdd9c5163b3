/*
 * Declares the abstract binding base for a bar-chart card. The subclass passes in the bar chart,
 * the card, the chart layout, the title and subtitle text views and the item RecyclerView, each
 * kept in a final field. The theme and enabled variables are stored by abstract setters and read
 * back through the getters.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import app.model.ThemeColors;
import com.github.mikephil.charting.charts.BarChart;
import com.google.android.material.card.MaterialCardView;
import com.zennetec.sdk.mam.ui.views.TextView;

/**
 * Binding base of chart_card_bar (ChartCardBinding4): a card with a title, a subtitle, a bar chart
 * and its item list, coloured from the bound theme ("screen") and highlighted while enabled.
 */
public abstract class ChartCardBinding4Base extends ViewDataBinding {
  @NonNull
  public final BarChart barChart;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final LinearLayout chartLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final RecyclerView chartItems;

  /**
   * A plain ThemeColors value, not a LiveData, so a colour change reaches the card only when
   * setScreen is called again.
   */
  @Bindable
  protected ThemeColors screen;

  /**
   * Boxed, so it may be null besides true or false; getEnabled returns it unchanged, without
   * applying a default.
   */
  @Bindable
  protected Boolean enabled;

  protected ChartCardBinding4Base(Object _bindingComponent, View _root, int _localFieldCount,
      BarChart barChart,
      MaterialCardView cardView,
      LinearLayout chartLayout,
      TextView titleText,
      TextView subtitleText,
      RecyclerView chartItems) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barChart = barChart;
    this.cardView = cardView;
    this.chartLayout = chartLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.chartItems = chartItems;
  }

  public abstract void setScreen(@Nullable ThemeColors screen);

  @Nullable
  public ThemeColors getScreen() {
    return screen;
  }

  public abstract void setEnabled(@Nullable Boolean enabled);

  @Nullable
  public Boolean getEnabled() {
    return enabled;
  }
}
