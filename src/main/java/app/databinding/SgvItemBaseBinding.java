package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import app.model.ThemeColors;
import com.daimajia.swipe.SwipeLayout;
import com.zennetec.mobilesky.ui.core.views.CornerOfflineCloudView;
import com.zennetec.sdk.mam.ui.views.TextView;
import com.zennetec.sdk.rest.models.application.report.documents.templates.SGVItem;

/**
 * Base of SgvItemBinding: the views it binds, set once by the constructor, and its variables.
 */
public abstract class SgvItemBaseBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout BindingAdapters;

  @NonNull
  public final CornerOfflineCloudView offlineBadge;

  @NonNull
  public final View countBadge;

  @NonNull
  public final View sgvItemSeparator;

  @NonNull
  public final View sgvItemDivider;

  @NonNull
  public final FrameLayout itemRoot;

  @NonNull
  public final LinearLayout swipeLayout;

  @NonNull
  public final FrameLayout sgvSwipeEndFrame;

  @NonNull
  public final LinearLayout sgvSwipeEndActions;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final LinearLayout sgvStatusContainer;

  @NonNull
  public final FrameLayout view8;

  @NonNull
  public final SwipeLayout view0;

  @NonNull
  public final View sgvItemOverlay;

  @NonNull
  public final TextView captionText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView detailText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView view4;

  @Bindable
  protected SGVItem item;

  @Bindable
  protected Integer count;

  @Bindable
  protected Boolean selected;

  @Bindable
  protected ThemeColors themeColors;

  protected SgvItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout BindingAdapters,
      CornerOfflineCloudView offlineBadge,
      View countBadge,
      View sgvItemSeparator,
      View sgvItemDivider,
      FrameLayout itemRoot,
      LinearLayout swipeLayout,
      FrameLayout sgvSwipeEndFrame,
      LinearLayout sgvSwipeEndActions,
      TextView valueText,
      LinearLayout sgvStatusContainer,
      FrameLayout view8,
      SwipeLayout view0,
      View sgvItemOverlay,
      TextView captionText,
      TextView titleText,
      TextView subtitleText,
      TextView detailText,
      TextView statusText,
      TextView view4) {
    super(_bindingComponent, _root, _localFieldCount);
    this.BindingAdapters = BindingAdapters;
    this.offlineBadge = offlineBadge;
    this.countBadge = countBadge;
    this.sgvItemSeparator = sgvItemSeparator;
    this.sgvItemDivider = sgvItemDivider;
    this.itemRoot = itemRoot;
    this.swipeLayout = swipeLayout;
    this.sgvSwipeEndFrame = sgvSwipeEndFrame;
    this.sgvSwipeEndActions = sgvSwipeEndActions;
    this.valueText = valueText;
    this.sgvStatusContainer = sgvStatusContainer;
    this.view8 = view8;
    this.view0 = view0;
    this.sgvItemOverlay = sgvItemOverlay;
    this.captionText = captionText;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.detailText = detailText;
    this.statusText = statusText;
    this.view4 = view4;
  }

  public abstract void setItem(@Nullable SGVItem _item);

  @Nullable
  public SGVItem getItem() {
    return item;
  }

  public abstract void setCount(@Nullable Integer _count);

  @Nullable
  public Integer getCount() {
    return count;
  }

  public abstract void setSelected(@Nullable Boolean _selected);

  @Nullable
  public Boolean getSelected() {
    return selected;
  }

  public abstract void setState(@Nullable ThemeColors themeColors);

  @Nullable
  public ThemeColors getState() {
    return themeColors;
  }
}
