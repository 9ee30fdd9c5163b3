/*
 * Holds the calendar dialog's views, each fixed once at construction, and three variables: whether
 * the clear button shows, the theme colours and whether a single day is selected. Subclasses
 * implement the three setters; the getters return the protected fields as last stored.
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
 * Base of CalendarBinding: the views it binds, set once by the constructor, and its variables.
 */
public abstract class CalendarBaseBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout calendarLayout;

  @NonNull
  public final Button positiveButton;

  @NonNull
  public final Button negativeButton;

  @NonNull
  public final Button clearButton;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final MaterialCalendarView calendar;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView selectedYear;

  @NonNull
  public final TextView calendarTitle;

  @Bindable
  protected boolean showClearButton;

  /**
   * Null until setTheme runs.
   */
  @Bindable
  protected ThemeColors theme;

  /**
   * Also false until set, so a reader cannot tell never set from not selected.
   */
  @Bindable
  protected boolean isSingleDaySelected;

  protected CalendarBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout calendarLayout,
      Button positiveButton,
      Button negativeButton,
      Button clearButton,
      ConstraintLayout headerLayout,
      MaterialCalendarView calendar,
      TextView title,
      TextView selectedYear,
      TextView calendarTitle) {
    // Stores the views exactly as the caller passes them, already found; there is no lookup or
    // null check here.
    super(_bindingComponent, _root, _localFieldCount);
    this.calendarLayout = calendarLayout;
    this.positiveButton = positiveButton;
    this.negativeButton = negativeButton;
    this.clearButton = clearButton;
    this.headerLayout = headerLayout;
    this.calendar = calendar;
    this.title = title;
    this.selectedYear = selectedYear;
    this.calendarTitle = calendarTitle;
  }

  public abstract void setShowClearButton(@Nullable boolean ShowClearButton);

  @Nullable
  public boolean getShowClearButton() {
    return showClearButton;
  }

  public abstract void setTheme(@Nullable ThemeColors Theme);

  @Nullable
  public ThemeColors getTheme() {
    return theme;
  }

  public abstract void setIsSingleDaySelected(@Nullable boolean IsSingleDaySelected);

  @Nullable
  public boolean getIsSingleDaySelected() {
    return isSingleDaySelected;
  }
}
