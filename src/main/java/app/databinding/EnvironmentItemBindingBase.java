/*
 * Abstract base holding the twelve views of a swipeable environment row, together with its
 * EnvironmentModel and ThemeColors variables. The views run from the swipe layout and its content
 * layouts to the status, badge, name, url and detail texts. The subclass finds the views, passes
 * them to the constructor and implements both setters; the getters just return the protected
 * fields that those setters fill. The view fields are final, so a rebound row keeps the same view
 * objects and only the variables change.
 */
package app.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import app.model.ThemeColors;
import com.daimajia.swipe.SwipeLayout;
import com.zennetec.sdk.auth.environments.EnvironmentModel;
import com.zennetec.sdk.mam.ui.views.TextView;

/**
 * Base of EnvironmentItemBinding: the views it binds, set once by the constructor, and its variables.
 */
public abstract class EnvironmentItemBindingBase extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final View environmentSpacer;

  @NonNull
  public final View topDivider;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final AppCompatImageView iconView;

  @NonNull
  public final SwipeLayout swipeLayout;

  @NonNull
  public final TextView statusView;

  @NonNull
  public final TextView badgeView;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final TextView urlView;

  @NonNull
  public final TextView detailView;

  @Bindable
  protected EnvironmentModel environment;

  @Bindable
  protected ThemeColors item;

  /**
   * Three plain Views (the two dividers and the spacer), two ConstraintLayouts and five TextViews
   * share types. The parameter order must therefore match the field order exactly, because the
   * compiler does not catch a swap within a type.
   */
  protected EnvironmentItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout containerLayout,
      View bottomDivider,
      View environmentSpacer,
      View topDivider,
      ConstraintLayout contentLayout,
      AppCompatImageView iconView,
      SwipeLayout swipeLayout,
      TextView statusView,
      TextView badgeView,
      TextView nameView,
      TextView urlView,
      TextView detailView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.containerLayout = containerLayout;
    this.bottomDivider = bottomDivider;
    this.environmentSpacer = environmentSpacer;
    this.topDivider = topDivider;
    this.contentLayout = contentLayout;
    this.iconView = iconView;
    this.swipeLayout = swipeLayout;
    this.statusView = statusView;
    this.badgeView = badgeView;
    this.nameView = nameView;
    this.urlView = urlView;
    this.detailView = detailView;
  }

  /**
   * Left to the subclass, which decides whether a new environment marks the binding dirty.
   */
  public abstract void setEnvironment(@Nullable EnvironmentModel environment);

  @Nullable
  public EnvironmentModel getEnvironment() {
    return environment;
  }

  public abstract void setItem(@Nullable ThemeColors item);

  @Nullable
  public ThemeColors getItem() {
    return item;
  }
}
