/*
 * Base for a floor-status binding: four views fixed at construction plus two variables, the theme
 * colours and a ParameterCustomMapFloorSwitcherItem. Each variable is a protected field with a
 * concrete getter and an abstract setter, so the subclass does the storing and schedules the
 * rebind. The constructor hands the component, root and local field count to ViewDataBinding
 * before it stores the views.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import app.model.ThemeColors;
import com.zennetec.sdk.mam.ui.views.TextView;
import custommap.ParameterCustomMapFloorSwitcherItem;

/**
 * Base of ReportStatusBinding2: the views it binds, set once by the constructor, and its variables.
 */
public abstract class StatusBindingBase2 extends ViewDataBinding {
  @NonNull
  public final ImageView statusIcon;

  @NonNull
  public final View indicatorView;

  @NonNull
  public final ConstraintLayout floorView;

  @NonNull
  public final TextView statusText;

  @Bindable
  protected ThemeColors mThemeColors;

  @Bindable
  protected ParameterCustomMapFloorSwitcherItem mItem;

  protected StatusBindingBase2(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView statusIcon,
      View indicatorView,
      ConstraintLayout floorView,
      TextView statusText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.statusIcon = statusIcon;
    this.indicatorView = indicatorView;
    this.floorView = floorView;
    this.statusText = statusText;
  }

  /**
   * Abstract: a subclass stores the colours in mThemeColors so that getThemeColors can return
   * them.
   */
  public abstract void setThemeColors(@Nullable ThemeColors item);

  @Nullable
  public ThemeColors getThemeColors() {
    return mThemeColors;
  }

  /**
   * Abstract: a subclass stores the item in mItem; until then getItem returns null.
   */
  public abstract void setItem(@Nullable ParameterCustomMapFloorSwitcherItem status);

  @Nullable
  public ParameterCustomMapFloorSwitcherItem getItem() {
    return mItem;
  }
}
