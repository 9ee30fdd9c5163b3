/*
 * Binds a status header card from four variables. A list item supplies the label text through its
 * EntryInfo prefix, a ThemeColors value supplies the header colors, a String supplies the title,
 * and an enabled flag is accepted. Each setter sets its own bit: list item 0x1, status 0x2, title
 * 0x8, while invalidateAll sets 0x10. executeBindings combines each bit with 0x10 (masks 0x11,
 * 0x12, 0x18), so that only the views fed by a changed variable are rewritten. No observables are
 * registered.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import app.chart2.EntryInfo;
import app.chart2.EntryLabel;
import app.model.ThemeColors;
import app.res.IdResources;

import com.zennetec.sdk.mam.ui.views.TextView;

public class ItemStatusBinding extends HeaderCardBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Only the end icon, index 5, is looked up by id. The other views are located by their binding
   * tags.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(IdResources.end_icon, 5);
  }

  /**
   * The inner layout at index 1 receives the header background color. The superclass does not
   * expose it, so it is kept here.
   */
  private final LinearLayoutCompat backgroundLayout;

  /**
   * All bits set until invalidateAll replaces them with 0x10.
   */
  private long mDirtyFlags = -1L;

  public ItemStatusBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private ItemStatusBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Local field count 0: every update comes through a setter followed by requestRebind.
    super(bindingComponent, root, 0
        , (FrameLayout) bindings[0]
        , (ImageView) bindings[5]
        , (AppCompatImageView) bindings[4]
        , (TextView) bindings[3]
        , (TextView) bindings[2]
        );
    this.cardFrame.setTag(null);
    this.statusIcon.setTag(null);
    this.statusLabel.setTag(null);
    this.backgroundLayout = (LinearLayoutCompat) bindings[1];
    this.backgroundLayout.setTag(null);
    this.titleText.setTag(null);
    setRootTag(root);
    // Bit 0x10 matches all three masks, so the first pass writes colors, label and title.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x10L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    // Ids 117, 184, 69 and 197 are handled. Any other id returns false.
    boolean variableSet = true;
    if (117 == variableId) {
      setListItem((EntryLabel) variable);
    }
    else if (184 == variableId) {
      setStatus((ThemeColors) variable);
    }
    else if (69 == variableId) {
      setEnabled((Boolean) variable);
    }
    else if (197 == variableId) {
      setTitle((String) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setListItem(EntryLabel ListItem) {
    this.mListItem = ListItem;
    synchronized(this) {
      // Bit 0x1 only affects the status label text, through mask 0x11.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(117);
    super.requestRebind();
  }
  @Override
  public void setStatus(ThemeColors Status) {
    this.mStatus = Status;
    synchronized(this) {
      // Bit 0x2 triggers recoloring of the icon, label, background and title.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(184);
    super.requestRebind();
  }
  // Only stored; no binding expression reads this value.
  @Override
  public void setEnabled(Boolean Enabled) {
    this.mEnabled = Enabled;
  }
  @Override
  public void setTitle(String Title) {
    this.mTitle = Title;
    // Example: after setTitle alone the flags are 0x8. Then 0x8 & 0x18 is nonzero, while 0x8 &
    // 0x11 and 0x8 & 0x12 are both 0, so only titleText is set.
    synchronized(this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(197);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    final EntryLabel listItem = this.mListItem;
    final ThemeColors status = this.mStatus;
    final String itemViewBindingTitle = this.mTitle;
    // list item changed
    final long listItemDirty = dirtyFlags & 0x11L;
    String prefix = null;
    // prefix stays null when the list item or its EntryInfo is missing, and a null text is then
    // passed to the label.
    if (listItemDirty != 0) {
      EntryInfo entryInfo;
      if (listItem != null) {
        entryInfo = listItem.getEntryInfo();
      } else {
        entryInfo = null;
      }
      if (entryInfo != null) {
        prefix = entryInfo.getPrefix();
      }
    }
    // status colors changed
    final long statusDirty = dirtyFlags & 0x12L;
    int bg;
    int labelColor;
    int tintColor;
    int titleColor;
    // The icon tint, label and title all use the header text color. A null status or a clean
    // status bit gives 0 for every color, but the view writes below only run when statusDirty is
    // nonzero.
    if (statusDirty != 0 && status != null) {
      bg = status.getHeaderBackgroundColor();
      labelColor = status.getHeaderTextColor();
      tintColor = status.getHeaderTextColor();
      titleColor = status.getHeaderTextColor();
    } else {
      bg = 0;
      titleColor = 0;
      labelColor = 0;
      tintColor = 0;
    }
    // title changed
    final long titleDirty = dirtyFlags & 0x18L;

    if (statusDirty != 0) {
      // The image tint list needs API 21 or higher. Below that, the icon keeps its current tint
      // while the other colors still change.
      if (ViewDataBinding.getBuildSdkInt() >= 21) {
        this.statusIcon.setImageTintList(Converters.convertColorToColorStateList(tintColor));
      }
      this.statusLabel.setTextColor(labelColor);
      ViewBindingAdapter.setBackground(this.backgroundLayout, Converters.convertColorToDrawable(bg));
      this.titleText.setTextColor(titleColor);
    }
    if (listItemDirty != 0) {
      TextViewBindingAdapter.setText(this.statusLabel, prefix);
    }
    if (titleDirty != 0) {
      TextViewBindingAdapter.setText(this.titleText, itemViewBindingTitle);
    }
  }
}
