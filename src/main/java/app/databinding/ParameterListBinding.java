/*
 * Abstract binding base for a choice parameter list, inflated from the parameter_list layout. It
 * holds three RecyclerViews, header and footer include bindings, other views, and nine bindable
 * variables. Most setters are abstract, so a subclass handles storing and rebinding. setEditable
 * is the one concrete setter and only assigns its field. shimmerView is looked up under the root
 * view during construction rather than passed in.
 */
package app.databinding;

import androidx.annotation.Nullable;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.res.ResourceIdsMain;

public abstract class ParameterListBinding extends ViewDataBinding {
    public final com.zennetec.sdk.mam.ui.views.TextView hintText;
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    public final androidx.recyclerview.widget.RecyclerView itemList;
    public final androidx.recyclerview.widget.RecyclerView secondaryList;
    public final androidx.recyclerview.widget.RecyclerView filterList;
    public final android.widget.LinearLayout footerLayout;
    public final android.widget.LinearLayout sectionLayout;
    public final android.view.View dividerView;
    /**
     * Header and footer are two separate includes of the same FooterButtonBinding type, so only
     * their constructor position tells them apart.
     */
    public final FooterButtonBinding headerBinding;
    public final FooterButtonBinding footerBinding;
    @Bindable
    protected app.parameter.ui.AffectedInputViewHolder mSortOrder;
    @Bindable
    protected app.choice.ChoiceSelectionListener mFilter;
    @Bindable
    protected Boolean mRequired;
    @Bindable
    protected Boolean mEditable;
    @Bindable
    protected Boolean mVisible;
    @Bindable
    protected Integer mMaxCount;
    @Bindable
    protected androidx.lifecycle.LiveData<app.model.ThemeColors> mStatus;
    @Bindable
    protected app.action.ParameterEventHandler mModel;
    @Bindable
    protected com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input mInput;

    // The choice list holder's loading shimmer (ChoiceParameterViewHolder); editable is its multi-select mode.
    public final android.view.View shimmerView;

    /**
     * Parameter order differs from field order. Three RecyclerView and two LinearLayout parameters
     * share a type, so swapped positions still compile but bind the wrong views.
     */
    protected ParameterListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FooterButtonBinding headerBinding
        , androidx.recyclerview.widget.RecyclerView itemList
        , android.widget.LinearLayout sectionLayout
        , android.widget.LinearLayout footerLayout
        , androidx.recyclerview.widget.RecyclerView secondaryList
        , androidx.constraintlayout.widget.ConstraintLayout rootLayout
        , FooterButtonBinding footerBinding
        , androidx.recyclerview.widget.RecyclerView filterList
        , android.view.View dividerView
        , com.zennetec.sdk.mam.ui.views.TextView hintText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        // Null when the inflated layout has no view with this id; callers must check before using
        // it.
        this.shimmerView = _root.findViewById(com.zennetec.mobilesky.R.id.shimmer_view);
        this.headerBinding = headerBinding;
        this.hintText = hintText;
        this.rootLayout = rootLayout;
        this.itemList = itemList;
        this.secondaryList = secondaryList;
        this.filterList = filterList;
        this.footerLayout = footerLayout;
        this.sectionLayout = sectionLayout;
        this.dividerView = dividerView;
        this.footerBinding = footerBinding;
    }
    public abstract void setSortOrder(app.parameter.ui.AffectedInputViewHolder SortOrder);
    public abstract void setFilter(app.choice.ChoiceSelectionListener Filter);
    public app.choice.ChoiceSelectionListener getFilter() {
        return mFilter;
    }
    public abstract void setRequired(Boolean Required);
    public abstract void setVisible(Boolean Visible);
    public Boolean getVisible() {
        return mVisible;
    }
    public abstract void setMaxCount(Integer MaxCount);
    public abstract void setStatus(androidx.lifecycle.LiveData<app.model.ThemeColors> Status);
    public androidx.lifecycle.LiveData<app.model.ThemeColors> getStatus() {
        return mStatus;
    }
    public abstract void setModel(app.action.ParameterEventHandler Model);
    public app.action.ParameterEventHandler getModel() {
        return mModel;
    }
    public abstract void setInput(com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input Input);
    /**
     * Uses the library's default binding component; the four-argument overload does the inflation.
     */
    public static ParameterListBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ParameterListBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, Object component) {
        // The cast holds only if the parameter_list layout's binding class extends
        // ParameterListBinding.
        return (ParameterListBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, ResourceIdsMain.parameter_list, root, attachToRoot, component);
    }

  @Nullable
  public app.parameter.ui.AffectedInputViewHolder getSortOrder() {
    return mSortOrder;
  }

  @Nullable
  public Boolean getRequired() {
    return mRequired;
  }

  @Nullable
  public Integer getMaxCount() {
    return mMaxCount;
  }

  @Nullable
  public com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input getInput() {
    return mInput;
  }

    /**
     * Only assigns the field. It has no subclass hook, unlike the abstract setters, and it issues
     * no property-change notification or rebind request of its own.
     */
    public void setEditable(@Nullable java.lang.Boolean editable) {
        this.mEditable = editable;
    }

    /**
     * Returns null until setEditable has been called.
     */
    @Nullable
    public java.lang.Boolean getEditable() {
        return mEditable;
    }
}
