/*
 * Base binding for a report list block: a container, a divider, the recycler of reports and a
 * title view, all found by the subclass and fixed through the constructor, plus one ThemeColors
 * variable.
 */
package app.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import app.model.ThemeColors;
import com.zennetec.sdk.mam.ui.views.TextView;

/**
 * Base of ReportListItemBinding: the views it binds, set once by the constructor, and its variables.
 */
public abstract class ReportListBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final View listDivider;

  @NonNull
  public final RecyclerView reportList;

  @NonNull
  public final TextView titleText;

  @Bindable
  protected ThemeColors colors;

  protected ReportListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout container,
      View listDivider,
      RecyclerView reportList,
      TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.listDivider = listDivider;
    this.reportList = reportList;
    this.titleText = titleText;
  }

  public abstract void setReportItem(@Nullable ThemeColors themeColors);

  /**
   * Returns the stored colors field, which stays null until something assigns it.
   */
  @Nullable
  public ThemeColors getReportItem() {
    return colors;
  }
}
