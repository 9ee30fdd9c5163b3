/*
 * Abstract data-binding base for an image picker row that holds a container view and an
 * ImageParamLayout, passed in by a subclass. It declares two bindable variables, the param and a
 * LiveData of theme colors. Both setters are abstract, and the getters return only the protected
 * fields.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.model.ThemeColors;

import com.zennetec.mobilesky.ui.params.Param;
import com.zennetec.mobilesky.ui.params.input.image.ImageParamLayout;

/**
 * Declares the param and theme variables for an image picker row (param_image_picker); subclasses
 * implement the setters.
 */
public abstract class ImagePickerBinding extends ViewDataBinding {
  @Bindable
  protected Param mParam;

  /**
   * The colors sit inside a LiveData, so a caller reads the current ThemeColors with getValue() on
   * what getItemData returns, and that value can be null.
   */
  @Bindable
  protected LiveData<ThemeColors> mItemData;

  @NonNull
  public final View container;

  @NonNull
  public final ImageParamLayout imageView;

  /**
   * The subclass supplies both views already found; this constructor only stores them after the
   * superclass is built.
   */
  protected ImagePickerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View container, ImageParamLayout imageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.imageView = imageView;
  }

  public abstract void setParam(@Nullable Param param);

  public abstract void setItemData(@Nullable LiveData<ThemeColors> itemData);

  @Nullable
  public Param getParam() {
    return mParam;
  }

  @Nullable
  public LiveData<ThemeColors> getItemData() {
    return mItemData;
  }
}
