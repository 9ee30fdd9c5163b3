/*
 * Holds the views of a search action row (a button, an icon and a label) and the theme colours
 * LiveData that drives them. A subclass implements setStatus. inflate builds the row from its
 * layout, and setModel turns a fixed set of colours into the LiveData that setStatus expects.
 */
package app.databinding;

import androidx.annotation.Nullable;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.MutableLiveData;
import com.zennetec.mobilesky.R;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.model.ThemeColors;

import com.zennetec.sdk.mam.ui.views.TextView;

public abstract class ActionButtonBinding extends ViewDataBinding {
  public final AppCompatButton button;

  public final ImageView iconImage;

  public final TextView labelText;

  /** The row itself, as the search results colour it. */
  public final ConstraintLayout container;

  /** The label, under the name the search results use. */
  public final TextView title;

  /** The icon, under the name the search results use. */
  public final ImageView icon;

  @Bindable
  protected LiveData<ThemeColors> mStatus;

  protected ActionButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton button, ImageView iconImage, TextView labelText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.iconImage = iconImage;
    this.labelText = labelText;
    // The root view is cast, so the layout's root must be a ConstraintLayout or construction fails
    // with a ClassCastException.
    this.container = (ConstraintLayout) _root;
    // title and icon are the same objects as labelText and iconImage, so a change made through
    // either name shows on the one view.
    this.title = labelText;
    this.icon = iconImage;
  }

  public abstract void setStatus(LiveData<ThemeColors> status);

  /** Themes the button with fixed colours (the status with one value). */
  public void setModel(@Nullable ThemeColors model) {
    // Each call wraps the model in a new MutableLiveData that holds it. The row keeps these
    // colours until setModel or setStatus is called again, and a null model is passed on as a null
    // value.
    setStatus(new MutableLiveData<>(model));
  }

  @NonNull
  public static ActionButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ActionButtonBinding>inflateInternal(inflater, R.layout.search_action_button,
        root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Nullable
  public LiveData<ThemeColors> getStatus() {
    return mStatus;
  }
}
