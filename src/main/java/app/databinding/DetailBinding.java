/*
 * Binds a detail layout of twenty-two views and pushes theme colors, a subtitle and a summary into
 * them. The setters for those three values store the value, set a dirty bit under the lock, notify
 * listeners and request a rebind. executeBindings later takes and clears the bits and updates only
 * the views whose bit is set, or every group when the invalidate-all bit 0x40 is set. Colors come
 * from one ThemeColors object: primary and secondary text colors go to the text views, the icon
 * tint goes to the icon, and the header text color becomes the header row background.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.zennetec.sdk.mam.ui.views.TextView;
import com.zennetec.sdk.ui.views.NowImageView;

import app.model.ThemeColors;
import com.zennetec.mobilesky.R;

public class DetailBinding extends BaseDetailBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts includes = null;

  @Nullable
  private static final SparseIntArray viewIdMap = new SparseIntArray();

  static {
    // Slots 13 to 21 are found by view id. Slots 0 to 12 come from the layout's binding tags, and
    // the constructor clears those tags on the thirteen views that hold them.
    viewIdMap.put(R.id.detailBadge, 13);
    viewIdMap.put(R.id.detailPanel, 14);
    viewIdMap.put(R.id.detailStartColumn, 15);
    viewIdMap.put(R.id.detailEndColumn, 16);
    viewIdMap.put(app.res.IdResources.detailIcon, 17);
    viewIdMap.put(R.id.detailCaption, 18);
    viewIdMap.put(R.id.detailFirstRow, 19);
    viewIdMap.put(R.id.detailSecondRow, 20);
    viewIdMap.put(R.id.detailExtraRow, 21);
  }
  /**
   * Slot 1 is kept here rather than in the superclass; executeBindings gives it a background from
   * the header color.
   */
  @NonNull
  private final androidx.appcompat.widget.LinearLayoutCompat headerRow;

  // 0x1: header state, 0x2: subtitle, 0x20: summary, 0x40: invalidate all
  private long mDirtyFlags = -1L;

  public DetailBinding(
    @NonNull
    androidx.databinding.DataBindingComponent bindingComponent,
    @NonNull
    View root
  ) {
    // 22 is the slot count, indices 0 to 21, matching the highest index the private constructor
    // reads.
    this(
      bindingComponent,
      root,
      mapBindings(
        bindingComponent,
        root,
        22,
        includes,
        viewIdMap
      )
    );
  }

  private DetailBinding(
    androidx.databinding.DataBindingComponent bindingComponent,
    View root,
    Object[] bindings
  ) {
    super(
      bindingComponent,
      root,
      0,
      (FrameLayout) bindings[0],
      (ImageView) bindings[13],
      (androidx.appcompat.widget.AppCompatImageView) bindings[12],
      (ImageView) bindings[17],
      (LinearLayout) bindings[15],
      (LinearLayout) bindings[16],
      (TextView) bindings[5],
      (TextView) bindings[11],
      (NowImageView) bindings[8],
      (TextView) bindings[4],
      (TextView) bindings[9],
      (androidx.appcompat.widget.LinearLayoutCompat) bindings[21],
      (TextView) bindings[10],
      (androidx.constraintlayout.widget.ConstraintLayout) bindings[14],
      (TextView) bindings[2],
      (TextView) bindings[18],
      (TextView) bindings[6],
      (androidx.appcompat.widget.LinearLayoutCompat) bindings[19],
      (androidx.appcompat.widget.LinearLayoutCompat) bindings[20],
      (TextView) bindings[7],
      (TextView) bindings[3]
    );
    this.rootLayout.setTag(null);
    this.iconImage.setTag(null);
    this.titleText.setTag(null);
    this.detailText.setTag(null);
    this.previewImage.setTag(null);
    this.labelText.setTag(null);
    this.valueText.setTag(null);
    this.headingText.setTag(null);
    this.subtitleText.setTag(null);
    this.headerRow = (androidx.appcompat.widget.LinearLayoutCompat) bindings[1];
    this.headerRow.setTag(null);
    this.noteText.setTag(null);
    this.captionText.setTag(null);
    this.summaryText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Assigning instead of OR-ing is enough, because 0x40 is part of every mask executeBindings
      // tests (0x41, 0x42, 0x60), so all three view groups refresh on the next pass.
      mDirtyFlags = 0x40L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Each id matches the one the setter passes to notifyPropertyChanged, where it does so.
    // Unknown ids return false and store nothing. A value of the wrong type throws
    // ClassCastException, and id 30 needs a non-null Integer because setColorValue takes an int.
    boolean variableSet = true;
    if (184 == variableId) {
      setHeaderState((ThemeColors) variable);
    }
    else if (116 == variableId) {
      setSubtitle((String) variable);
    }
    else if (69 == variableId) {
      setEnabledState((Boolean) variable);
    }
    else if (30 == variableId) {
      setColorValue((Integer) variable);
    }
    else if (106 == variableId) {
      setLabel((String) variable);
    }
    else if (197 == variableId) {
      setSummary((String) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setEnabledState(@Nullable Boolean EnabledState) {
    this.enabledState = EnabledState;
  }

  @Override
  public void setSubtitle(@Nullable String Subtitle) {
    this.subtitle = Subtitle;
    // The bit is set under the same lock executeBindings uses to read and clear the flags, so a
    // change made during a rebind is kept for the next pass instead of being lost.
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    // Listeners hear of the change at once, while requestRebind only schedules executeBindings
    // rather than running it here.
    notifyPropertyChanged(116);
    super.requestRebind();
  }

  @Override
  public void setHeaderState(@Nullable ThemeColors HeaderState) {
    this.headerState = HeaderState;
    synchronized(this) {
      // 0x1 selects the color pass, which tests mask 0x41.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(184);
    super.requestRebind();
  }

  @Override
  public void setSummary(@Nullable String Summary) {
    this.summary = Summary;
    synchronized(this) {
      // 0x20 selects only the summary text, which tests mask 0x60.
      mDirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(197);
    super.requestRebind();
  }

  public void setColorValue(int ColorValue) {
    this.colorValue = ColorValue;
  }

  public void setLabel(@Nullable String Label) {
    this.label = Label;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Copying the flags to a local and zeroing the field in one locked step lets setters called
    // while views update mark new work without racing this pass.
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    int HeaderScoreTextColor = 0;
    int ImageTintList = 0;
    int HeaderTintColor = 0;
    int HeaderMessageTextColor = 0;
    // The fields are read once into locals, so the whole pass works from one consistent set of
    // values.
    ThemeColors HeaderState = this.headerState;
    java.lang.String dataString = this.subtitle;
    java.lang.String Summary = this.summary;

    // Example: after setHeaderState alone the flags are 0x1. Then 0x1 & 0x41 is nonzero, so the
    // colors are read, while 0x1 & 0x42 and 0x1 & 0x60 are zero, so neither text is reset. A null
    // HeaderState leaves every color at 0, which is a fully transparent color int.
    if ((dirtyFlags & 0x41L) != 0) {
        // read HeaderState.getHeaderTintColor()
        HeaderTintColor = (HeaderState != null) ? HeaderState.getHeaderTextColor() : 0;
        // read HeaderState.getIconTintColor()
        ImageTintList = (HeaderState != null) ? HeaderState.getIconTintColor() : 0;
        // read HeaderState.getPrimaryTextColor()
        HeaderScoreTextColor = (HeaderState != null) ? HeaderState.getPrimaryTextColor() : 0;
        // read HeaderState.getSecondaryTextColor()
        HeaderMessageTextColor = (HeaderState != null) ? HeaderState.getSecondaryTextColor() : 0;
    }

    if ((dirtyFlags & 0x41L) != 0) {
      // setImageTintList exists only from API 21. Below that, both images keep their own tint
      // while the text colors below still apply.
      if(getBuildSdkInt() >= 21) {
          this.iconImage.setImageTintList(Converters.convertColorToColorStateList(ImageTintList));
          this.previewImage.setImageTintList(Converters.convertColorToColorStateList(HeaderScoreTextColor));
      }
      this.titleText.setTextColor(HeaderScoreTextColor);
      this.titleText.setTextColor(HeaderScoreTextColor);
      this.detailText.setTextColor(HeaderMessageTextColor);
      this.labelText.setTextColor(HeaderMessageTextColor);
      this.valueText.setTextColor(HeaderMessageTextColor);
      this.headingText.setTextColor(HeaderScoreTextColor);
      this.subtitleText.setTextColor(HeaderScoreTextColor);
      // The header row gets a plain color drawable built from the header text color.
      ViewBindingAdapter.setBackground(this.headerRow, Converters.convertColorToDrawable(HeaderTintColor));
      this.noteText.setTextColor(HeaderMessageTextColor);
      this.captionText.setTextColor(HeaderScoreTextColor);
    }
    // A null subtitle is passed to setText unchanged.
    if ((dirtyFlags & 0x42L) != 0) {
      TextViewBindingAdapter.setText(this.subtitleText, dataString);
    }
    if ((dirtyFlags & 0x60L) != 0) {
      TextViewBindingAdapter.setText(this.summaryText, Summary);
    }
  }
}
