/*
 * Declares the view references of a table layout for a concrete data binding subclass to fill
 * through the protected constructor. The references are nine text cells (tableCell1 to
 * tableCell9), three row fields, the TableLayout itself and a footer row holding an icon, a text
 * and a space. No variables or behaviour are added. Callers reach the views through the public
 * final fields, which never change after construction.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TableLayout;
import android.widget.TableRow;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.zennetec.sdk.mam.ui.views.TextView;

/**
 * Base of DetailTableBinding: the views it binds, set once by the constructor, and its variables.
 */
public abstract class DetailTableBaseBinding extends ViewDataBinding {
  /**
   * Footer views come first in the field list and in the constructor, ahead of the rows and cells.
   * A subclass must follow the constructor's order, not the layout's visual order.
   */
  @NonNull
  public final ImageView tableFooterIcon;

  @NonNull
  public final Space tableFooterSpace;

  @NonNull
  public final TableRow tableFirstRow;

  @NonNull
  public final TableRow tableFooterRow;

  @NonNull
  public final com.zennetec.sdk.mam.ui.views.TextView tableFooterText;

  @NonNull
  public final com.zennetec.sdk.mam.ui.views.TextView tableCell1;

  @NonNull
  public final com.zennetec.sdk.mam.ui.views.TextView tableCell2;

  @NonNull
  public final com.zennetec.sdk.mam.ui.views.TextView tableCell3;

  @NonNull
  public final com.zennetec.sdk.mam.ui.views.TextView tableCell4;

  @NonNull
  public final com.zennetec.sdk.mam.ui.views.TextView tableCell5;

  @NonNull
  public final com.zennetec.sdk.mam.ui.views.TextView tableCell6;

  @NonNull
  public final com.zennetec.sdk.mam.ui.views.TextView tableCell7;

  @NonNull
  public final com.zennetec.sdk.mam.ui.views.TextView tableCell8;

  @NonNull
  public final com.zennetec.sdk.mam.ui.views.TextView tableCell9;

  @NonNull
  public final TableLayout tableLayout;

  @NonNull
  public final TableRow tableSecondRow;

  @NonNull
  public final TableRow tableThirdRow;

  /**
   * Same-typed parameters are matched only by position. tableFirstRow and tableFooterRow are
   * adjacent TableRows, and tableFooterText plus tableCell1 to tableCell9 are ten TextViews in a
   * row. Swapping any two of these compiles and binds the wrong view, for example the footer text
   * in place of the first cell.
   */
  protected DetailTableBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView tableFooterIcon,
      Space tableFooterSpace,
      TableRow tableFirstRow,
      TableRow tableFooterRow,
      com.zennetec.sdk.mam.ui.views.TextView tableFooterText,
      com.zennetec.sdk.mam.ui.views.TextView tableCell1,
      com.zennetec.sdk.mam.ui.views.TextView tableCell2,
      com.zennetec.sdk.mam.ui.views.TextView tableCell3,
      com.zennetec.sdk.mam.ui.views.TextView tableCell4,
      com.zennetec.sdk.mam.ui.views.TextView tableCell5,
      com.zennetec.sdk.mam.ui.views.TextView tableCell6,
      com.zennetec.sdk.mam.ui.views.TextView tableCell7,
      com.zennetec.sdk.mam.ui.views.TextView tableCell8,
      com.zennetec.sdk.mam.ui.views.TextView tableCell9,
      TableLayout tableLayout,
      TableRow tableSecondRow,
      TableRow tableThirdRow) {
    // The superclass call must come first: ViewDataBinding keeps the root and allocates
    // _localFieldCount observer slots. Only after that are the final fields assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.tableFooterIcon = tableFooterIcon;
    this.tableFooterSpace = tableFooterSpace;
    this.tableFirstRow = tableFirstRow;
    this.tableFooterRow = tableFooterRow;
    this.tableFooterText = tableFooterText;
    this.tableCell1 = tableCell1;
    this.tableCell2 = tableCell2;
    this.tableCell3 = tableCell3;
    this.tableCell4 = tableCell4;
    this.tableCell5 = tableCell5;
    this.tableCell6 = tableCell6;
    this.tableCell7 = tableCell7;
    this.tableCell8 = tableCell8;
    this.tableCell9 = tableCell9;
    this.tableLayout = tableLayout;
    this.tableSecondRow = tableSecondRow;
    this.tableThirdRow = tableThirdRow;
  }
}
