/*
 * Abstract holder for a location settings screen. It keeps final references to its views, among
 * them two radio buttons, a switch, a message banner and a nested toolbar binding. It also
 * declares three bindable variables: theme colors and an enabled flag, each as LiveData, and a
 * geolocation view model. Subclasses implement the three setters to write the protected fields,
 * which the getters return as they are. The constructor only forwards the binding component, root
 * and local field count to ViewDataBinding and stores each reference.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.zennetec.mobilesky.ui.offline.BannerMessageView;
import com.zennetec.mobilesky.ui.location.GeolocationViewModel;
import com.zennetec.sdk.mam.ui.views.TextView;

import app.model.ThemeColors;

public abstract class LocationSettingsBinding extends ViewDataBinding {

  /**
   * _localFieldCount goes straight to ViewDataBinding, which sizes its table of observed fields
   * from it.
   */
  protected LocationSettingsBinding(
    Object _bindingComponent,
    View _root,
    int _localFieldCount,
    ConstraintLayout root,
    ConstraintLayout footer,
    LinearLayout list,
    View divider,
    View topDivider,
    View bottomDivider,
    ConstraintLayout detailsPanel,
    androidx.appcompat.widget.SwitchCompat toggle,
    ConstraintLayout statusPanel,
    ConstraintLayout actionPanel,
    ConstraintLayout helpPanel,
    BannerMessageView banner,
    RadioButton radioOn,
    RadioButton radioOff,
    ToolbarRowBinding contentPanel,
    ConstraintLayout emptyPanel,
    TextView titleText,
    TextView subtitleText,
    TextView valueText,
    TextView captionText,
    TextView hintText,
    TextView errorText,
    TextView footerText
  ) {
    super(
      _bindingComponent,
      _root,
      _localFieldCount
    );
    this.root = root;
    this.footer = footer;
    this.list = list;
    this.divider = divider;
    this.topDivider = topDivider;
    this.bottomDivider = bottomDivider;
    this.detailsPanel = detailsPanel;
    this.toggle = toggle;
    this.statusPanel = statusPanel;
    this.actionPanel = actionPanel;
    this.helpPanel = helpPanel;
    this.banner = banner;
    this.radioOn = radioOn;
    this.radioOff = radioOff;
    this.contentPanel = contentPanel;
    this.emptyPanel = emptyPanel;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.valueText = valueText;
    this.captionText = captionText;
    this.hintText = hintText;
    this.errorText = errorText;
    this.footerText = footerText;
  }

  public abstract void setScreenState(@Nullable LiveData<ThemeColors> screenState);
  public abstract void setEnabledState(@Nullable LiveData<Boolean> enabledState);
  public abstract void setLocationState(@Nullable GeolocationViewModel locationState);

  @Bindable
  protected LiveData<ThemeColors> screenState;
  @Bindable
  protected LiveData<Boolean> enabledState;
  @Bindable
  protected GeolocationViewModel locationState;
  public final ConstraintLayout root;

  public final ConstraintLayout footer;

  public final LinearLayout list;

  public final View divider;

  public final View topDivider;

  public final View bottomDivider;

  public final ConstraintLayout detailsPanel;

  public final androidx.appcompat.widget.SwitchCompat toggle;

  public final ConstraintLayout statusPanel;

  public final ConstraintLayout actionPanel;

  public final ConstraintLayout helpPanel;

  public final BannerMessageView banner;

  public final RadioButton radioOn;

  public final RadioButton radioOff;

  /**
   * A nested binding rather than a view, and it may be null. Reach its toolbar, container and
   * title through it only after a null check.
   */
  @Nullable
  public final ToolbarRowBinding contentPanel;

  public final ConstraintLayout emptyPanel;

  public final TextView titleText;

  public final TextView subtitleText;

  public final TextView valueText;

  public final TextView captionText;

  public final TextView hintText;

  public final TextView errorText;

  public final TextView footerText;

  @Nullable
  public LiveData<ThemeColors> getScreenState() {
    return screenState;
  }

  @Nullable
  public LiveData<Boolean> getEnabledState() {
    return enabledState;
  }

  @Nullable
  public GeolocationViewModel getLocationState() {
    return locationState;
  }
}
