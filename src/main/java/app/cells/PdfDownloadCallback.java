/*
 * Handles the end of a non-PDF media download started by PdfMediaCellBinder. On failure it swaps
 * the spinner for the error state. On success it brings back the download button and opens the
 * file through a chooser, using the binder's storage, intent factory and current theme.
 */
package app.cells;

import android.view.View;

import app.databinding.CellPdfMediaBinding;

import com.zennetec.mobilesky.ui.core.views.PdfRecyclerView;
import com.zennetec.mobilesky.utils.FileNameUtils;
import com.zennetec.sdk.rest.models.general.MediaModel;

class PdfDownloadCallback implements PdfRecyclerView.DownloadCallback {
    final PdfMediaCellBinder binder;

    PdfDownloadCallback(PdfMediaCellBinder binder, CellPdfMediaBinding binding, View view, MediaModel mediaModel, String fileName) {
        this.binder = binder;
        this.binding = binding;
        this.view = view;
        this.media = mediaModel;
        this.fileName = fileName;
    }

    @Override
    // PdfRecyclerView.DownloadCallback
    public void onError(Throwable th) {
        binding.setErrorVisible(true);
        binding.setProgressVisible(false);
    }

    @Override
    // PdfRecyclerView.DownloadCallback
    public void onSuccess() {
        binding.setDownloadVisible(true);
        binding.setProgressVisible(false);
        // The chooser is skipped when the owner is null or below STARTED, so a download that
        // finishes after the screen has stopped opens nothing.
        if (binder.isOwnerStarted(binding.getLifecycleOwner())) {
             FileNameUtils.openFileWithChooser(view.getContext(), binder.storage, binder.intentFactory, media.getContentType(), binding.getRoot(), binder.themeProvider.get(), fileName);
        }
    }

    final CellPdfMediaBinding binding;
    final MediaModel media;
    final String fileName;
    final View view;
}
