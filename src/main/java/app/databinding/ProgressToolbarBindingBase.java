/*
 * Declares the views of a screen with an app bar, a themed toolbar, a header layout, a progress
 * bar, an image, a button, a title and a list. It also declares four bindable variables: a
 * ThemeColors LiveData and three ints, progress, maxValue and step. Each variable has an abstract
 * setter that a subclass implements and a getter that returns the stored field.
 */
package app.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Base of ProgressToolbarBinding: the views it binds, set once by the constructor, and its variables.
 */
public abstract class ProgressToolbarBindingBase extends ViewDataBinding {
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout constraintContainer;

  @NonNull
  public final androidx.appcompat.widget.AppCompatButton primaryButton;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout headerLayout;

  @NonNull
  public final android.widget.ProgressBar progressBar;

  @NonNull
  public final android.widget.ImageView imageView;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  @NonNull
  public final com.zennetec.sdk.mam.ui.views.TextView titleView;

  @NonNull
  public final com.google.android.material.appbar.AppBarLayout appBar;

  @NonNull
  public final com.zennetec.nowviews.ThemedToolbar toolbar;

  /**
   * Null until setData runs; readers get the colors through getValue, which is also null before a
   * value is set.
   */
  @Bindable
  protected androidx.lifecycle.LiveData<app.model.ThemeColors> data;

  /**
   * A primitive int, so it reads 0 until setProgress runs and is never null; it is stored without
   * being checked against maxValue.
   */
  @Bindable
  protected int progress;

  /**
   * Also 0 by default and stored as given, even when it is below progress.
   */
  @Bindable
  protected int maxValue;

  /**
   * Stored unchecked like the other ints; what a step means is left to the subclass that binds it.
   */
  @Bindable
  protected int step;

  /**
   * The views are passed in field order; the two ConstraintLayout arguments share a type, so
   * swapping them would compile but bind the wrong views.
   */
  protected ProgressToolbarBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.constraintlayout.widget.ConstraintLayout constraintContainer,
      androidx.appcompat.widget.AppCompatButton primaryButton,
      androidx.constraintlayout.widget.ConstraintLayout headerLayout,
      android.widget.ProgressBar progressBar,
      android.widget.ImageView imageView,
      androidx.recyclerview.widget.RecyclerView recyclerView,
      com.zennetec.sdk.mam.ui.views.TextView titleView,
      com.google.android.material.appbar.AppBarLayout appBar,
      com.zennetec.nowviews.ThemedToolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.constraintContainer = constraintContainer;
    this.primaryButton = primaryButton;
    this.headerLayout = headerLayout;
    this.progressBar = progressBar;
    this.imageView = imageView;
    this.recyclerView = recyclerView;
    this.titleView = titleView;
    this.appBar = appBar;
    this.toolbar = toolbar;
  }

  public abstract void setData(@Nullable androidx.lifecycle.LiveData<app.model.ThemeColors> Data);

  @Nullable
  public androidx.lifecycle.LiveData<app.model.ThemeColors> getData() {
    return data;
  }

  public abstract void setProgress(@Nullable int Progress);

  @Nullable
  public int getProgress() {
    return progress;
  }

  public abstract void setMaxValue(@Nullable int MaxValue);

  @Nullable
  public int getMaxValue() {
    return maxValue;
  }

  public abstract void setStep(@Nullable int Step);

  @Nullable
  public int getStep() {
    return step;
  }
}
