/*
 * Declares the view references and bindable state for a date filter row, and leaves every setter
 * abstract for a subclass. The constructor only stores the fourteen views it is given. The getters
 * just return the protected fields, so they reflect whatever a subclass setter last assigned and
 * never read from the views.
 */
package app.databinding;

import androidx.annotation.Nullable;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.zennetec.sdk.mam.ui.views.TextView;
import com.zennetec.sdk.rest.models.application.report.documents.filters.DateFilter;

import app.model.ThemeColors;

public abstract class DateFilterBinding extends ViewDataBinding {

  public final ConstraintLayout rootLayout;

  public final ConstraintLayout headerLayout;

  public final ConstraintLayout contentLayout;

  public final View divider;

  public final TextView startDateText;

  public final TextView endDateText;

  public final View separator;

  public final AppCompatImageView iconImage;

  public final ConstraintLayout actionLayout;

  public final TextView titleText;

  public final TextView subtitleText;

  public final TextView valueText;

  public final TextView hintText;

  public final TextView footerText;

  @Bindable
  protected String label;

  @Bindable
  protected DateFilter dateFilter;

  @Bindable
  protected ThemeColors item;

  @Bindable
  protected boolean checked;

  @Bindable
  protected boolean highlighted;

  protected DateFilterBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout rootLayout, ConstraintLayout headerLayout,
      ConstraintLayout contentLayout, View divider, TextView startDateText, TextView endDateText,
      View separator, AppCompatImageView iconImage, ConstraintLayout actionLayout,
      TextView titleText, TextView subtitleText, TextView valueText, TextView hintText,
      TextView footerText) {
    // _localFieldCount goes straight to ViewDataBinding, which sizes its table of observed fields
    // from it.
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.headerLayout = headerLayout;
    this.contentLayout = contentLayout;
    this.divider = divider;
    this.startDateText = startDateText;
    this.endDateText = endDateText;
    this.separator = separator;
    this.iconImage = iconImage;
    this.actionLayout = actionLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.valueText = valueText;
    this.hintText = hintText;
    this.footerText = footerText;
  }

  /**
   * The subclass that implements these setters decides how each value reaches the views.
   */
  public abstract void setDateFilter(DateFilter dateFilter);

  public abstract void setChecked(boolean checked);

  public abstract void setHighlighted(boolean highlighted);

  public abstract void setLabel(String label);

  public abstract void setItem(ThemeColors Item);

  /**
   * Returns null until a setter has assigned a label.
   */
  @Nullable
  public String getLabel() {
    return label;
  }

  @Nullable
  public DateFilter getDateFilter() {
    return dateFilter;
  }

  /**
   * Returns the ThemeColors reference as stored; no copy is made here.
   */
  @Nullable
  public ThemeColors getItem() {
    return item;
  }

  /**
   * These are primitive boolean getters, so an unset checked or highlighted reads as false rather
   * than null.
   */
  public boolean getChecked() {
    return checked;
  }

  public boolean getHighlighted() {
    return highlighted;
  }
}
