/*
 * Abstract data-binding base holding two image views and a ConstraintLayout root, all handed in by
 * a subclass. It also declares one bindable LiveData of theme colors. setResultLiveData is
 * abstract, so storing the LiveData is the subclass's job, and getResultLiveData returns the field
 * as last stored, or null.
 */
package app.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Base of ImageTintBinding: the views it binds, set once by the constructor, and its variables.
 */
public abstract class ImageTintBindingBase extends ViewDataBinding {
  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView primaryImage;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView secondaryImage;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  /**
   * Holds the LiveData itself, not its value, so the colors inside can change without this field
   * being reassigned.
   */
  @Bindable
  protected androidx.lifecycle.LiveData<app.model.ThemeColors> mResultLiveData;

  /**
   * Each view parameter is stored in the final field of the same name once the superclass is
   * constructed.
   */
  protected ImageTintBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.appcompat.widget.AppCompatImageView primaryImage,
      androidx.appcompat.widget.AppCompatImageView secondaryImage,
      androidx.constraintlayout.widget.ConstraintLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.primaryImage = primaryImage;
    this.secondaryImage = secondaryImage;
    this.rootLayout = rootLayout;
  }

  /**
   * The parameter name is capitalized here; it is just the value to store in mResultLiveData.
   */
  public abstract void setResultLiveData(@Nullable androidx.lifecycle.LiveData<app.model.ThemeColors> ResultLiveData);

  @Nullable
  public androidx.lifecycle.LiveData<app.model.ThemeColors> getResultLiveData() {
    return mResultLiveData;
  }
}
