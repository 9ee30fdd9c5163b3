/*
 * Shows a media cell's image by URL and switches between an icon-and-title placeholder and the
 * image. The choice depends on whether a URL exists and on how loading ends. Taps are forwarded to
 * the media listener.
 */
package app.cells;

import android.view.View;

import com.zennetec.sdk.rest.models.sgv.cells.MediaCell;
import com.zennetec.sdk.ui.views.ImageOptions;
import com.zennetec.sdk.utils.AccessibilityUtils;

import app.databinding.MediaCellBinding;

import app.model.ThemeColors;

import javax.inject.Provider;

public class UrlMediaBinder extends CellViewHolder<MediaCellBinding, MediaCell> {
    private final CellsAdapter.MediaListener mediaClickListener;

    UrlMediaBinder(MediaCellBinding binding, CellsAdapter.MediaListener mediaClickListener, Provider<ThemeColors> themeProvider) {
        super(binding, null, themeProvider);
        this.mediaClickListener = mediaClickListener;
    }

    /**
     * true shows the icon and title placeholder and hides the image; false does the reverse.
     */
    private void setLoading(MediaCellBinding binding, boolean loading) {
        if (loading) {
            binding.image.setVisibility(View.GONE);
            binding.icon.setVisibility(View.VISIBLE);
            binding.title.setVisibility(View.VISIBLE);
        } else {
            binding.title.setVisibility(View.GONE);
            binding.icon.setVisibility(View.GONE);
            binding.image.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void bindContent(final MediaCell cell, MediaCellBinding binding) {
        binding.setMedia(cell);
        binding.setCell(themeProvider.get());
        // A null or empty URL starts in the placeholder state; otherwise the image view is shown
        // from the start.
        setLoading(binding, cell.getMedia().getUrl() == null || cell.getMedia().getUrl().isEmpty());
        AccessibilityUtils.setMediaDescription(binding.root, cell.getMedia());

        // A failed load falls back to the placeholder, and a completed load shows the image.
        binding.image.setLoadListener(new ImageOptions.LoadListener() {
            @Override
            public void onError(Exception e) {
                setLoading(binding, true);
            }

            @Override
            public void onComplete() {
                setLoading(binding, false);
            }
        });
        binding.getRoot().setOnClickListener(v -> onMediaClick(cell, v));
    }

    private void onMediaClick(MediaCell cell, View v) {
        // With no listener, the tap does nothing.
        if (mediaClickListener != null) {
            mediaClickListener.onMediaSelected(cell.getMedia());
        }
    }
}
