/*
 * Declares the view references and bindable state for a download file row: an icon, a progress
 * bar, the root layout and three text views, plus a ViewState callback and a ThemeColors item.
 * Concrete subclasses implement the two setters and decide how each value reaches the views. The
 * getters only return what was last stored in the protected fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.model.ThemeColors;
import com.zennetec.mobilesky.ui.documents.templates.activitystream.DownloadFileView;
import com.zennetec.sdk.mam.ui.views.TextView;

public abstract class DownloadFileItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageView icon;
    @NonNull
    public final ProgressBar progress;
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final TextView statusView;
    @NonNull
    public final TextView subtitleView;
    @NonNull
    public final TextView titleView;
    @Bindable
    protected DownloadFileView.ViewState mCallback;
    @Bindable
    protected ThemeColors mItem;
    /**
     * The views are assigned exactly as passed, so a subclass must supply them in this parameter
     * order. _localRoot is handed unchanged to the ViewDataBinding constructor.
     */
    protected DownloadFileItemBinding(Object _bindingComponent, View _root, int _localRoot,
                                      ConstraintLayout root, ImageView icon, ProgressBar progress,
                                      TextView titleView, TextView subtitleView, TextView statusView) {
        super(_bindingComponent, _root, _localRoot);
        this.root = root;
        this.icon = icon;
        this.progress = progress;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.statusView = statusView;
    }

    public abstract void setCallback(@Nullable DownloadFileView.ViewState Callback);

    public abstract void setItem(@Nullable ThemeColors Item);

    @Nullable
    public ThemeColors getItem() {
        return mItem;
    }

  @Nullable
  public DownloadFileView.ViewState getCallback() {
    return mCallback;
  }
}
