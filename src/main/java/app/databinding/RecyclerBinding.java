/*
 * Base binding for a list layout that exposes its content view, toolbar container and recycler
 * view, and leaves the theme and list view model setters to a subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.injection.ui.ListViewModel;
import app.model.ThemeColors;

public abstract class RecyclerBinding extends ViewDataBinding {

    @NonNull
    public final View contentView;

    @NonNull
    public final LinearLayout toolbarContainer;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Nothing in this class assigns either bindable field, so the getters return null until a
     * subclass stores a value.
     */
    @Bindable
    protected LiveData<ThemeColors> stateData;

    @Bindable
    protected ListViewModel viewModel;

    protected RecyclerBinding(final Object _bindingComponent, final View _root, final int _localFieldCount, final View contentView, final LinearLayout toolbarContainer, final RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentView = contentView;
        this.toolbarContainer = toolbarContainer;
        this.recyclerView = recyclerView;
    }

    /**
     * Implementations receive the LiveData itself, not a current color snapshot.
     */
    public abstract void setStateData(@Nullable final LiveData<ThemeColors> stateData);

    public abstract void setViewModel(@Nullable final ListViewModel viewModel);

  @Nullable
  public LiveData<ThemeColors> getStateData() {
    return stateData;
  }

  @Nullable
  public ListViewModel getViewModel() {
    return viewModel;
  }
}
