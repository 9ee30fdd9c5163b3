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
  @NonNull
  public final ItemInputActionBinding ViewAdapters;

  @NonNull
  public final ConstraintLayout actionIconBinding;

  @NonNull
  public final AppCompatImageView iconView;

  @NonNull
  public final CardView contentLayout;

  @NonNull
  public final InputFieldBinding2 cardView;

  @NonNull
  public final AppCompatImageView actionBinding;

  @NonNull
  public final TextView indicatorIcon;

  @NonNull
  public final FrameLayout footerFrame;

  @NonNull
  public final TextView titleView;

  @Bindable
  protected Section section;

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

  @Bindable
  protected ParameterEventHandler documentRef;

  protected ParameterInputBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      ItemInputActionBinding ViewAdapters,
      ConstraintLayout actionIconBinding,
      AppCompatImageView iconView,
      CardView contentLayout,
      InputFieldBinding2 cardView,
      AppCompatImageView actionBinding,
      TextView indicatorIcon,
      FrameLayout footerFrame,
      TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ViewAdapters = ViewAdapters;
    this.actionIconBinding = actionIconBinding;
    this.iconView = iconView;
    this.contentLayout = contentLayout;
    this.cardView = cardView;
    this.actionBinding = actionBinding;
    this.indicatorIcon = indicatorIcon;
    this.footerFrame = footerFrame;
    this.titleView = titleView;
  }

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
