/*
 * Declares the views and variables of an activity list item binding: eight views passed in by a
 * subclass constructor and stored in final fields, and two bindable variables, the score colours
 * as LiveData and the activity model. The setters are abstract and the getters only return the
 * protected fields, so what a getter returns depends on a subclass setter having stored the value
 * first.
 */
package app.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Base of ActivityItemBindingImpl: the views it binds, set once by the constructor, and its variables.
 */
public abstract class ActivityItemBindingBase extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout leftView;

  @NonNull
  public final com.zennetec.sdk.mam.ui.views.TextView centerText;

  @NonNull
  public final android.widget.FrameLayout middleView;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rightView;

  @NonNull
  public final android.view.View view1;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout view0;

  @NonNull
  public final com.zennetec.sdk.mam.ui.views.TextView riskImpactSourceText;

  @NonNull
  public final android.view.View view4;

  /**
   * Holds the LiveData, not a ThemeColors value; a reader must observe it or call getValue to get
   * the colours.
   */
  @Bindable
  protected androidx.lifecycle.LiveData<app.model.ThemeColors> mScoreData;

  @Bindable
  protected com.zennetec.sdk.rest.models.application.report.documents.templates.activity_stream.activity.ActivityModel mActivity;

  /**
   * The views must come in the parameter order, because each one is assigned to the field at the
   * matching position with no lookup or check.
   */
  protected ActivityItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.LinearLayout leftView,
      com.zennetec.sdk.mam.ui.views.TextView centerText,
      android.widget.FrameLayout middleView,
      androidx.recyclerview.widget.RecyclerView rightView,
      android.view.View view1,
      androidx.constraintlayout.widget.ConstraintLayout view0,
      com.zennetec.sdk.mam.ui.views.TextView riskImpactSourceText,
      android.view.View view4) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leftView = leftView;
    this.centerText = centerText;
    this.middleView = middleView;
    this.rightView = rightView;
    this.view1 = view1;
    this.view0 = view0;
    this.riskImpactSourceText = riskImpactSourceText;
    this.view4 = view4;
  }

  /**
   * Abstract: a subclass decides how a new value is stored and when the views rebind.
   */
  public abstract void setScoreData(@Nullable androidx.lifecycle.LiveData<app.model.ThemeColors> ScoreData);

  @Nullable
  public androidx.lifecycle.LiveData<app.model.ThemeColors> getScoreData() {
    return mScoreData;
  }

  public abstract void setActivity(@Nullable com.zennetec.sdk.rest.models.application.report.documents.templates.activity_stream.activity.ActivityModel Activity);

  @Nullable
  public com.zennetec.sdk.rest.models.application.report.documents.templates.activity_stream.activity.ActivityModel getActivity() {
    return mActivity;
  }
}
