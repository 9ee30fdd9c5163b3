/*
 * Holds the four views of a list item card and five nullable bindable values for the item's layout
 * to read. The constructor forwards the binding component, root view and local field count to
 * ViewDataBinding, then stores each view once in a final field. Each value has an abstract setter
 * left to a subclass and a concrete getter that returns the protected field as it stands, null
 * until something assigns it.
 */
package app.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Base of ListItemBinding: the views it binds, set once by the constructor, and its variables.
 */
public abstract class ListItemBindingBase extends ViewDataBinding {
  /**
   * The view fields are final and marked non-null, so each keeps the view handed to the
   * constructor for the binding's whole lifetime.
   */
  @NonNull
  public final androidx.cardview.widget.CardView cardView;

  @NonNull
  public final android.widget.LinearLayout contentView;

  @NonNull
  public final com.zennetec.sdk.mam.ui.views.TextView titleText;

  @NonNull
  public final com.zennetec.sdk.mam.ui.views.TextView subtitleText;

  @Bindable
  protected app.model.ThemeColors mStatus;

  @Bindable
  protected java.lang.String mTitle;

  @Bindable
  protected java.lang.Integer mBackgroundColor;

  @Bindable
  protected java.lang.String mSubtitle;

  @Bindable
  protected java.lang.Boolean mDimmed;

  /**
   * _localFieldCount is passed unchanged to ViewDataBinding, which sizes its table of observed
   * local fields from it.
   */
  protected ListItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.cardview.widget.CardView cardView,
      android.widget.LinearLayout contentView,
      com.zennetec.sdk.mam.ui.views.TextView titleText,
      com.zennetec.sdk.mam.ui.views.TextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.contentView = contentView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  public abstract void setStatus(@Nullable app.model.ThemeColors Status);

  /**
   * Each getter returns its field directly, so null means the value was never assigned or was
   * assigned null.
   */
  @Nullable
  public app.model.ThemeColors getStatus() {
    return mStatus;
  }

  public abstract void setTitle(@Nullable java.lang.String Title);

  @Nullable
  public java.lang.String getTitle() {
    return mTitle;
  }

  public abstract void setBackgroundColor(@Nullable java.lang.Integer BackgroundColor);

  @Nullable
  public java.lang.Integer getBackgroundColor() {
    return mBackgroundColor;
  }

  public abstract void setSubtitle(@Nullable java.lang.String Subtitle);

  @Nullable
  public java.lang.String getSubtitle() {
    return mSubtitle;
  }

  public abstract void setDimmed(@Nullable java.lang.Boolean Dimmed);

  @Nullable
  public java.lang.Boolean getDimmed() {
    return mDimmed;
  }
}
