/*
 * Abstract data-binding base for a signature form: six views passed to the constructor and two
 * bindable variables. The variables are a LiveData of theme colours and a SignatureViewModel. The
 * included header binding is exposed under two field names. Setter names differ from those of the
 * getters that read their fields: setTheme pairs with getStatus, and setViewModel with getItem.
 * Both setters are left to a subclass.
 */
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
  public final ConstraintLayout headerLayout;

  @NonNull
  public final ImageView signatureIcon;

  @NonNull
  public final ConstraintLayout signatureBox;

  @NonNull
  public final SignatureView signatureView;

  @NonNull
  public final FloatingActionButton doneButton;

  @NonNull
  public final ScreenHeaderBinding mboundView4;

  /** The included toolbar, under the name SignatureFragment uses. */
  @NonNull
  public final ScreenHeaderBinding toolbarLayout;

  @Bindable
  protected LiveData<ThemeColors> status;

  @Bindable
  protected SignatureViewModel item;

  protected BaseSignatureFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout headerLayout,
      ImageView signatureIcon,
      ConstraintLayout signatureBox,
      SignatureView signatureView,
      FloatingActionButton doneButton,
      ScreenHeaderBinding mboundView4) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerLayout = headerLayout;
    this.signatureIcon = signatureIcon;
    this.signatureBox = signatureBox;
    this.signatureView = signatureView;
    this.doneButton = doneButton;
    this.mboundView4 = mboundView4;
    // toolbarLayout receives the same object as mboundView4, so both fields refer to one header
    // binding and a change made through either name shows through the other.
    this.toolbarLayout = mboundView4;
  }

  public abstract void setTheme(@Nullable LiveData<ThemeColors> Status);

  @Nullable
  public LiveData<ThemeColors> getStatus() {
    return status;
  }

  public abstract void setViewModel(@Nullable SignatureViewModel item);

  @Nullable
  public SignatureViewModel getItem() {
    return item;
  }
}
