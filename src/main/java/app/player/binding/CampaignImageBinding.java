/*
 * Abstract data-binding base for the campaign image layout: it holds six view references and three
 * bindable variables (theme colors, display theme and a visibility flag) whose setters a subclass
 * implements, plus static helpers that inflate LayoutIds.campaignImage into this type.
 */
package app.player.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.model.ThemeColors;

import com.zennetec.sdk.LayoutIds;
import com.zennetec.sdk.mam.ui.views.TextView;
import com.zennetec.sdk.rest.models.sgv.views.CampaignImageSGVModel;
import com.zennetec.sdk.ui.videoplayer.SixteenByNineFrameLayout;
import com.zennetec.sdk.ui.views.NowImageView;

public abstract class CampaignImageBinding extends ViewDataBinding {
    @Bindable
    protected ThemeColors item;
    @Bindable
    protected CampaignImageSGVModel.DisplayTheme displayTheme;
    @Bindable
    protected Boolean visibleFlag;
    public final ConstraintLayout rootLayout;
    public final View overlay;
    public final SixteenByNineFrameLayout videoContainer;
    public final NowImageView thumbnail;
    public final TextView titleText;
    public final TextView subtitleText;

    /**
     * Each view is stored exactly as passed; the subclass decides which inflated view fills each
     * parameter, and _localFieldCount tells ViewDataBinding how many observable fields it tracks.
     */
    protected CampaignImageBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout rootLayout, View overlay, SixteenByNineFrameLayout videoContainer,
        NowImageView thumbnail, TextView titleText, TextView subtitleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.overlay = overlay;
        this.videoContainer = videoContainer;
        this.thumbnail = thumbnail;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    public abstract void setItem(ThemeColors item);

    public abstract void setDisplayTheme(CampaignImageSGVModel.DisplayTheme theme);

    public abstract void setVisibleFlag(Boolean isVisible);

    /**
     * Uses the default binding component from DataBindingUtil, so callers need not pass one.
     */
    public static CampaignImageBinding inflate(LayoutInflater inflater, ViewGroup viewGroup, boolean attachToViewGroup) {
        return CampaignImageBinding.inflate(inflater, viewGroup, attachToViewGroup, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CampaignImageBinding inflate(LayoutInflater inflater, ViewGroup viewGroup,
            boolean attach, Object component) {
        // The cast throws ClassCastException if the binding made for this layout is not a
        // CampaignImageBinding.
        return (CampaignImageBinding) inflateInternal(inflater, LayoutIds.campaignImage, viewGroup, attach, component);
    }
}
