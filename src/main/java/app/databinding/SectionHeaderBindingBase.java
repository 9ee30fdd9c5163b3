/*
 * Base of a collapsible section header binding: a container with title and summary text, a chevron
 * and a nested item list. It also holds three variables, for the colours, the section model and a
 * dimmed flag. All five view fields are final and set in the constructor. Every getter returns its
 * m field, which is null until the matching abstract setter assigns it.
 */
package app.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import app.model.ThemeColors;
import com.zennetec.sdk.rest.models.clp.sections.AlpSectionModel;

/**
 * Base of SectionHeaderBindingImpl: the views it binds, set once by the constructor, and its variables.
 */
public abstract class SectionHeaderBindingBase extends ViewDataBinding {
  @NonNull
  public final com.zennetec.sdk.mam.ui.views.TextView summaryText;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout container;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView chevron;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView itemList;

  @NonNull
  public final com.zennetec.sdk.mam.ui.views.TextView titleText;

  @Bindable
  protected ThemeColors mScore;

  @Bindable
  protected AlpSectionModel mSection;

  @Bindable
  protected java.lang.Boolean mDimmed;

  protected SectionHeaderBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      com.zennetec.sdk.mam.ui.views.TextView summaryText,
      androidx.constraintlayout.widget.ConstraintLayout container,
      androidx.appcompat.widget.AppCompatImageView chevron,
      androidx.recyclerview.widget.RecyclerView itemList,
      com.zennetec.sdk.mam.ui.views.TextView titleText) {
    // The local field count reserves observation slots. The variables declared here are plain
    // values; none of them is LiveData.
    super(_bindingComponent, _root, _localFieldCount);
    this.summaryText = summaryText;
    this.container = container;
    this.chevron = chevron;
    this.itemList = itemList;
    this.titleText = titleText;
  }

  public abstract void setScore(@Nullable ThemeColors Score);

  @Nullable
  public ThemeColors getScore() {
    return mScore;
  }

  public abstract void setSection(@Nullable AlpSectionModel Section);

  @Nullable
  public AlpSectionModel getSection() {
    return mSection;
  }

  /**
   * Boxed, so null is possible as well as true and false, and any reader that unboxes it has to
   * handle null.
   */
  public abstract void setDimmed(@Nullable java.lang.Boolean Dimmed);

  @Nullable
  public java.lang.Boolean getDimmed() {
    return mDimmed;
  }
}
