/*
 * Holds a header's views, each fixed once at construction, among them a calendar view and three
 * buttons, plus three variables: two flags and the header's theme colours. Subclasses implement
 * the three setters; the getters return the protected fields as last stored.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import app.model.ThemeColors;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.zennetec.sdk.mam.ui.views.TextView;

/**
 * Base of ScreenHeaderBinding3: the views it binds, set once by the constructor, and its variables.
 */
public abstract class CalendarPickerBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final Button highlightedButton;

  @NonNull
  public final Button editableButton;

  @NonNull
  public final ConstraintLayout titleLayout;

  @NonNull
  public final MaterialCalendarView calendarView;

  @NonNull
  public final TextView detailText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @Bindable
  protected boolean highlighted;

  /**
   * Null until setHeaderState runs.
   */
  @Bindable
  protected ThemeColors headerState;

  /**
   * Also false until set, so never set and set to false look the same to a reader.
   */
  @Bindable
  protected boolean editable;

  protected CalendarPickerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout contentLayout,
      Button actionButton,
      Button highlightedButton,
      Button editableButton,
      ConstraintLayout titleLayout,
      MaterialCalendarView calendarView,
      TextView detailText,
      TextView titleText,
      TextView subtitleText) {
    // Keeps the views exactly as the caller found and passed them; nothing is looked up here.
    super(_bindingComponent, _root, _localFieldCount);
    this.contentLayout = contentLayout;
    this.actionButton = actionButton;
    this.highlightedButton = highlightedButton;
    this.editableButton = editableButton;
    this.titleLayout = titleLayout;
    this.calendarView = calendarView;
    this.detailText = detailText;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  public abstract void setHighlighted(@Nullable boolean Highlighted);

  @Nullable
  public boolean getHighlighted() {
    return highlighted;
  }

  public abstract void setHeaderState(@Nullable ThemeColors headerState);

  @Nullable
  public ThemeColors getHeaderState() {
    return headerState;
  }

  public abstract void setEditable(@Nullable boolean Editable);

  @Nullable
  public boolean getEditable() {
    return editable;
  }
}
