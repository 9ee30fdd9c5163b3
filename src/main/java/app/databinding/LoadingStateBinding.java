/*
 * Abstract base for a screen binding that groups several included layout bindings with a frame
 * container and a progress bar, all themed from one LiveData of ThemeColors. The subclass
 * implements setState, and getState only hands back the LiveData last stored, or null before any
 * call.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.model.ThemeColors;

public abstract class LoadingStateBinding extends ViewDataBinding {
    public final InputItemBinding header;
    public final GroupButtonsBinding toolbar;
    public final ListBinding3 list;
    public final TitleGuidelineBinding emptyState;
    public final FrameLayout container;
    public final FooterBinding footer;
    public final ActionButtonBinding actionBar;
    public final MoreActionsButtonBinding body;
    public final ProgressBar progressBar;
    public final ItemCardBinding5 error;
    @Bindable
    protected LiveData<ThemeColors> state;

    /**
     * Stores each reference once. Most fields are nested bindings, so their own views are reached
     * through those bindings rather than through this class.
     */
    protected LoadingStateBinding(Object bindingComponent, View root, int localFieldCount, InputItemBinding header, GroupButtonsBinding toolbar, ListBinding3 list, TitleGuidelineBinding emptyState, FrameLayout container, FooterBinding footer, ActionButtonBinding actionBar, MoreActionsButtonBinding body, ProgressBar progressBar, ItemCardBinding5 error) {
        super(bindingComponent, root, localFieldCount);
        this.header = header;
        this.toolbar = toolbar;
        this.list = list;
        this.emptyState = emptyState;
        this.container = container;
        this.footer = footer;
        this.actionBar = actionBar;
        this.body = body;
        this.progressBar = progressBar;
        this.error = error;
    }

    public abstract void setState(@Nullable LiveData<ThemeColors> state);

  @Nullable
  public LiveData<ThemeColors> getState() {
    return state;
  }
}
