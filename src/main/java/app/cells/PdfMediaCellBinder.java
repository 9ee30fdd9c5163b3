/*
 * Binds a PDF media cell. It themes the card, resets the reused views, then shows either an error,
 * a download button for non-PDF files, or a first-page thumbnail. The thumbnail comes from a
 * stored image path when the cell has one. Otherwise it is rendered from the PDF already in
 * SecureStorage, or, when hasAllRequiredData is false, the PDF is first downloaded through the
 * item listener. Rendering loads the document with PdfBox, records the page count, draws page 0
 * and posts the bitmap to the main thread. A second, delayed post saves the bitmap as a JPEG in
 * secure storage and stores its path on the cell, so later binds skip rendering.
 */
package app.cells;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PorterDuff;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import app.databinding.CellPdfMediaBinding;
import app.model.ThemeColors;
import app.res.OfflineModeManager;
import com.zennetec.mobilesky.R;
import app.ui.components.PdfPageRenderer;

import logging.Logger;

import com.zennetec.mobilesky.ui.core.activity.PdfViewActivity;
import com.zennetec.mobilesky.ui.core.views.PdfRecyclerView;
import com.zennetec.mobilesky.utils.IntentFactory;
import com.zennetec.sdk.rest.models.general.MediaModel;
import com.zennetec.sdk.rest.models.general.UrlModel;
import com.zennetec.sdk.rest.models.sgv.cells.PdfMediaCell;
import com.zennetec.sdk.utils.AccessibilityUtils;
import com.zennetec.sdk.utils.FileType;
import com.zennetec.storage.DecryptingFileInputStream;
import com.zennetec.storage.SecureStorage;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.UUID;

import javax.inject.Provider;

import app.ui4.ColorUtils2;

import com.tom_roush.pdfbox.pdmodel.PDDocument;

public class PdfMediaCellBinder extends CellViewHolder<CellPdfMediaBinding, PdfMediaCell> {
    private final PdfRecyclerView.ItemListener itemListener;
    private final OfflineModeManager offlineModeManager;
    final PdfPageRenderer pdfPageRenderer;
    final AssetManager assets;
    /**
     * Package-visible so PdfDownloadCallback can pass storage and intentFactory to the file
     * chooser.
     */
    final SecureStorage storage;
    final IntentFactory intentFactory;

    PdfMediaCellBinder(@NonNull CellPdfMediaBinding binding,
                       @NonNull PdfRecyclerView.ItemListener itemListener,
                       @NonNull OfflineModeManager offlineModeManager,
                       @NonNull Provider<ThemeColors> themeProvider,
                       @NonNull IntentFactory intentFactory,
                       @NonNull SecureStorage storage,
                       @NonNull Context context,
                       @NonNull PdfPageRenderer pdfPageRenderer) {
        // No cell listener is passed; the card and thumbnail click handlers are set directly in
        // bindContent.
        super(binding, null /*cellListener*/, themeProvider);
        this.offlineModeManager = offlineModeManager;
        this.itemListener = itemListener;
        this.intentFactory = intentFactory;
        this.storage = storage;
        this.assets = context.getAssets();
        this.pdfPageRenderer = pdfPageRenderer;
    }

    /**
     * Posting to the main looper keeps the view work in showThumbnail on the main thread,
     * whichever thread calls renderPdf.
     */
    private void showOnMainThread(ImageView imgView, Bitmap bmp, CellPdfMediaBinding binding, PdfMediaCell cell) {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(() -> showThumbnail(imgView, bmp, binding, cell));
    }

    /**
     * True only for a non-null owner whose lifecycle is at least STARTED, which means STARTED or
     * RESUMED.
     */
    final boolean isOwnerStarted(@Nullable LifecycleOwner owner) {
        return owner != null && owner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED);
    }

    @Override
    protected void bindContent(@NonNull PdfMediaCell cell, @NonNull CellPdfMediaBinding binding) {
        binding.setTheme(themeProvider.get());
        binding.progressBar.getIndeterminateDrawable().setTint(themeProvider.get().getDialogBackgroundColor());
        binding.icon.getDrawable().setTint(themeProvider.get().getPrimaryColor());
        binding.titleText.setTextColor(themeProvider.get().getPrimaryColor());
        // mutate() gives this card its own drawable state, so the surface color filter at 0.65
        // opacity does not leak into other views sharing the background.
        binding.cardView.getBackground().mutate().setColorFilter(ColorUtils2.withOpacity(themeProvider.get().getSurfaceColor(), 0.65F), PorterDuff.Mode.SRC);

        AccessibilityUtils.setMediaDescription(binding.thumbnailContainer, cell.getMedia());

        // Views are recycled, so the previous cell's bitmap, click handler and leftover temporary
        // render views must be cleared first.
        binding.thumbnail.setImageBitmap(null);
        binding.thumbnail.setOnClickListener(null);
        binding.thumbnailLayout.removeAllViews();

        Resources resources = binding.getRoot().getContext().getResources();
        ViewGroup.LayoutParams layoutParams = binding.thumbnailContainer.getLayoutParams();
        // Resets the card to its minimum height; showRenderedThumbnail later enlarges it to the
        // media-fit height.
        layoutParams.height = resources.getDimensionPixelSize(R.dimen.base_media_card_min_height);

        // Every state starts hidden; each early return below turns on only the error or the
        // download state.
        binding.setProgressVisible(false);
        binding.setErrorVisible(false);
        binding.setThumbnailVisible(false);
        binding.setDownloadVisible(false);

        MediaModel media = cell.getMedia();
        if(media == null) {
            binding.setErrorVisible(true);
            return;
        }

        UrlModel urlModel = cell.getMedia().getUrl();

        if (urlModel == null) {
            binding.setErrorVisible(true);
            return;
        }

        // Offline mode shows the error state even when the PDF or its thumbnail is already cached.
        if (offlineModeManager.isOffline()) {
            binding.setErrorVisible(true);
            return;
        }

        // Non-PDF media get no preview, only a download button. The random .tmp name is fixed at
        // bind time, so repeated taps within one bind reuse the same name.
        if (FileType.fromMimeType(media.getContentType()) != FileType.PDF) {
            binding.setDownloadVisible(true);
            String fileName = UUID.randomUUID() + ".tmp";
            binding.downloadButton.setOnClickListener(view -> downloadFile(binding, urlModel, fileName, media, view));
            return;
        }

        binding.setProgressVisible(true);

        // A stored thumbnail path wins. Without one, hasAllRequiredData decides between rendering
        // the cached PDF and downloading it first.
        String[] thumbnailFilePath = cell.getCachedFileImagePath();

        if (thumbnailFilePath == null) {
            if (cell.hasAllRequiredData()) {
                renderCachedPdf(binding, cell);
            } else {
                // The name is the redirect URL with slashes replaced, plus ".pdf". For example,
                // "/docs/a.pdf" becomes "_docs_a.pdf.pdf", so the same URL always maps to the same
                // storage key.
                String filename = urlModel.getRedirectURL().replaceAll("/", "_") + ".pdf";
                itemListener.download(urlModel, filename, new PdfRecyclerView.DownloadCallback() {
                    @Override
                    public void onSuccess() {
                        renderDownloadedPdf(binding, cell, filename);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        binding.setErrorVisible(true);
                        binding.setProgressVisible(false);
                        binding.setThumbnailVisible(false);
                        binding.setDownloadVisible(false);
                    }
                });
            }
        } else {
            // If decoding yields null, no thumbnail is shown and the progress bar set above stays
            // visible.
            Bitmap fileImage = loadCachedThumbnail(thumbnailFilePath);

            if (fileImage != null) {
                showRenderedThumbnail(binding, fileImage, cell);
            }
        }

        // This is set on every PDF path, even before an async download ends. openPdfViewer acts
        // only once the cell has a cached file key.
        binding.cardView.setOnClickListener(view -> openPdfViewer(cell, media, view));
    }

    /**
     * Does nothing while the cached file key is null or empty, so a tap before the PDF is stored
     * is ignored.
     */
    private static void openPdfViewer(@NonNull PdfMediaCell cell, MediaModel media, View view) {
        final String cachedFileKey = cell.getCachedFileKey();
        if (!TextUtils.isEmpty(cachedFileKey)) {
            PdfViewActivity.start(
                    view.getContext(),
                    cell.getTitle(),
                    cachedFileKey,
                    media.getContentType(),
                    0
            );
        }
    }

    /**
     * Swaps the download button for the spinner; PdfDownloadCallback restores the button or shows
     * the error when the download ends.
     */
    private void downloadFile(@NonNull CellPdfMediaBinding binding, @NonNull UrlModel urlModel, @NonNull String filename,
                              @NonNull MediaModel media, @NonNull View view) {
        binding.setProgressVisible(true);
        binding.setDownloadVisible(false);

        itemListener.download(urlModel, filename, new PdfDownloadCallback(this,binding, view, media, filename));
    }

    private void showThumbnail(ImageView imgView, Bitmap bmp, CellPdfMediaBinding binding, PdfMediaCell cell) {
        imgView.setImageBitmap(bmp);
        imgView.setMaxHeight(bmp.getHeight());
        binding.setProgressVisible(false);
        // The spinner is hidden as soon as the bitmap is shown; persisting the bitmap happens
        // later.
        scheduleCacheThumbnail(binding, bmp, imgView, cell);
    }

    private void cacheThumbnail(CellPdfMediaBinding binding, ImageView imgView, PdfMediaCell cell, Bitmap bmp) {
        // Removes the invisible render view added by renderCachedPdf before the bitmap moves into
        // binding.thumbnail.
        binding.thumbnailLayout.removeView(imgView);
        // saveThumbnail returns null on failure. The cell's path is then cleared, so the next bind
        // renders the PDF again.
        String[] filePath = saveThumbnail(bmp, cell.getMedia().getUrl().getRedirectURL().replaceAll("/", "_"));
        cell.setCachedFileImagePath(filePath);
        showRenderedThumbnail(binding, bmp, cell);
    }

    /**
     * The view argument is unused; the tap is forwarded to the card so the thumbnail opens the
     * viewer too.
     */
    private static void performCellClick(CellPdfMediaBinding binding, View view) {
        binding.cardView.performClick();
    }

    private void renderCachedPdf(@NonNull CellPdfMediaBinding binding, PdfMediaCell cell) {
        // Temporary invisible view that receives the rendered first page
        ImageView imgView = new ImageView(binding.getRoot().getContext(), null);
        // Height comes from the cell's calculated page height, while the width fills the parent.
        imgView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, cell.getCalculatedPageHeight()));
        imgView.setVisibility(View.INVISIBLE);
        binding.thumbnailLayout.addView(imgView);
        // A missing cached file is only logged, and the progress bar stays visible.
        try {
            DecryptingFileInputStream secureFileInputStream = storage.open(cell.getCachedFileKey());

            renderPdf(secureFileInputStream, binding, imgView, cell);
        } catch (FileNotFoundException e) {
            Logger.error(e);
        }
    }

    private void scheduleCacheThumbnail(CellPdfMediaBinding binding, Bitmap bmp, ImageView imgView, PdfMediaCell cell) {
        Runnable runnable = () -> cacheThumbnail(binding, imgView, cell, bmp);
        // Handler() binds to the calling thread's looper. This runs inside a main-thread post, so
        // caching happens on the main thread one second after the thumbnail appears.
        new Handler().postDelayed(runnable, 1000);
    }

    private void renderDownloadedPdf(@NonNull CellPdfMediaBinding binding, PdfMediaCell cell, String filename) {
        try {
            DecryptingFileInputStream secureFileInputStream = storage.open(filename);
            // The key is recorded only after storage.open succeeds, so openPdfViewer stays
            // inactive if the downloaded file cannot be opened.
            cell.setCachedFileKey(filename);

            // Renders straight into binding.thumbnail, not a temporary view.
            renderPdf(secureFileInputStream, binding, binding.thumbnail, cell);
        } catch (FileNotFoundException e) {
            Logger.error(e);
        }
    }

    /**
     * Used by renderPdf when loading or writing fails; it hides the spinner left on by
     * bindContent.
     */
    private void showErrorState(@NonNull CellPdfMediaBinding binding) {
        binding.setErrorVisible(true);
        binding.setProgressVisible(false);
        binding.setThumbnailVisible(false);
        binding.setDownloadVisible(false);
    }

    private void showRenderedThumbnail(@NonNull CellPdfMediaBinding binding, Bitmap fileImage, PdfMediaCell cell) {
        // Uses the page count stored by renderPdf; for example, a 12-page document shows "1 of
        // 12".
        binding.setPageLabel("1 of " + cell.getPagesCount());

        ImageView imgView = binding.thumbnail;
        imgView.setImageBitmap(fileImage);
        imgView.setOnClickListener(view -> performCellClick(binding, view));
        imgView.setContentDescription(imgView.getContext().getString(R.string.pdf_first_page_description_template));
        imgView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);

        Resources resources = binding.getRoot().getContext().getResources();
        ViewGroup.LayoutParams layoutParams = binding.thumbnailContainer.getLayoutParams();
        // Grows the container from the minimum height set in bindContent to the fit height.
        layoutParams.height = resources.getDimensionPixelSize(R.dimen.base_media_card_media_fit_height);

        binding.setErrorVisible(false);
        binding.setProgressVisible(false);
        binding.setThumbnailVisible(true);
        binding.setDownloadVisible(false);
    }

    private String[] saveThumbnail(Bitmap bmp, String name) {

        // Saved as downloaded_pdf/<name>.jpg; this same segments array is the key later given to
        // loadCachedThumbnail.
        String[] segments = {"downloaded_pdf", name + ".jpg"};

        try (FileOutputStream fileOutputStream = storage.openOutputStream(segments)) {
            // 100 is the highest JPEG quality.
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
        } catch (Exception e) {
            Logger.error(e);
            return null;
        }

        return segments;
    }

    /**
     * Returns null when the file is missing, and BitmapFactory also returns null for data it
     * cannot decode.
     */
    public Bitmap loadCachedThumbnail(String[] segments) {
        try {
            InputStream fileInputStream = storage.open(segments);
            return BitmapFactory.decodeStream(fileInputStream);
        } catch (FileNotFoundException e) {
            Logger.error(e);
            return null;
        }
    }

    /**
     * Loading and rendering run on the calling thread; only the view update is posted to the main
     * thread.
     */
    public void renderPdf(InputStream inputStream, CellPdfMediaBinding binding, ImageView imgView, PdfMediaCell cell) {
        final PDDocument pdfDocument;
        try {
            pdfDocument = PDDocument.load(inputStream);
            // The count is stored before the UI update so showRenderedThumbnail can build its page
            // label.
            cell.setPagesCount(pdfDocument.getNumberOfPages());
            // Page index 0 is the first page.
            Bitmap bmp = pdfPageRenderer.renderPage(imgView.getContext(), pdfDocument, 0);
            // Also writes the page to a fixed pdf.jpg in the app cache directory, and each render
            // overwrites it. The stored thumbnail is written separately by cacheThumbnail.
            final File target = new File(imgView.getContext().getApplicationContext().getCacheDir().getAbsolutePath() + "/pdf.jpg");
            FileOutputStream outputStream = new FileOutputStream(target);
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
            outputStream.close();
            Logger.debug("Successfully rendered image to %s", target.getAbsolutePath());
            showOnMainThread(imgView, bmp, binding, cell);
        } catch (IOException e) {
            Logger.error(e, "PdfBox-Android-Sample Exception thrown while rendering file");
            showErrorState(binding);
        }
    }
}
