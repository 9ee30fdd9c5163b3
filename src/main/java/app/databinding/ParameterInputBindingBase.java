/*
 * Abstract base holding a row's views and the bindable variables a subclass fills in. The
 * constructor receives every view, already looked up, and stores it in a final field. Each
 * variable has a getter that returns the stored field and an abstract setter. The subclass
 * therefore decides how a change is stored and whether it schedules a rebind. The two action
 * bindings are nested bindings of included layouts and are passed in already bound.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import app.action.ParameterEventHandler;
import app.model.ThemeColors;
import com.zennetec.sdk.mam.ui.views.TextView;
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input;
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Section;

/**
 * Base of ParameterInputBinding6: the views it binds, set once by the constructor, and its variables.
 */
public abstract class ParameterInputBindingBase extends ViewDataBinding {
  /**
   * The included layout's own views are reached through this nested binding, not through fields of
   * this class.
   */
  @NonNull
  public final ItemInputActionIconBinding actionIconBinding;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final AppCompatImageView iconView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ItemInputActionBinding actionBinding;

  @NonNull
  public final AppCompatImageView indicatorIcon;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final FrameLayout footerFrame;

  @NonNull
  public final TextView subtitleView;

  @Bindable
  protected Section section;

  /**
   * The theme colors are held as LiveData so a subclass can observe them and restyle on each
   * change. The getter returns the LiveData itself, not its current value.
   */
  @Bindable
  protected LiveData<ThemeColors> status;

  @Bindable
  protected LiveData<Boolean> loading;

  @Bindable
  protected Boolean showDivider;

  @Bindable
  protected Boolean selected;

  @Bindable
  protected Input input;

  /**
   * The event handler is stored like any other variable, so the subclass decides which views
   * receive it.
   */
  @Bindable
  protected ParameterEventHandler documentRef;

  protected ParameterInputBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      ItemInputActionIconBinding actionIconBinding,
      ConstraintLayout contentLayout,
      AppCompatImageView iconView,
      CardView cardView,
      ItemInputActionBinding actionBinding,
      AppCompatImageView indicatorIcon,
      TextView titleView,
      FrameLayout footerFrame,
      TextView subtitleView) {
    // _localFieldCount is the number of observable slots the base class reserves for the
    // subclass's LiveData registrations.
    super(_bindingComponent, _root, _localFieldCount);
    this.actionIconBinding = actionIconBinding;
    this.contentLayout = contentLayout;
    this.iconView = iconView;
    this.cardView = cardView;
    this.actionBinding = actionBinding;
    this.indicatorIcon = indicatorIcon;
    this.titleView = titleView;
    this.footerFrame = footerFrame;
    this.subtitleView = subtitleView;
  }

  /**
   * The setter is abstract because only the subclass decides how storing a variable schedules a
   * rebind.
   */
  public abstract void setSection(@Nullable Section Section);

  @Nullable
  public Section getSection() {
    return section;
  }

  public abstract void setStatus(@Nullable LiveData<ThemeColors> Status);

  @Nullable
  public LiveData<ThemeColors> getStatus() {
    return status;
  }

  public abstract void setLoading(@Nullable LiveData<Boolean> Loading);

  @Nullable
  public LiveData<Boolean> getLoading() {
    return loading;
  }

  public abstract void setShowDivider(@Nullable Boolean ShowDivider);

  @Nullable
  public Boolean getShowDivider() {
    return showDivider;
  }

  public abstract void setSelected(@Nullable Boolean Selected);

  @Nullable
  public Boolean getSelected() {
    return selected;
  }

  public abstract void setInput(@Nullable Input Input);

  @Nullable
  public Input getInput() {
    return input;
  }

  public abstract void setDocumentRef(@Nullable ParameterEventHandler DocumentRef);

  @Nullable
  public ParameterEventHandler getDocumentRef() {
    return documentRef;
  }
}
