/*
 * Holds the view references of a list layout (a progress bar, a text view, a RecyclerView and an
 * included header binding) plus a bindable LiveData of ThemeColors. Concrete subclasses supply
 * setLiveData. getLiveData returns whatever LiveData is currently stored in the field, which may
 * be null.
 */
package app.databinding;

import androidx.annotation.Nullable;

import android.view.View;
import android.widget.ProgressBar;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.zennetec.sdk.mam.ui.views.TextView;

import app.model.ThemeColors;

abstract public class ListLoadingBinding extends ViewDataBinding {
    @Bindable
    protected LiveData<ThemeColors> liveData;
    public final ProgressBar progressBar;
    public final RecyclerView recyclerView;
    public final TextView textView;
    public final ScreenHeaderBinding toolbarBinding;

    protected ListLoadingBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView textView
        , ProgressBar progressBar
        , RecyclerView recyclerView
        , ScreenHeaderBinding toolbarBinding
    ) {
        // The local field count goes to ViewDataBinding unchanged; all four view references are
        // fixed at construction.
        super(_bindingComponent, _root, _localFieldCount);
        this.textView = textView;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.toolbarBinding = toolbarBinding;
    }
    abstract public void setLiveData(LiveData<ThemeColors> liveData);

  @Nullable
  public LiveData<ThemeColors> getLiveData() {
    return liveData;
  }
}
