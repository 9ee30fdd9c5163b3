/*
 * Abstract data-binding base holding six views handed in by a subclass, among them the root
 * layout, an icon, an avatar view, two texts and their LinearLayout container. It declares one
 * bindable ThemeColors variable named item. setItem is abstract, and getItem returns the stored
 * field.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import app.model.ThemeColors;
import com.zennetec.sdk.mam.ui.views.TextView;
import com.zennetec.sdk.ui.views.NowImageView;

/**
 * Binding base of item_card_avatar (ItemCardBinding4): a card row with an avatar and two lines of
 * text, coloured from the bound theme (the variable "item").
 */
public abstract class ItemCardBinding4Base extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final NowImageView itemIcon;

  @NonNull
  public final View avatarView;

  @NonNull
  public final TextView primaryText;

  @NonNull
  public final TextView secondaryText;

  @NonNull
  public final LinearLayout itemTextContainer;

  /**
   * Named item with no m prefix; it holds ThemeColors directly, so a theme change needs another
   * setItem call.
   */
  @Bindable
  protected ThemeColors item;

  /**
   * The views come in already found; the superclass is built first and each view is then stored in
   * its final field.
   */
  protected ItemCardBinding4Base(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout,
      NowImageView itemIcon,
      View avatarView,
      TextView primaryText,
      TextView secondaryText,
      LinearLayout itemTextContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.itemIcon = itemIcon;
    this.avatarView = avatarView;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
    this.itemTextContainer = itemTextContainer;
  }

  /**
   * Abstract, so whether the views are recolored when the theme is set depends on the subclass.
   */
  public abstract void setItem(@Nullable ThemeColors item);

  @Nullable
  public ThemeColors getItem() {
    return item;
  }
}
