/*
 * Holds the views of an outbox entry's layout, handed over once by a subclass constructor, plus
 * two bindable variables: a live theme and the outbox item. The views become final fields, so they
 * can't be swapped after construction. Nothing here assigns the variables; the getters just return
 * the protected fields, which stay null until a subclass sets them.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import app.model.ThemeColors;
import com.zennetec.sdk.mam.ui.views.TextView;
import com.zennetec.sdk.offline.OutboxItem;

/**
 * Base of OutboxDetailBinding: the views it binds, set once by the constructor, and its variables.
 */
public abstract class OutboxBindingBase extends ViewDataBinding {
  @NonNull
  public final FooterButtonBinding deleteAction;

  @NonNull
  public final LinearLayout actionsContainer;

  @NonNull
  public final ConstraintLayout footerLayout;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final FooterButtonBinding retryAction;

  @NonNull
  public final AppCompatImageView iconView;

  @NonNull
  public final TextView subtitleView;

  /** The sync error text, found by id. */
  public final TextView descriptionView;

  /**
   * Observed theme source; null until set, and getData returns it as is.
   */
  @Bindable
  protected LiveData<ThemeColors> mData;

  @Bindable
  protected OutboxItem mOutboxItem;

  /**
   * Each argument after _localFieldCount goes to the field of the same name. Two are
   * FooterButtonBinding and three are TextView, so swapping same-typed arguments still compiles
   * but binds the wrong view.
   */
  protected OutboxBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      FooterButtonBinding deleteAction,
      LinearLayout actionsContainer,
      ConstraintLayout footerLayout,
      TextView titleView,
      TextView dateText,
      FooterButtonBinding retryAction,
      AppCompatImageView iconView,
      TextView subtitleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deleteAction = deleteAction;
    this.actionsContainer = actionsContainer;
    this.footerLayout = footerLayout;
    this.titleView = titleView;
    this.dateText = dateText;
    this.retryAction = retryAction;
    this.iconView = iconView;
    this.subtitleView = subtitleView;
    // Looked up on the root rather than passed in; findViewById yields null when no view has that
    // id, so this field may be null, unlike the others.
    this.descriptionView = _root.findViewById(com.zennetec.mobilesky.R.id.descriptionView);
  }

  public abstract void setData(@Nullable LiveData<ThemeColors> Data);

  @Nullable
  public LiveData<ThemeColors> getData() {
    return mData;
  }

  public abstract void setOutboxItem(@Nullable OutboxItem outboxItem);

  @Nullable
  public OutboxItem getOutboxItem() {
    return mOutboxItem;
  }
}
