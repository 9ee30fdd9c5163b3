/*
 * Holds a section list screen for data binding: a header card and title above a RecyclerView of
 * items, all inside a root LinearLayout. It keeps the section as a plain object and the theme
 * colors and loading flag as LiveData. A subclass provides their setters. inflate builds an
 * instance from layout resource ResourceIdsMain.F4.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.model.ThemeColors;
import app.res.ResourceIdsMain;

import com.zennetec.sdk.mam.ui.views.TextView;
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Section;

public abstract class SectionListBinding extends ViewDataBinding {
  @NonNull
  public final CardView headerCard;

  /**
   * Exposed so callers can configure the list; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView itemList;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final LinearLayout rootLayout;

  /**
   * None of the three bindable fields is written in this class, so each getter returns null until
   * a subclass setter stores a value.
   */
  @Bindable
  protected Section section;

  @Bindable
  protected LiveData<ThemeColors> status;

  @Bindable
  protected LiveData<Boolean> loading;

  protected SectionListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView headerCard, RecyclerView itemList, TextView titleView, LinearLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerCard = headerCard;
    this.itemList = itemList;
    this.titleView = titleView;
    this.rootLayout = rootLayout;
  }

  public abstract void setSection(@Nullable Section section);

  @Nullable
  public Section getSection() {
    return section;
  }

  public abstract void setStatus(@Nullable LiveData<ThemeColors> status);

  public abstract void setLoading(@Nullable LiveData<Boolean> loading);

  @Nullable
  public LiveData<Boolean> getLoading() {
    return loading;
  }

  @NonNull
  public static SectionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the library's default binding component, so both overloads inflate the same layout.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SectionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // The cast holds only when that layout resource is bound to this class.
    return (SectionListBinding)inflateInternal(inflater, ResourceIdsMain.F4, root, attachToRoot, bindingComponent);
  }

  @Nullable
  public LiveData<ThemeColors> getStatus() {
    return status;
  }
}
