/*
 * Declares the abstract binding base for a carousel section. A subclass passes in the title, the
 * touch-intercepting frame, the carousel frame, a page indicator, a count label and the
 * RecyclerView, and the constructor also looks up an empty-state view by id on the root. Four
 * bindable variables live in protected fields: theme colours, the section model, and loading and
 * empty flags. Their setters are abstract, and the getters return the fields.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import app.model.ThemeColors;
import com.zennetec.mobilesky.R;
import com.rd.PageIndicatorView;
import com.zennetec.mobilesky.utils.InterceptFrameLayout;
import com.zennetec.sdk.mam.ui.views.TextView;
import com.zennetec.sdk.rest.models.clp.sections.AlpCarouselSectionModel;

/**
 * Base of CarouselSectionBinding: the views it binds, set once by the constructor, and its variables.
 */
public abstract class CarouselSectionBindingBase extends ViewDataBinding {
  @NonNull
  public final TextView titleView;

  @NonNull
  public final InterceptFrameLayout interceptFrame;

  @NonNull
  public final FrameLayout carouselFrame;

  @NonNull
  public final PageIndicatorView pageIndicator;

  @NonNull
  public final TextView countView;

  @NonNull
  public final RecyclerView carouselList;

  /**
   * Holds the colours directly, not a LiveData, so a new theme reaches this binding only by
   * calling setColors again.
   */
  @Bindable
  protected ThemeColors colors;

  @Bindable
  protected AlpCarouselSectionModel section;

  /**
   * loading and empty are boxed Booleans and may be null, a third state distinct from false.
   */
  @Bindable
  protected Boolean loading;

  @Bindable
  protected Boolean empty;

  /** The empty state shown when the carousel has no items; looked up by id. */
  public final View emptyStateView;

  protected CarouselSectionBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleView,
      InterceptFrameLayout interceptFrame,
      FrameLayout carouselFrame,
      PageIndicatorView pageIndicator,
      TextView countView,
      RecyclerView carouselList) {
    super(_bindingComponent, _root, _localFieldCount);
    // Looked up with a plain findViewById after super, so emptyStateView is null when the layout
    // has no emptyStateView id.
    this.emptyStateView = _root.findViewById(R.id.emptyStateView);
    this.titleView = titleView;
    this.interceptFrame = interceptFrame;
    this.carouselFrame = carouselFrame;
    this.pageIndicator = pageIndicator;
    this.countView = countView;
    this.carouselList = carouselList;
  }

  public abstract void setColors(@Nullable ThemeColors colors);

  @Nullable
  public ThemeColors getColors() {
    return colors;
  }

  public abstract void setSection(@Nullable AlpCarouselSectionModel section);

  @Nullable
  public AlpCarouselSectionModel getSection() {
    return section;
  }

  public abstract void setLoading(@Nullable Boolean loading);

  @Nullable
  public Boolean getLoading() {
    return loading;
  }

  public abstract void setEmpty(@Nullable Boolean empty);

  @Nullable
  public Boolean getEmpty() {
    return empty;
  }
}
