package app.databinding;

import android.view.View;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import app.model.ThemeColors;
import signature.SignatureViewModel;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zennetec.mobilesky.ui.params.input.image.SignatureView;

/**
 * Base of SignatureFormBinding: the views it binds, set once by the constructor, and its variables.
 */
public abstract class BaseSignatureFormBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout BindingAdapters;

  @NonNull
  public final ImageView footerLayout;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final SignatureView mboundView4;

  @NonNull
  public final FloatingActionButton actionButton;

  @NonNull
  public final ScreenHeaderBinding view4;

  @Bindable
  protected LiveData<ThemeColors> status;

  @Bindable
  protected SignatureViewModel item;

  protected BaseSignatureFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout BindingAdapters,
      ImageView footerLayout,
      ConstraintLayout headerLayout,
      SignatureView mboundView4,
      FloatingActionButton actionButton,
      ScreenHeaderBinding view4) {
    super(_bindingComponent, _root, _localFieldCount);
    this.BindingAdapters = BindingAdapters;
    this.footerLayout = footerLayout;
    this.headerLayout = headerLayout;
    this.mboundView4 = mboundView4;
    this.actionButton = actionButton;
    this.view4 = view4;
  }

  public abstract void setStatus(@Nullable LiveData<ThemeColors> Status);

  @Nullable
  public LiveData<ThemeColors> getStatus() {
    return status;
  }

  public abstract void setItem(@Nullable SignatureViewModel item);

  @Nullable
  public SignatureViewModel getItem() {
    return item;
  }
}
