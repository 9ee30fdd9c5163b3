/*
 * Base for a status item binding with eight views fixed at construction and one ThemeColors
 * variable. The constructor forwards the binding component, root and local field count to
 * ViewDataBinding, then stores the views in final fields in parameter order. The setter, setState,
 * is abstract, and the getter getState reads the field theme, so a subclass has to write theme for
 * the getter to see the value.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import app.model.ThemeColors;
import com.zennetec.sdk.mam.ui.views.TextView;

/**
 * Base of StatusItemBinding2: the views it binds, set once by the constructor, and its variables.
 */
public abstract class StatusItemBaseBinding extends ViewDataBinding {
  @NonNull
  public final ImageView statusIcon;

  @NonNull
  public final LinearLayout statusTextContainer;

  @NonNull
  public final TextView detailText;

  @NonNull
  public final TextView captionText;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView statusSubtitleText;

  @NonNull
  public final TextView view1;

  @Bindable
  protected ThemeColors theme;

  /**
   * Views are matched to fields by position only, and six of them are TextViews, so swapped
   * arguments still compile but bind the wrong views.
   */
  protected StatusItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView statusIcon,
      LinearLayout statusTextContainer,
      TextView detailText,
      TextView captionText,
      TextView hintText,
      TextView titleText,
      TextView statusSubtitleText,
      TextView view1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.statusIcon = statusIcon;
    this.statusTextContainer = statusTextContainer;
    this.detailText = detailText;
    this.captionText = captionText;
    this.hintText = hintText;
    this.titleText = titleText;
    this.statusSubtitleText = statusSubtitleText;
    this.view1 = view1;
  }

  public abstract void setState(@Nullable ThemeColors _state);

  @Nullable
  public ThemeColors getState() {
    return theme;
  }
}
