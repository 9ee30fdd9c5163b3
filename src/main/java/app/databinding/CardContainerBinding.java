/*
 * Holds the views of a card layout for data binding: the card, its body constraint layout and a
 * leading and a trailing frame, as final fields fixed at construction. It also keeps a bindable
 * LiveData of theme colors, whose setter a concrete subclass supplies. Instances come from
 * inflate, which inflates layout resource ResourceIdsMain.S3 through the data binding library.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.model.ThemeColors;
import app.res.ResourceIdsMain;

public abstract class CardContainerBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardView;

  @NonNull
  public final ConstraintLayout bodyLayout;

  @NonNull
  public final FrameLayout leadingFrame;

  @NonNull
  public final FrameLayout trailingFrame;

  /**
   * Nothing in this class assigns this field, so getStatus returns null unless a subclass stores a
   * value here.
   */
  @Bindable
  protected LiveData<ThemeColors> status;

  protected CardContainerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardView, ConstraintLayout bodyLayout, FrameLayout leadingFrame,
      FrameLayout trailingFrame) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.bodyLayout = bodyLayout;
    this.leadingFrame = leadingFrame;
    this.trailingFrame = trailingFrame;
  }

  public abstract void setStatus(@Nullable LiveData<ThemeColors> status);

  @NonNull
  public static CardContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the library's default binding component, so both overloads inflate the same layout.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CardContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // The cast holds only when that layout resource is bound to this class; root and attachToRoot
    // mean what they mean for LayoutInflater.inflate.
    return (CardContainerBinding)inflateInternal(inflater, ResourceIdsMain.S3,
     root, attachToRoot, bindingComponent);
  }

  @Nullable
  public LiveData<ThemeColors> getStatus() {
    return status;
  }
}
