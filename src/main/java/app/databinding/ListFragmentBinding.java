/*
 * Abstract data binding for the list_fragment layout that exposes the container, the RecyclerView
 * and the included empty-state binding as final fields, and holds one bindable LiveData of
 * ThemeColors. The static inflate methods build the concrete binding from R.layout.list_fragment.
 * That concrete class implements setItems, and getItems reads back the protected field.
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

import app.model.ThemeColors;
import app.res.IdResourcesMain;
import com.zennetec.mobilesky.R;

public abstract class ListFragmentBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final EmptyStateBinding emptyView;
    /**
     * Stored by the concrete class's setItems and returned unchanged by getItems; it stays null
     * until something writes it.
     */
    @Bindable
    protected LiveData<ThemeColors> mItems;
    protected ListFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout container, RecyclerView recyclerView, EmptyStateBinding emptyView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.recyclerView = recyclerView;
        this.emptyView = emptyView;
    }
    public abstract void setItems(@Nullable LiveData<ThemeColors> Items);

    @NonNull
    public static ListFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes the default DataBindingComponent held by DataBindingUtil, so binding adapters
        // supplied through that component apply to this layout.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ListFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent,
            @Nullable Object component) {
        // inflateInternal inflates the layout resource and returns its binding; when
        // attachToParent is true, the root view is added to parent.
        return ViewDataBinding.<ListFragmentBinding>inflateInternal(inflater, R.layout.list_fragment, parent, attachToParent,
                component);
    }

  @Nullable
  public LiveData<ThemeColors> getItems() {
    return mItems;
  }
}
