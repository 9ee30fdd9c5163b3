/*
 * Abstract binding for the video player screen holding the included toolbar binding, the video
 * view and a bindable LiveData of theme colors; the concrete subclass supplies the setter and the
 * update logic.
 */
package app.player.binding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.model.ThemeColors;

import com.zennetec.sdk.ui.videoplayer.SuperVideoView;

public abstract class VideoPlayerBinding extends ViewDataBinding {
    public final ToolbarBinding toolbar;
    public final SuperVideoView videoView;
    @Bindable
    protected LiveData<ThemeColors> itemData;

    protected VideoPlayerBinding(Object _bindingComponent, View _root, int _localFieldCount, ToolbarBinding toolbar, SuperVideoView videoView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbar = toolbar;
        this.videoView = videoView;
    }
}
