/*
 * Abstract data binding that exposes five views as public final fields: a CornerOfflineCloudView,
 * a root ConstraintLayout, a FrameLayout, a title TextView and a VideoEnabledWebView. It also
 * holds one bindable ThemeColors status, which a subclass sets through setStatus and callers read
 * back through getStatus.
 */
package app.databinding;

import androidx.annotation.Nullable;

import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.zennetec.mobilesky.ui.core.views.CornerOfflineCloudView;
import com.zennetec.nowviews.videoenabledwebview.VideoEnabledWebView;
import com.zennetec.sdk.mam.ui.views.TextView;

import app.model.ThemeColors;

public abstract class OfflineCloudBinding extends ViewDataBinding {
    public final CornerOfflineCloudView cloudView;
    public final FrameLayout frameLayout;
    public final ConstraintLayout rootLayout;
    @Bindable
    protected ThemeColors status;
    public final TextView titleView;
    public final VideoEnabledWebView webView;

    /**
     * Views are assigned by position, so a subclass must pass them in this order. The int goes to
     * ViewDataBinding as its count of observable fields.
     */
    protected OfflineCloudBinding(Object obj, View view, int i, CornerOfflineCloudView cornerOfflineCloudView, ConstraintLayout constraintLayout, FrameLayout frameLayout, TextView textView, VideoEnabledWebView videoEnabledWebView) {
        super(obj, view, i);
        this.cloudView = cornerOfflineCloudView;
        this.rootLayout = constraintLayout;
        this.frameLayout = frameLayout;
        this.titleView = textView;
        this.webView = videoEnabledWebView;
    }

    public abstract void setStatus(ThemeColors themeColors);

  @Nullable
  public ThemeColors getStatus() {
    return status;
  }
}
