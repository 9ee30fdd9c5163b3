/*
 * Provides the view fields and bindable inputs for a layout with a banner, a list container, a
 * RecyclerView and an embedded modal binding. Callers get an instance through inflate, which
 * inflates the banner_list layout and returns the binding for it. Values then come in through
 * setInput and setSummaryData, whose bodies live in a concrete subclass, and the getters return
 * the stored fields.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.zennetec.mobilesky.ui.offline.BannerMessageView;
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input;

import app.model.ThemeColors;
import app.res.ResourceIdsMain;

public abstract class BannerListBinding extends ViewDataBinding {
    @NonNull
    public final BannerMessageView bannerView;
    @NonNull
    public final LinearLayout listContainer;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final ToolbarParameterModalBinding emptyStateBinding;
    @Bindable
    protected Input mInput;
    @Bindable
    protected LiveData<ThemeColors> mSummaryData;

    protected BannerListBinding(Object _bindingComponent, View _root, int _localFieldCount,
            BannerMessageView bannerView, LinearLayout listContainer, RecyclerView recyclerView,
            ToolbarParameterModalBinding emptyStateBinding) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bannerView = bannerView;
        this.listContainer = listContainer;
        this.recyclerView = recyclerView;
        this.emptyStateBinding = emptyStateBinding;
    }

    public abstract void setInput(@Nullable Input input);

    public abstract void setSummaryData(@Nullable LiveData<ThemeColors> summaryData);

    @NonNull
    public static BannerListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the default component from DataBindingUtil, so both overloads end in the same
        // inflateInternal call.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static BannerListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object _bindingComponent) {
        // The cast works because inflateInternal builds the binding registered for banner_list. As
        // with LayoutInflater, when attachToRoot is true and root is not null, the inflated view
        // is added to root.
        return (BannerListBinding) inflateInternal(inflater, ResourceIdsMain.banner_list, root, attachToRoot, _bindingComponent);
    }

  @Nullable
  public Input getInput() {
    return mInput;
  }

  @Nullable
  public LiveData<ThemeColors> getSummaryData() {
    return mSummaryData;
  }
}
