package com.zennetec.mobilesky.ui.core.views;

import com.zennetec.sdk.rest.models.general.UrlModel;

/**
 * The contracts between the PDF cells and the screen that downloads their files.
 */
public final class PdfRecyclerView {

    private PdfRecyclerView() {
    }

    /** Downloads a cell's file for it. */
    public interface ItemListener {
        void download(UrlModel model, String cacheKey, DownloadCallback downloadCallback);
    }

    /** Told when a download ends. */
    public interface DownloadCallback {
        void onSuccess();

        void onError(Throwable throwable);
    }
}
