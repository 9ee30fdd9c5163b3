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
  public final ConstraintLayout BindingAdapters;

  @NonNull
  public final Button positiveButton;

  @NonNull
  public final Button negativeButton;

  @NonNull
  public final Button neutralButton;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final MaterialCalendarView calendarView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView captionView;

  @Bindable
  protected boolean active;

  @Bindable
  protected ThemeColors day;

  @Bindable
  protected boolean selected;

  protected CalendarBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout BindingAdapters,
      Button positiveButton,
      Button negativeButton,
      Button neutralButton,
      ConstraintLayout headerLayout,
      MaterialCalendarView calendarView,
      TextView titleView,
      TextView subtitleView,
      TextView captionView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.BindingAdapters = BindingAdapters;
    this.positiveButton = positiveButton;
    this.negativeButton = negativeButton;
    this.neutralButton = neutralButton;
    this.headerLayout = headerLayout;
    this.calendarView = calendarView;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.captionView = captionView;
  }

  public abstract void setActive(@Nullable boolean Active);

  @Nullable
  public boolean getActive() {
    return active;
  }

  public abstract void setDay(@Nullable ThemeColors Day);

  @Nullable
  public ThemeColors getDay() {
    return day;
  }

  public abstract void setSelected(@Nullable boolean Selected);

  @Nullable
  public boolean getSelected() {
    return selected;
  }
}
