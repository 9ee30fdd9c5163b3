/*
 * Holds a container layout and a progress view, with two bindable inputs: a browser view model for
 * the progress state and a LiveData of theme colors. Concrete subclasses implement both setters,
 * and the getters return the protected fields unchanged.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.browser.BrowserViewModel;
import app.model.ThemeColors;
import com.zennetec.nowviews.ProgressView;

public abstract class ProgressBinding4 extends ViewDataBinding {
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final ProgressView progressView;
    @Bindable
    protected BrowserViewModel progressState;
    @Bindable
    protected LiveData<ThemeColors> status;

    protected ProgressBinding4(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout container
        , ProgressView progressView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.progressView = progressView;
    }
    /**
     * Both setters accept null. The getters only read the fields, so they reflect just what a
     * subclass setter stored.
     */
    public abstract void setProgressState(@Nullable BrowserViewModel progressState);
    public abstract void setStatus(@Nullable LiveData<ThemeColors> status);

  @Nullable
  public BrowserViewModel getProgressState() {
    return progressState;
  }

  @Nullable
  public LiveData<ThemeColors> getStatus() {
    return status;
  }
}
