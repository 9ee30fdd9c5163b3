package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.zennetec.mobilesky.parameter.ParameterViewModel;
import com.zennetec.mobilesky.ui.offline.BannerMessageView;
import com.zennetec.nowviews.ProgressView;
import com.zennetec.sdk.mam.ui.views.TextView;
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.ParameterTemplateModel;
import com.zennetec.sdk.ui.views.IconView;

import app.model.ThemeColors;
import app.res.ResourceIdsMain;

/**
 * Base for the parameter screen binding; concrete subclasses supply the setters and the binding
 * logic.
 */
public abstract class ParameterScreenBinding extends ViewDataBinding {

  
  /**
   * Uses the default binding component; the layout is parameter_screen.
   */
  @NonNull
    public static ParameterScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The component is typed as Object only so it can be passed through to inflateInternal.
     */
    @NonNull
    @Deprecated
    public static ParameterScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                boolean attachToRoot, @Nullable Object component) {
        return (ParameterScreenBinding)ViewDataBinding.<ParameterScreenBinding>inflateInternal(inflater, ResourceIdsMain.parameter_screen,
                    root, attachToRoot, component);
    }


  
  
  /**
   * Views and include bindings arrive in the order the subclass fills them from the bindings
   * array; reordering the parameters breaks that mapping.
   */
  protected ParameterScreenBinding(Object __bindingComponent, View root, int localFieldCount
        , TextView title
        , BannerMessageView messageView
        , ConstraintLayout contentLayout
        , ImageView iconImage
        , CoordinatorLayout rootCoordinator
        , TextView subtitleView
        , ConstraintLayout containerLayout
        , LinearLayout buttonRow
        , LinearLayout actionRow
        , IconView iconView
        , LinearLayout footerRow
        , Barrier barrier
        , TextView labelView
        , FooterMenuButtonBinding includedFooter
        , View spacerView
        , ComposeView composeView
        , ConstraintLayout bottomLayout
        , ActionButtonBinding3 headerInclude
        , ButtonStyleBinding firstInclude
        , ButtonStyleBinding secondInclude
        , CoordinatorLayout footerCoordinator
        , FrameLayout flPageContent
        , ButtonStyleBinding thirdInclude
        , ProgressView progressView
        , RecyclerView inputList
        , LinearLayoutCompat toolbarLayout
        , BaseToolbarBinding bodyInclude
        , LinearLayout extraRow
    ) {
        super(__bindingComponent, root, localFieldCount);
        this.title = title;
        this.messageView = messageView;
        this.contentLayout = contentLayout;
        this.iconImage = iconImage;
        this.rootCoordinator = rootCoordinator;
        this.subtitleView = subtitleView;
        this.containerLayout = containerLayout;
        this.buttonRow = buttonRow;
        this.actionRow = actionRow;
        this.iconView = iconView;
        this.footerRow = footerRow;
        this.barrier = barrier;
        this.labelView = labelView;
        this.includedFooter = includedFooter;
        this.spacerView = spacerView;
        this.composeView = composeView;
        this.bottomLayout = bottomLayout;
        this.headerInclude = headerInclude;
        this.firstInclude = firstInclude;
        this.secondInclude = secondInclude;
        this.footerCoordinator = footerCoordinator;
        this.flPageContent = flPageContent;
        this.thirdInclude = thirdInclude;
        this.progressView = progressView;
        this.inputList = inputList;
        this.toolbarLayout = toolbarLayout;
        this.bodyInclude = bodyInclude;
        this.extraRow = extraRow;
    }
  public final TextView title;
  public final BannerMessageView messageView;
  public final ConstraintLayout contentLayout;
  public final ImageView iconImage;
  public final CoordinatorLayout rootCoordinator;
  public final TextView subtitleView;
  public final ConstraintLayout containerLayout;
  @Bindable
  protected Boolean selected;
  public final LinearLayout buttonRow;
  public final LinearLayout actionRow;
  public final IconView iconView;
  public final LinearLayout footerRow;
  @Bindable
  protected ParameterViewModel viewModel;
  public final Barrier barrier;
  public final TextView labelView;
  public final FooterMenuButtonBinding includedFooter;
  @Bindable
  protected Boolean editable;
  @Bindable
  protected LiveData<ThemeColors> status;
  @Bindable
  protected ParameterTemplateModel parameterTemplate;
  public final View spacerView;
  @Bindable
  protected LiveData<Boolean> loading;
  @Bindable
  protected LiveData<Boolean> enabled;
  public final ComposeView composeView;
  public final ConstraintLayout bottomLayout;
  @Bindable
  protected Boolean hasError;
  public final ActionButtonBinding3 headerInclude;
  public final ButtonStyleBinding firstInclude;
  public final ButtonStyleBinding secondInclude;
  public final CoordinatorLayout footerCoordinator;
  public final FrameLayout flPageContent;
  public final ButtonStyleBinding thirdInclude;
  public final ProgressView progressView;
  public final RecyclerView inputList;
  public final LinearLayoutCompat toolbarLayout;
  public final BaseToolbarBinding bodyInclude;
  public final LinearLayout extraRow;
  public abstract void setSelected(@Nullable Boolean Selected);
  public @Nullable Boolean getSelected() {
    return selected;
  }
  public abstract void setViewModel(@Nullable ParameterViewModel Parameter);
  public abstract void setEditable(@Nullable Boolean Editable);
  public abstract void setStatus(@Nullable LiveData<ThemeColors> Status);
  public @Nullable LiveData<ThemeColors> getStatus() {
    return status;
  }
  public abstract void setParameterTemplate(@Nullable ParameterTemplateModel ParameterTemplate);
  public abstract void setLoading(@Nullable LiveData<Boolean> Loading);
  /**
   * Only loading has a getter here; the other bindable fields are write-only from outside this
   * class.
   */
  public @Nullable LiveData<Boolean> getLoading() {
        return loading;
    }
  public abstract void setHasError(@Nullable Boolean HasError);

  @Nullable
  public ParameterViewModel getViewModel() {
    return viewModel;
  }

  @Nullable
  public Boolean getEditable() {
    return editable;
  }

  @Nullable
  public ParameterTemplateModel getParameterTemplate() {
    return parameterTemplate;
  }

  @Nullable
  public Boolean getHasError() {
    return hasError;
  }
}
