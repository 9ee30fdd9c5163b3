/*
 * Holds one section row for data binding. The row is a card with an icon, an arrow, a title, a
 * subtitle and a footer frame, plus two nested bindings. It carries seven bindable values: theme
 * colors and a loading flag as LiveData, and the section, input, selected flag, divider flag and
 * event handler as plain values. Each value has an abstract setter that a subclass implements.
 * Rows come from inflate, which uses layout resource ResourceIdsMain.f4.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.action.ParameterEventHandler;
import app.model.ThemeColors;
import app.res.ResourceIdsMain;

import com.zennetec.sdk.mam.ui.views.TextView;
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input;
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Section;

/**
 * Holds a section row. The two included bindings, inputFormContainer and actionBinding, are exposed so
 * callers can reach their views.
 */
public abstract class SectionItemBinding extends ViewDataBinding {
  @NonNull
  public final ItemInputActionBinding inputFormContainer;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final AppCompatImageView iconView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final InputFieldBinding actionBinding;

  @NonNull
  public final AppCompatImageView arrowIcon;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final FrameLayout footerFrame;

  @NonNull
  public final TextView subtitleView;

  /**
   * No bindable field is written in this class, so each getter returns null until a subclass
   * setter stores a value.
   */
  @Bindable
  protected LiveData<ThemeColors> status;

  @Bindable
  protected Section section;

  @Bindable
  protected Input input;

  /**
   * A boxed Boolean, so null is possible besides true and false, and callers of getSelected must
   * handle it.
   */
  @Bindable
  protected Boolean selected;

  @Bindable
  protected LiveData<Boolean> loading;

  /**
   * Also a boxed Boolean, so getShowDivider can return null.
   */
  @Bindable
  protected Boolean showDivider;

  /**
   * Stored for the bindings to use and returned by getDocumentRef; no method of this class calls
   * it.
   */
  @Bindable
  protected ParameterEventHandler documentRef;

  protected SectionItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ItemInputActionBinding inputFormContainer, ConstraintLayout contentLayout, AppCompatImageView iconView,
      CardView cardView, InputFieldBinding actionBinding, AppCompatImageView arrowIcon,
      TextView titleView, FrameLayout footerFrame, TextView subtitleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.inputFormContainer = inputFormContainer;
    this.contentLayout = contentLayout;
    this.iconView = iconView;
    this.cardView = cardView;
    this.actionBinding = actionBinding;
    this.arrowIcon = arrowIcon;
    this.titleView = titleView;
    this.footerFrame = footerFrame;
    this.subtitleView = subtitleView;
  }

  public abstract void setStatus(@Nullable LiveData<ThemeColors> status);

  public abstract void setSection(@Nullable Section section);

  public abstract void setInput(@Nullable Input input);

  public abstract void setSelected(@Nullable Boolean selected);

  public abstract void setLoading(@Nullable LiveData<Boolean> loading);

  @Nullable
  public LiveData<Boolean> getLoading() {
    return loading;
  }

  public abstract void setShowDivider(@Nullable Boolean showDivider);

  public abstract void setDocumentRef(@Nullable ParameterEventHandler documentRef);

  @NonNull
  public static SectionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the library's default binding component, so both overloads inflate the same
    // row layout.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SectionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // The cast holds only when that layout resource is bound to this class; root and attachToRoot
    // mean what they mean for LayoutInflater.inflate.
    return (SectionItemBinding)inflateInternal(inflater, ResourceIdsMain.f4, root, attachToRoot, bindingComponent);
  }

  @Nullable
  public LiveData<ThemeColors> getStatus() {
    return status;
  }

  @Nullable
  public Section getSection() {
    return section;
  }

  @Nullable
  public Input getInput() {
    return input;
  }

  @Nullable
  public Boolean getSelected() {
    return selected;
  }

  @Nullable
  public Boolean getShowDivider() {
    return showDivider;
  }

  @Nullable
  public ParameterEventHandler getDocumentRef() {
    return documentRef;
  }
}
