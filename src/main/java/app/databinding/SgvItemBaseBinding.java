/*
 * Holds the views of a swipeable list row and its bindable values: the item, a count, a selected
 * flag, the theme colours, a position and a divider flag. Most views are handed in by the
 * constructor. The containers and the six leading and trailing action labels are looked up by id
 * under the root, so any of them is null if the layout lacks that id. Subclasses implement the
 * setters for item, count, selected and theme. Position and divider are handled here; the divider
 * takes effect at once by changing its visibility, with no rebind.
 */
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
import com.zennetec.mobilesky.R;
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
  public final LinearLayout swipeContent;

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
  public final SwipeLayout swipeLayout;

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

  /**
   * Boxed, so it is null until setCount stores a value.
   */
  @Bindable
  protected Integer count;

  /**
   * Boxed, so it is null until setSelected stores a value.
   */
  @Bindable
  protected Boolean selected;

  /**
   * Read through getState and set through setState, not under its field name.
   */
  @Bindable
  protected ThemeColors themeColors;

  /** The master-details and swipe-action views of the row; looked up by id in the inflated layout. */
  public final FrameLayout sgvContainer;
  public final View contentContainer;
  public final View secondaryContainer;
  public final FrameLayout masterDetailsTemplateFrameLayout;
  public final FrameLayout masterDetailsTemplateTrailingButtonsFrameLayout;
  public final View restrictedAccessControlView;
  public final TextView tvFirstLeadingAction;
  public final TextView tvSecondLeadingAction;
  public final TextView tvThirdLeadingAction;
  public final TextView tvFirstTrailingAction;
  public final TextView tvSecondTrailingAction;
  public final TextView tvThirdTrailingAction;

  /**
   * Plain field: setPosition stores it without requesting a rebind.
   */
  @Bindable
  protected Integer position;

  @Bindable
  protected Boolean showItemDivider;

  protected SgvItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout BindingAdapters,
      CornerOfflineCloudView offlineBadge,
      View countBadge,
      View sgvItemSeparator,
      View sgvItemDivider,
      FrameLayout itemRoot,
      LinearLayout swipeContent,
      FrameLayout sgvSwipeEndFrame,
      LinearLayout sgvSwipeEndActions,
      TextView valueText,
      LinearLayout sgvStatusContainer,
      FrameLayout view8,
      SwipeLayout swipeLayout,
      View sgvItemOverlay,
      TextView captionText,
      TextView titleText,
      TextView subtitleText,
      TextView detailText,
      TextView statusText,
      TextView view4) {
    // The local field count passed to ViewDataBinding sets how many observable fields subclasses
    // may register.
    super(_bindingComponent, _root, _localFieldCount);
    // findViewById searches the root and its descendants and returns the first match, so if an id
    // repeats in a nested template, only the first view is bound.
    this.sgvContainer = _root.findViewById(R.id.sgvContainer);
    this.contentContainer = _root.findViewById(R.id.contentContainer);
    this.secondaryContainer = _root.findViewById(R.id.secondaryContainer);
    this.masterDetailsTemplateFrameLayout = _root.findViewById(R.id.masterDetailsTemplateFrameLayout);
    this.masterDetailsTemplateTrailingButtonsFrameLayout = _root.findViewById(R.id.masterDetailsTemplateTrailingButtonsFrameLayout);
    this.restrictedAccessControlView = _root.findViewById(R.id.restrictedAccessControlView);
    this.tvFirstLeadingAction = _root.findViewById(R.id.tvFirstLeadingAction);
    this.tvSecondLeadingAction = _root.findViewById(R.id.tvSecondLeadingAction);
    this.tvThirdLeadingAction = _root.findViewById(R.id.tvThirdLeadingAction);
    this.tvFirstTrailingAction = _root.findViewById(R.id.tvFirstTrailingAction);
    this.tvSecondTrailingAction = _root.findViewById(R.id.tvSecondTrailingAction);
    this.tvThirdTrailingAction = _root.findViewById(R.id.tvThirdTrailingAction);
    this.BindingAdapters = BindingAdapters;
    this.offlineBadge = offlineBadge;
    this.countBadge = countBadge;
    this.sgvItemSeparator = sgvItemSeparator;
    this.sgvItemDivider = sgvItemDivider;
    this.itemRoot = itemRoot;
    this.swipeContent = swipeContent;
    this.sgvSwipeEndFrame = sgvSwipeEndFrame;
    this.sgvSwipeEndActions = sgvSwipeEndActions;
    this.valueText = valueText;
    this.sgvStatusContainer = sgvStatusContainer;
    this.view8 = view8;
    this.swipeLayout = swipeLayout;
    this.sgvItemOverlay = sgvItemOverlay;
    this.captionText = captionText;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.detailText = detailText;
    this.statusText = statusText;
    this.view4 = view4;
  }

  /**
   * Subclasses decide how each setter refreshes the views; the base class only keeps the last
   * value for the getter.
   */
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

  /**
   * Takes the theme colours directly, not as LiveData, so a new colour set must be passed in again
   * to be used.
   */
  public abstract void setState(@Nullable ThemeColors themeColors);

  @Nullable
  public ThemeColors getState() {
    return themeColors;
  }

  /** The row's position in its list; the holder reads it back for accessibility. */
  public void setPosition(@Nullable Integer position) {
    // Stores the value only; no view is changed and no rebind is requested.
    this.position = position;
  }

  @Nullable
  public Integer getPosition() {
    return position;
  }

  /** Shows the divider under the row. */
  public void setShowItemDivider(@Nullable Boolean showItemDivider) {
    this.showItemDivider = showItemDivider;
    // Null counts as true, so the divider shows unless false is passed: null or true gives
    // VISIBLE, and false gives GONE, which also removes the divider's space from the layout.
    sgvItemDivider.setVisibility(showItemDivider == null || showItemDivider ? View.VISIBLE : View.GONE);
  }

  @Nullable
  public Boolean getShowItemDivider() {
    // Returns the stored flag, which is null while the divider is still shown by default.
    return showItemDivider;
  }
}
