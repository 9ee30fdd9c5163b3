/*
 * Abstract data binding for the ranking input row: it holds the RecyclerView of choices and five
 * bindable variables, and a concrete subclass implements the setters and the binding logic.
 * inflate goes through the data binding library, which creates that subclass for the
 * parameter_ranking layout with the default binding component. The getters only return the
 * protected fields, so they reflect whatever the subclass setters stored.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.action.ParameterEventHandler;
import app.injection.RankingChoicesListener;
import app.injection.RankingDragListener;
import app.model.ThemeColors;
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input;

/**
 * Binding base of the ranking input row (parameter_ranking): the list of choices to drag into
 * order, the listeners that start a drag and receive the new order, and the handler the order is
 * stored through.
 */
public abstract class UnitBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @Bindable
  protected Input mInput;
  @Bindable
  protected RankingChoicesListener mChoicesListener;
  @Bindable
  protected RankingDragListener mDragStarter;
  @Bindable
  protected ParameterEventHandler mActionsHandler;
  @Bindable
  protected LiveData<ThemeColors> mStatus;

  /**
   * The local field count comes from the subclass and sizes the library's table of observed
   * fields. The RecyclerView is looked up by the subclass and passed in, not found here.
   */
  protected UnitBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static UnitBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // The explicit type argument tells inflateInternal which binding type to return. Its cast is
    // unchecked, so the parameter_ranking layout must map to a UnitBinding subclass.
    return ViewDataBinding.<UnitBinding>inflateInternal(inflater, com.zennetec.mobilesky.R.layout.parameter_ranking, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public abstract void setInput(@Nullable Input input);

  public abstract void setChoicesListener(@Nullable RankingChoicesListener choicesListener);

  public abstract void setDragStarter(@Nullable RankingDragListener dragStarter);

  public abstract void setActionsHandler(@Nullable ParameterEventHandler actionsHandler);

  public abstract void setStatus(@Nullable LiveData<ThemeColors> status);

  @Nullable
  public Input getInput() {
    return mInput;
  }

  @Nullable
  public RankingChoicesListener getChoicesListener() {
    return mChoicesListener;
  }

  @Nullable
  public RankingDragListener getDragStarter() {
    return mDragStarter;
  }

  @Nullable
  public ParameterEventHandler getActionsHandler() {
    return mActionsHandler;
  }

  @Nullable
  public LiveData<ThemeColors> getStatus() {
    return mStatus;
  }
}
