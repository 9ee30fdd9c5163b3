/*
 * Declares the view references and bindable state for a footer layout with a primary button, a
 * title, two nested layouts and an embedded header binding. A concrete subclass receives the views
 * it has already found through the constructor and implements the four setters, which store into
 * the protected fields. Only the status data has a public getter here.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.zennetec.sdk.mam.ui.views.TextView;

import app.model.ThemeColors;

public abstract class ActionFooterBinding extends ViewDataBinding {
    @NonNull
    public final Button primaryButton;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final FrameLayout containerLayout;
    @NonNull
    public final ScreenHeaderBinding footer;
    @NonNull
    public final ConstraintLayout rootLayout;
    /**
     * The three flags are plain primitives, so they stay false until a subclass setter assigns
     * them.
     */
    @Bindable
    protected boolean mLoading;
    @Bindable
    protected boolean mEnabled;
    @Bindable
    protected boolean mDimmed;
    /**
     * Held as a LiveData reference so a subclass can observe it; getStatusData returns whatever
     * was last stored, or null before any call.
     */
    @Bindable
    protected LiveData<ThemeColors> statusData;

    protected ActionFooterBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Button primaryButton, ConstraintLayout contentLayout, TextView titleView,
            FrameLayout containerLayout, ScreenHeaderBinding footer,
            ConstraintLayout rootLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.primaryButton = primaryButton;
        this.contentLayout = contentLayout;
        this.titleView = titleView;
        this.containerLayout = containerLayout;
        this.footer = footer;
        this.rootLayout = rootLayout;
    }

    public abstract void setLoading(boolean loading);

    public abstract void setEnabled(boolean enabled);

    public abstract void setDimmed(boolean dimmed);

    public abstract void setStatusData(@Nullable LiveData<ThemeColors> statusData);

  @Nullable
  public LiveData<ThemeColors> getStatusData() {
    return statusData;
  }
}
