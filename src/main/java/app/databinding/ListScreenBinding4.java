/*
 * Abstract binding base for a list screen layout. It keeps thirteen public view references, a
 * bindable UploadAttachment and a bindable LiveData of ThemeColors, and leaves both setters to a
 * subclass. The static inflate methods inflate the layout ResourceIdsMain.listScreen through
 * ViewDataBinding.inflateInternal and cast the returned binding to this type.
 */
package app.databinding;

import androidx.annotation.Nullable;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.model.ThemeColors;
import app.res.ResourceIdsMain;
import com.zennetec.sdk.mam.ui.views.TextView;
import com.zennetec.sdk.ui.views.NowImageView;
import com.zennetec.sdk.utils.UploadAttachment;

public abstract class ListScreenBinding4 extends ViewDataBinding {
    @Bindable
    protected UploadAttachment mUser;
    @Bindable
    protected LiveData<ThemeColors> mState;
    public final ComposeView composeView;
    public final ImageButton backButton;
    public final View divider;
    public final RecyclerView recyclerView;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView statusText;
    public final FrameLayout container;
    public final ConstraintLayout header;
    public final ConstraintLayout footer;
    public final ProgressBar progressBar;
    public final TextView emptyText;
    public final NowImageView iconImage;

    protected ListScreenBinding4(Object _bindingComponent, View _root, int _localFieldCount
        , ComposeView composeView, ImageButton backButton, View divider, RecyclerView recyclerView
        , TextView titleText, TextView subtitleText, TextView statusText, FrameLayout container
        , ConstraintLayout header, ConstraintLayout footer, ProgressBar progressBar, TextView emptyText
        , NowImageView iconImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.composeView = composeView;
        this.backButton = backButton;
        this.divider = divider;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.statusText = statusText;
        this.container = container;
        this.header = header;
        this.footer = footer;
        this.progressBar = progressBar;
        this.emptyText = emptyText;
        this.iconImage = iconImage;
    }
    public abstract void setUser(UploadAttachment User);
    public abstract void setState(LiveData<ThemeColors> State);
    public static ListScreenBinding4 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Delegates with DataBindingUtil's default component, which stays null unless the app has
        // set one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ListScreenBinding4 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (ListScreenBinding4)ViewDataBinding.<ListScreenBinding4>inflateInternal(inflater, ResourceIdsMain.listScreen, root, attachToRoot, component);
    }

  /**
   * Both getters return null until the matching setter has stored a value.
   */
  @Nullable
  public UploadAttachment getUser() {
    return mUser;
  }

  @Nullable
  public LiveData<ThemeColors> getState() {
    return mState;
  }
}
