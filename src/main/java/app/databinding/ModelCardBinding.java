/*
 * Declares a header card binding with one title view, a HeaderAutoCompleteItem model and a
 * LiveData of ThemeColors, and leaves the setters to a concrete binding class. The constructor
 * stores the title after passing the binding component, root and observed-field count to
 * ViewDataBinding. Both inflate overloads end in ViewDataBinding.inflateInternal with the model
 * card layout id, and the short form supplies DataBindingUtil's default component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.zennetec.sdk.mam.ui.views.TextView;

import app.model.ThemeColors;
import app.res.ResourceIdsMain;
import app.search.suggestions.HeaderAutoCompleteItem;

/**
 * Card binding whose model is a suggestion list header and whose theme colours are observed through
 * LiveData.
 */
public abstract class ModelCardBinding extends ViewDataBinding {

    @NonNull
    public final com.zennetec.sdk.mam.ui.views.TextView title;

    /**
     * Stored by the concrete setModel and read back by getModel.
     */
    @Bindable
    protected HeaderAutoCompleteItem model;

    /**
     * Observed through LiveData so that colour updates can trigger rebinds without the setter
     * being called again.
     */
    @Bindable
    protected LiveData<ThemeColors> liveModel;

    protected ModelCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
                               com.zennetec.sdk.mam.ui.views.TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.title = title;
    }

    public abstract void setModel(@Nullable HeaderAutoCompleteItem model);

  @Nullable
  public HeaderAutoCompleteItem getModel() {
    return model;
  }

    public abstract void setLiveModel(@Nullable LiveData<ThemeColors> liveModel);

    @NonNull
    public static ModelCardBinding inflate(@NonNull LayoutInflater inflater,
                                           @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the current default component from DataBindingUtil, which is null unless the app
        // has set one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ModelCardBinding inflate(@NonNull LayoutInflater inflater,
                                           @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates the model card layout and returns its binding. If attachToRoot is true, root
        // must be the parent the card is added to.
        return ViewDataBinding.<ModelCardBinding>inflateInternal(inflater, ResourceIdsMain.modelCardLayout, root, attachToRoot, component);
    }

  @Nullable
  public LiveData<ThemeColors> getLiveModel() {
    return liveModel;
  }
}
