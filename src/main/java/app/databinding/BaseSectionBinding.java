/*
 * Abstract data-binding base for a list section with seven bound fields and three bindable
 * variables. The fields include a RecyclerView and a nested AlpTitleSeeAllBinding for an included
 * row. The variables are theme colours, a section model and an expanded flag. Setters are
 * abstract, and getters return the stored fields, each null until its setter has stored a value.
 */
package app.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import app.model.ThemeColors;
import com.zennetec.sdk.rest.models.clp.sections.AlpItemSectionModel;

/**
 * Base of SectionBinding: the views it binds, set once by the constructor, and its variables.
 */
public abstract class BaseSectionBinding extends ViewDataBinding {
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  @NonNull
  public final com.zennetec.mobilesky.ui.core.views.CornerOfflineCloudView offlineIcon;

  @NonNull
  public final com.zennetec.sdk.mam.ui.views.TextView titleView;

  @NonNull
  public final android.widget.FrameLayout expandIcon;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView view4;

  /**
   * A nested binding, not a View: values for the included row go through that binding's own
   * setters, and its root view is reached with getRoot().
   */
  @NonNull
  public final app.databinding.AlpTitleSeeAllBinding sectionItemBinding;

  @Bindable
  protected app.model.ThemeColors mItem;

  @Bindable
  protected AlpItemSectionModel mSection;

  /**
   * A boxed Boolean with three states, where null means no value has been set yet. A caller must
   * check for null before using it as a boolean condition.
   */
  @Bindable
  protected java.lang.Boolean mExpanded;

  protected BaseSectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.constraintlayout.widget.ConstraintLayout rootLayout,
      com.zennetec.mobilesky.ui.core.views.CornerOfflineCloudView offlineIcon,
      com.zennetec.sdk.mam.ui.views.TextView titleView,
      android.widget.FrameLayout expandIcon,
      androidx.recyclerview.widget.RecyclerView recyclerView,
      androidx.appcompat.widget.AppCompatImageView view4,
      app.databinding.AlpTitleSeeAllBinding sectionItemBinding) {
    // The superclass is initialised before the final fields are assigned; each field keeps the
    // view or nested binding it is given.
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.offlineIcon = offlineIcon;
    this.titleView = titleView;
    this.expandIcon = expandIcon;
    this.recyclerView = recyclerView;
    this.view4 = view4;
    this.sectionItemBinding = sectionItemBinding;
  }

  public abstract void setItem(@Nullable app.model.ThemeColors Item);

  @Nullable
  public app.model.ThemeColors getItem() {
    return mItem;
  }

  public abstract void setSection(@Nullable AlpItemSectionModel Section);

  @Nullable
  public AlpItemSectionModel getSection() {
    return mSection;
  }

  public abstract void setExpanded(@Nullable java.lang.Boolean Expanded);

  @Nullable
  public java.lang.Boolean getExpanded() {
    return mExpanded;
  }
}
