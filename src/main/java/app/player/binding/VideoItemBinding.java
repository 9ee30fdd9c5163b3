/*
 * Abstract data-binding base for the video item layout: it exposes four view references and one
 * bindable ThemeColors variable whose setter a subclass implements, plus static helpers that
 * inflate LayoutIds.videoItem.
 */
package app.player.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.model.ThemeColors;

import com.zennetec.sdk.LayoutIds;
import com.zennetec.sdk.mam.ui.views.TextView;
import com.zennetec.sdk.ui.videoplayer.SixteenByNineFrameLayout;
import com.zennetec.sdk.ui.views.NowImageView;

public abstract class VideoItemBinding extends ViewDataBinding {
    @Bindable
    protected ThemeColors item;
    public final SixteenByNineFrameLayout videoContainer;
    public final NowImageView thumbnail;
    public final TextView titleText;
    public final TextView subtitleText;

    /**
     * Views are stored as passed; the concrete subclass picks them out of the inflated layout.
     */
    protected VideoItemBinding(Object _bindingComponent, View _root, int _localFieldCount, SixteenByNineFrameLayout videoContainer,
        NowImageView thumbnail, TextView titleText, TextView subtitleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.videoContainer = videoContainer;
        this.thumbnail = thumbnail;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    public abstract void setItem(ThemeColors item);

    /**
     * Delegates with the default component from DataBindingUtil.
     */
    public static VideoItemBinding inflate(LayoutInflater inflater, ViewGroup viewGroup, boolean attachToViewGroup) {
        return VideoItemBinding.inflate(inflater, viewGroup, attachToViewGroup, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static VideoItemBinding inflate(LayoutInflater inflater, ViewGroup viewGroup,
            boolean attach, Object component) {
        // The cast throws ClassCastException if the binding made for this layout is not a
        // VideoItemBinding.
        return (VideoItemBinding) inflateInternal(inflater, LayoutIds.videoItem, viewGroup, attach, component);
    }
}
