/*
 * Declares the image and placeholder views of a signature row and its two bindable values: the
 * param and a theme LiveData. The constructor only stores the views. Subclasses implement both
 * setters, and the getters return the fields as last stored.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.model.ThemeColors;

import com.zennetec.mobilesky.ui.params.Param;

/**
 * Declares the param and theme variables for a signature row (param_signature); subclasses
 * implement the setters.
 */
public abstract class SignatureBinding extends ViewDataBinding {
  @Bindable
  protected Param mParam;

  /**
   * Set through setItemData and returned by getItemData; holds theme colours as LiveData.
   */
  @Bindable
  protected LiveData<ThemeColors> mItemData;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final View placeholderView;

  protected SignatureBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView, View placeholderView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.placeholderView = placeholderView;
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
