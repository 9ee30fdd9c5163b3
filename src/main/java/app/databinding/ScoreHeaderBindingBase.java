/*
 * Base binding for a score header: an image, a close button, a badge image, a constraint barrier,
 * a nested recycler list and title and body texts, each stored once from the constructor in a
 * final public field. Its one variable holds theme colours under the name item; the subclass
 * implements setItem, and getItem returns the stored value.
 */
package app.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Base of ScoreHeaderBindingImpl: the views it binds, set once by the constructor, and its variables.
 */
public abstract class ScoreHeaderBindingBase extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView imageView;

  @NonNull
  public final android.widget.ImageButton closeButton;

  /**
   * A Barrier draws nothing itself; it lines views up against the edge of the views it references,
   * and here it is only exposed as a field.
   */
  @NonNull
  public final androidx.constraintlayout.widget.Barrier headerBarrier;

  @NonNull
  public final android.widget.ImageView badgeImage;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView headerList;

  @NonNull
  public final com.zennetec.sdk.mam.ui.views.TextView titleText;

  @NonNull
  public final com.zennetec.sdk.mam.ui.views.TextView bodyText;

  @Bindable
  protected app.model.ThemeColors mItem;

  protected ScoreHeaderBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView imageView,
      android.widget.ImageButton closeButton,
      androidx.constraintlayout.widget.Barrier headerBarrier,
      android.widget.ImageView badgeImage,
      androidx.recyclerview.widget.RecyclerView headerList,
      com.zennetec.sdk.mam.ui.views.TextView titleText,
      com.zennetec.sdk.mam.ui.views.TextView bodyText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.closeButton = closeButton;
    this.headerBarrier = headerBarrier;
    this.badgeImage = badgeImage;
    this.headerList = headerList;
    this.titleText = titleText;
    this.bodyText = bodyText;
  }

  public abstract void setItem(@Nullable app.model.ThemeColors Item);

  @Nullable
  public app.model.ThemeColors getItem() {
    return mItem;
  }
}
