/*
 * Binds a media cell into a layout that shows one of three views. A fallback view appears when the
 * media has no valid full video URL, a still image appears when the app is offline, and otherwise
 * the video player appears. The player reports a launch, with the cell and its URL, through the
 * optional URL listener. No cell listener is passed to the base class, so bind attaches no click
 * or long-click handlers.
 */
package app.cells;

import android.view.View;
import android.webkit.URLUtil;

import androidx.annotation.Nullable;

import app.databinding.VideoPlayerBaseBinding;
import app.model.ThemeColors;
import app.res.OfflineModeManager;
import com.zennetec.mobilesky.repository.DocumentRepository;
import com.zennetec.sdk.rest.models.general.MediaModel;
import com.zennetec.sdk.rest.models.general.UrlModel;
import com.zennetec.sdk.rest.models.sgv.cells.MediaCell;
import com.zennetec.sdk.utils.AccessibilityUtils;

/**
 * ViewHolder for media cells. Uses VideoPlayerBaseBinding and shows the video player only when
 * the cell has a playable video and the app is online.
 */
public class MediaCellViewHolder extends CellViewHolder<VideoPlayerBaseBinding, MediaCell> {

  /**
   * When null, launches are not reported to anyone.
   */
  @Nullable private final CellsAdapter.UrlListener videoLauncher;
  private final OfflineModeManager offlineMode;

  MediaCellViewHolder(VideoPlayerBaseBinding binding,
                      @Nullable CellsAdapter.UrlListener videoLauncher,
                      DocumentRepository documentRepository,
                      OfflineModeManager offlineMode,
                      javax.inject.Provider<ThemeColors> themeProvider) {
    super(binding, documentRepository, null, themeProvider);
    this.videoLauncher = videoLauncher;
    this.offlineMode = offlineMode;
  }

  /**
   * Needs a media, a URL model and a full video URL that Android's URLUtil.isValidUrl accepts.
   */
  private boolean hasPlayableVideo(MediaCell cell) {
    MediaModel media = cell.getMedia();
    if (media == null) return false;
    UrlModel urlModel = media.getUrl();
    return urlModel != null && URLUtil.isValidUrl(urlModel.getFullVideoUrl());
  }

  private void notifyLaunch(MediaCell cell, UrlModel urlModel) {
    if (videoLauncher != null) videoLauncher.onUrlSelected(cell, urlModel);
  }

  @Override
  protected void bindContent(MediaCell cell, VideoPlayerBaseBinding binding) {
    binding.setItem(themeProvider.get());
    binding.includedBinding.setTheme(themeProvider.get());
    AccessibilityUtils.setMediaDescription(binding.container, cell.getMedia());

    // Each branch sets the visibility of all three views, so a recycled holder never keeps the
    // view shown for a previous cell.
    if (!hasPlayableVideo(cell)) {
      binding.videoView.setVisibility(View.GONE);
      binding.imageView.setVisibility(View.GONE);
      binding.includedBinding.fallbackView.setVisibility(View.VISIBLE);
      return;
    }
    // The offline check comes only after playability, so a cell with no valid video shows the
    // fallback view even when offline.
    if (offlineMode.isOffline()) {
      binding.videoView.setVisibility(View.GONE);
      binding.includedBinding.fallbackView.setVisibility(View.GONE);
      binding.imageView.setVisibility(View.VISIBLE);
      return;
    }

    binding.includedBinding.fallbackView.setVisibility(View.GONE);
    binding.imageView.setVisibility(View.GONE);
    binding.videoView.setVisibility(View.VISIBLE);

    MediaModel media = cell.getMedia();
    if (media == null) return;
    UrlModel urlModel = media.getUrl();
    if (urlModel == null) return;

    binding.videoView.setVideoURL(urlModel);
    // The lambda captures this cell and URL, so a launch reports the cell bound most recently
    // until the next bind replaces the listener.
    binding.videoView.setLaunchListener(() -> notifyLaunch(cell, urlModel));
  }
}
