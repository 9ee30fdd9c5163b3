/*
 * Abstract data-binding base for a parameter row inflated from parameter_rich_text, combining two
 * groups of members. The first group is ten views passed in by the generated subclass and ten
 * bindable variables written through abstract setters. The second group is four views the
 * constructor looks up by id in the root, plus eight variables whose concrete setters only store
 * the value. The inflate factory goes through ViewDataBinding.inflateInternal, which builds the
 * binding class for that layout and returns it typed as this base. Every getter returns what its
 * setter last stored, null by default.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import android.view.View;
import android.widget.LinearLayout;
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
import com.zennetec.sdk.mam.ui.views.WebView;
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.DescriptiveElement;

/**
 * Base of ReportItemBindingImpl: the views it binds, set once by the constructor, and its variables.
 */
public abstract class DescriptiveBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView iconView;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final CardView cardContainer;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final LinearLayout statusLayout;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final WebView webView;

  @NonNull
  public final LinearLayout expandedLayout;

  /**
   * First of the variables with abstract setters. The generated subclass implements those setters,
   * and each getter below reads the field that implementation writes.
   */
  @Bindable
  protected ParameterEventHandler mViewModel;

  @Bindable
  protected AffectedInputViewHolder mSummary;

  @Bindable
  protected DescriptiveElement mElement;

  /**
   * A boxed Boolean, so null (not set) stays distinct from false; code that unboxes it must handle
   * null first.
   */
  @Bindable
  protected Boolean mEditable;

  @Bindable
  protected Boolean mEnabled;

  @Bindable
  protected Boolean mExpanded;

  @Bindable
  protected Boolean mHighlighted;

  @Bindable
  protected Boolean mSelected;

  @Bindable
  protected String mTitle;

  @Bindable
  protected LiveData<ThemeColors> mItem;

  // The rich text holder's shimmer and state (RichTextInputViewHolder).
  public final android.view.View shimmerView;

  /**
   * From here on, each variable has a concrete setter further down that assigns the field and does
   * nothing else. Setting one therefore does not by itself notify observers or request a rebind.
   */
  @Bindable
  protected app.parameter.ui.AffectedInputViewHolder mFormItem;

  @Bindable
  protected java.lang.Boolean mIsOffline;

  @Bindable
  protected java.lang.Boolean mIsExpanded;

  @Bindable
  protected java.lang.Boolean mIsTruncated;

  @Bindable
  protected java.lang.Boolean mIsInputAloneInPage;

  @Bindable
  protected androidx.lifecycle.LiveData<app.model.ThemeColors> mThemeColors;

  @Bindable
  protected java.lang.Boolean mIsHtml;

  @Bindable
  protected java.lang.String mText;

  // The rich text holder's label, text and container (RichTextInputViewHolder).
  public final android.view.View labelView;

  /**
   * The generic findViewById result is cast to this TextView type on assignment. The field is null
   * when the root has no text_view.
   */
  public final com.zennetec.sdk.mam.ui.views.TextView textView;

  public final android.view.ViewGroup itemParameterRichTextContainer;

  /**
   * The ten view parameters arrive already resolved by the generated subclass and are stored
   * unchanged. Their order here is the order that subclass's super call must use.
   */
  protected DescriptiveBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView iconView,
      ConstraintLayout rootLayout,
      CardView cardContainer,
      LinearLayout contentContainer,
      TextView titleText,
      TextView labelText,
      LinearLayout statusLayout,
      ConstraintLayout contentLayout,
      WebView webView,
      LinearLayout expandedLayout) {
    // Java requires the super call first. The lookups below search _root directly, not any state
    // the superclass keeps.
    super(_bindingComponent, _root, _localFieldCount);
    // findViewById returns null when no view under _root has the id. So labelView, textView, the
    // rich text container and shimmerView are null for a layout without them, and none of them is
    // marked @NonNull.
    this.labelView = _root.findViewById(com.zennetec.mobilesky.R.id.label_view);
    this.textView = _root.findViewById(com.zennetec.mobilesky.R.id.text_view);
    this.itemParameterRichTextContainer = _root.findViewById(com.zennetec.mobilesky.R.id.item_parameter_rich_text_container);
    this.shimmerView = _root.findViewById(com.zennetec.mobilesky.R.id.shimmer_view);
    // The passed-in views are assigned after the lookups. The two groups do not depend on each
    // other, so their relative order has no effect.
    this.iconView = iconView;
    this.rootLayout = rootLayout;
    this.cardContainer = cardContainer;
    this.contentContainer = contentContainer;
    this.titleText = titleText;
    this.labelText = labelText;
    this.statusLayout = statusLayout;
    this.contentLayout = contentLayout;
    this.webView = webView;
    this.expandedLayout = expandedLayout;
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

  public abstract void setEditable(@Nullable Boolean editable);

  @Nullable
  public Boolean getEditable() {
    return mEditable;
  }

  public abstract void setEnabled(@Nullable Boolean enabled);

  @Nullable
  public Boolean getEnabled() {
    return mEnabled;
  }

  public abstract void setExpanded(@Nullable Boolean expanded);

  @Nullable
  public Boolean getExpanded() {
    return mExpanded;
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

  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  public abstract void setItem(@Nullable LiveData<ThemeColors> item);

  @Nullable
  public LiveData<ThemeColors> getItem() {
    return mItem;
  }

  /**
   * Inflates parameter_rich_text with the default binding component. inflateInternal creates the
   * binding class registered for that layout, and the type argument fixes the result as this base.
   * attachToRoot follows LayoutInflater: when true, the inflated view is added to root.
   */
  @NonNull
  public static DescriptiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<DescriptiveBinding>inflateInternal(inflater, com.zennetec.mobilesky.R.layout.parameter_rich_text, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public void setFormItem(@Nullable app.parameter.ui.AffectedInputViewHolder formItem) {
    this.mFormItem = formItem;
  }

  @Nullable
  public app.parameter.ui.AffectedInputViewHolder getFormItem() {
    return mFormItem;
  }

  public void setIsOffline(@Nullable java.lang.Boolean isOffline) {
    this.mIsOffline = isOffline;
  }

  @Nullable
  public java.lang.Boolean getIsOffline() {
    return mIsOffline;
  }

  public void setIsExpanded(@Nullable java.lang.Boolean isExpanded) {
    this.mIsExpanded = isExpanded;
  }

  @Nullable
  public java.lang.Boolean getIsExpanded() {
    return mIsExpanded;
  }

  public void setIsTruncated(@Nullable java.lang.Boolean isTruncated) {
    this.mIsTruncated = isTruncated;
  }

  @Nullable
  public java.lang.Boolean getIsTruncated() {
    return mIsTruncated;
  }

  public void setIsInputAloneInPage(@Nullable java.lang.Boolean isInputAloneInPage) {
    this.mIsInputAloneInPage = isInputAloneInPage;
  }

  @Nullable
  public java.lang.Boolean getIsInputAloneInPage() {
    return mIsInputAloneInPage;
  }

  /**
   * Separate from mItem, which also holds LiveData of ThemeColors but is written through the
   * abstract setItem. This setter writes only mThemeColors.
   */
  public void setThemeColors(@Nullable androidx.lifecycle.LiveData<app.model.ThemeColors> themeColors) {
    this.mThemeColors = themeColors;
  }

  @Nullable
  public androidx.lifecycle.LiveData<app.model.ThemeColors> getThemeColors() {
    return mThemeColors;
  }

  /**
   * Null, false and true are each kept as given. Nothing here picks between HTML and plain text;
   * that choice is left to whatever reads getIsHtml.
   */
  public void setIsHtml(@Nullable java.lang.Boolean isHtml) {
    this.mIsHtml = isHtml;
  }

  @Nullable
  public java.lang.Boolean getIsHtml() {
    return mIsHtml;
  }

  public void setText(@Nullable java.lang.String text) {
    this.mText = text;
  }

  @Nullable
  public java.lang.String getText() {
    return mText;
  }
}
