/*
 * Holds the five views of a chart card and two bindable variables, visible and colors, for a
 * concrete subclass to fill. The subclass constructor passes the mapped views up once. The setters
 * are abstract, so the subclass decides how a new value is stored and rebound, while the getters
 * read the protected fields declared here.
 */
package app.databinding;

import android.view.View;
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
 * Base of ChartCardBinding2: the views it binds, set once by the constructor, and its variables.
 */
public abstract class ChartCardBindingBase extends ViewDataBinding {
  @NonNull
  public final BarChart view0;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Null until a subclass setter stores a value; getVisible returns it as is.
   */
  @Bindable
  protected Boolean visible;

  @Bindable
  protected ThemeColors colors;

  /**
   * The local field count goes to ViewDataBinding, which sizes its observed-field slots from it.
   */
  protected ChartCardBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      BarChart view0,
      MaterialCardView cardView,
      TextView titleView,
      TextView subtitleView,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.view0 = view0;
    this.cardView = cardView;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.recyclerView = recyclerView;
  }

  /**
   * An implementation must assign the visible field, because getVisible reads only that field.
   */
  public abstract void setVisible(@Nullable Boolean visible);

  @Nullable
  public Boolean getVisible() {
    return visible;
  }

  public abstract void setColors(@Nullable ThemeColors colors);

  @Nullable
  public ThemeColors getColors() {
    return colors;
  }
}
