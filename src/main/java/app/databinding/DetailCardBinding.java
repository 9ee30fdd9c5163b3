/*
 * Abstract data-binding base for an image parameter card inflated from parameter_image. Twelve
 * views come resolved from the generated subclass. Seven more are found by id in the root and stay
 * null when absent, among them a NowImageView, a loading card, and content and error views. Eight
 * variables are written through abstract setters implemented by the subclass and six through
 * concrete setters that only assign. Each getter returns its field, null until set.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import app.action.ParameterEventHandler;
import app.model.ThemeColors;
import app.parameter.ui.AffectedInputViewHolder;
import com.zennetec.sdk.mam.ui.views.TextView;
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.DescriptiveElement;
import com.zennetec.sdk.ui.views.NowImageView;

/**
 * Base of DetailCardBindingImpl: the views it binds, set once by the constructor, and its variables.
 */
public abstract class DetailCardBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardView;

  @NonNull
  public final AppCompatImageView iconView;

  @NonNull
  public final ConstraintLayout statusLayout;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final AppCompatImageView endIcon;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final CardView footerCard;

  @NonNull
  public final CardView hover;

  /**
   * The card's image view passed in by the subclass. It is distinct from imageView below, which
   * has the same type but comes from a lookup by id.
   */
  @NonNull
  public final NowImageView iconImage;

  @NonNull
  public final CardView cardContainer;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final ConstraintLayout contentLayout;

  @Bindable
  protected ParameterEventHandler mViewModel;

  @Bindable
  protected AffectedInputViewHolder mSummary;

  @Bindable
  protected DescriptiveElement mElement;

  /**
   * A LiveData of Boolean set through the abstract setLoading. mIsDark below has the same type but
   * a concrete setter, and the two are separate fields.
   */
  @Bindable
  protected LiveData<Boolean> mLoading;

  @Bindable
  protected Boolean mEnabled;

  @Bindable
  protected Boolean mHighlighted;

  @Bindable
  protected Boolean mSelected;

  /**
   * Holds LiveData of ThemeColors, like mThemeColors below. setThemeColors writes only
   * mThemeColors, so it leaves this field as it was.
   */
  @Bindable
  protected LiveData<ThemeColors> mItem;

  // The image holder's image, its loading card, content and error views and container (ImageParameterViewHolder).
  public final com.zennetec.sdk.ui.views.NowImageView imageView;

  /**
   * The generic findViewById result is cast to CardView on assignment. A view of another class
   * under loading_animation_view would throw ClassCastException here.
   */
  public final androidx.cardview.widget.CardView loadingAnimationView;

  public final android.view.View contentView;

  public final android.view.View errorView;

  public final android.view.ViewGroup itemParameterImageContainer;

  public final android.view.View shimmerView;

  // The image holder's label and state (ImageParameterViewHolder).
  public final android.view.View labelView;

  @Bindable
  protected java.lang.Boolean mOffline;

  @Bindable
  protected androidx.lifecycle.LiveData<app.model.ThemeColors> mThemeColors;

  // The image holder's shimmer binder and layout state (ImageParameterViewHolder).
  @Bindable
  protected app.parameter.ui.AffectedInputViewHolder mShimmerBinder;

  @Bindable
  protected java.lang.Boolean mInline;

  @Bindable
  protected java.lang.Boolean mAloneInPage;

  @Bindable
  protected androidx.lifecycle.LiveData<java.lang.Boolean> mIsDark;

  /**
   * The twelve views come in resolved and are stored unchanged after the seven lookups, which read
   * _root directly rather than superclass state.
   */
  protected DetailCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardView,
      AppCompatImageView iconView,
      ConstraintLayout statusLayout,
      TextView descriptionText,
      AppCompatImageView endIcon,
      ConstraintLayout rootLayout,
      CardView footerCard,
      CardView hover,
      NowImageView iconImage,
      CardView cardContainer,
      TextView labelText,
      ConstraintLayout contentLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    // Each lookup returns null when parameter_image has no view with that id. These seven fields
    // can therefore be null, while the twelve passed-in ones are marked @NonNull.
    this.labelView = _root.findViewById(com.zennetec.mobilesky.R.id.label_view);
    this.imageView = _root.findViewById(com.zennetec.mobilesky.R.id.image_view);
    this.loadingAnimationView = _root.findViewById(com.zennetec.mobilesky.R.id.loading_animation_view);
    this.contentView = _root.findViewById(com.zennetec.mobilesky.R.id.content_view);
    this.errorView = _root.findViewById(com.zennetec.mobilesky.R.id.error_view);
    this.itemParameterImageContainer = _root.findViewById(com.zennetec.mobilesky.R.id.item_parameter_image_container);
    this.shimmerView = _root.findViewById(com.zennetec.mobilesky.R.id.shimmer_view);
    this.cardView = cardView;
    this.iconView = iconView;
    this.statusLayout = statusLayout;
    this.descriptionText = descriptionText;
    this.endIcon = endIcon;
    this.rootLayout = rootLayout;
    this.footerCard = footerCard;
    this.hover = hover;
    this.iconImage = iconImage;
    this.cardContainer = cardContainer;
    this.labelText = labelText;
    this.contentLayout = contentLayout;
  }

  public abstract void setViewModel(@Nullable ParameterEventHandler viewModel);

  @Nullable
  public ParameterEventHandler getViewModel() {
    return mViewModel;
  }

  public abstract void setSummary(@Nullable AffectedInputViewHolder summary);

  @Nullable
  public AffectedInputViewHolder getSummary() {
    return mSummary;
  }

  public abstract void setElement(@Nullable DescriptiveElement element);

  @Nullable
  public DescriptiveElement getElement() {
    return mElement;
  }

  /**
   * Implemented by the subclass. getLoading reads mLoading, which nothing in this class writes, so
   * it stays null unless that implementation stores the value.
   */
  public abstract void setLoading(@Nullable LiveData<Boolean> loading);

  @Nullable
  public LiveData<Boolean> getLoading() {
    return mLoading;
  }

  public abstract void setEnabled(@Nullable Boolean enabled);

  @Nullable
  public Boolean getEnabled() {
    return mEnabled;
  }

  public abstract void setHighlighted(@Nullable Boolean highlighted);

  @Nullable
  public Boolean getHighlighted() {
    return mHighlighted;
  }

  public abstract void setSelected(@Nullable Boolean selected);

  @Nullable
  public Boolean getSelected() {
    return mSelected;
  }

  public abstract void setItem(@Nullable LiveData<ThemeColors> item);

  @Nullable
  public LiveData<ThemeColors> getItem() {
    return mItem;
  }

  @NonNull
  public static DetailCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses parameter_image and the default component. inflateInternal creates the binding class
    // for that layout and returns it typed as this base.
    return ViewDataBinding.<DetailCardBinding>inflateInternal(inflater, com.zennetec.mobilesky.R.layout.parameter_image, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public void setOffline(@Nullable java.lang.Boolean offline) {
    this.mOffline = offline;
  }

  @Nullable
  public java.lang.Boolean getOffline() {
    return mOffline;
  }

  public void setThemeColors(@Nullable androidx.lifecycle.LiveData<app.model.ThemeColors> themeColors) {
    this.mThemeColors = themeColors;
  }

  @Nullable
  public androidx.lifecycle.LiveData<app.model.ThemeColors> getThemeColors() {
    return mThemeColors;
  }

  /**
   * Takes the same holder type as setSummary, AffectedInputViewHolder, but stores it in
   * mShimmerBinder; the two fields are independent.
   */
  public void setShimmerBinder(@Nullable app.parameter.ui.AffectedInputViewHolder shimmerBinder) {
    this.mShimmerBinder = shimmerBinder;
  }

  @Nullable
  public app.parameter.ui.AffectedInputViewHolder getShimmerBinder() {
    return mShimmerBinder;
  }

  /**
   * Assigns only. The boxed value keeps null apart from false, so code reading getInline must
   * handle null before unboxing.
   */
  public void setInline(@Nullable java.lang.Boolean inline) {
    this.mInline = inline;
  }

  @Nullable
  public java.lang.Boolean getInline() {
    return mInline;
  }

  public void setAloneInPage(@Nullable java.lang.Boolean aloneInPage) {
    this.mAloneInPage = aloneInPage;
  }

  @Nullable
  public java.lang.Boolean getAloneInPage() {
    return mAloneInPage;
  }

  /**
   * Assigns only. This LiveData is separate from mLoading even though both carry Boolean values.
   */
  public void setIsDark(@Nullable androidx.lifecycle.LiveData<java.lang.Boolean> isDark) {
    this.mIsDark = isDark;
  }

  @Nullable
  public androidx.lifecycle.LiveData<java.lang.Boolean> getIsDark() {
    return mIsDark;
  }
}
