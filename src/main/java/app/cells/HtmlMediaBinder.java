/*
 * Shows a media cell's HTML in a video-capable WebView, themed to the current colors and loaded
 * against the given base URL with the given user agent. bindContent sets the title and
 * accessibility state, then attaches a fresh chrome client and the injected web view client before
 * loading the HTML. Long presses on links can copy the link target to the clipboard. onLongClick
 * asks the WebView for the href, and the main-looper handler receives it, copies it and shows a
 * toast.
 */
package app.cells;

import android.content.ClipData;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import app.webview2.WebViewClientDelegates;

import com.zennetec.nowviews.videoenabledwebview.VideoEnabledWebChromeClient;

import com.zennetec.mobilesky.utils.HtmlLinkifierKt;
import com.zennetec.nowviews.videoenabledwebview.VideoEnabledWebView;
import com.zennetec.sdk.rest.models.general.MediaModel;
import com.zennetec.sdk.rest.models.sgv.cells.MediaCell;
import com.zennetec.sdk.utils.ClipboardUtils;

import java.nio.charset.StandardCharsets;

import app.databinding.OfflineCloudBinding;

import app.model.ThemeColors;

import app.res.ResourceIds2;

import javax.inject.Provider;

public class HtmlMediaBinder extends CellViewHolder<OfflineCloudBinding, MediaCell> {
    /**
     * Replaces the WebView's user agent string on every bind.
     */
    private final String userAgent;
    private final OfflineWebViewClient webViewClient;
    /**
     * Passed to webViewClient.initialize together with the WebView before each load.
     */
    private final WebViewClientDelegates mediaCache;
    private final Context context;
    private final View rootView;
    private final ViewGroup container;
    /**
     * When false, a long-pressed link is copied to the clipboard; when true, onLongClick consumes
     * the press instead.
     */
    private final boolean allowLinkMenu;
    /**
     * Base against which relative URLs inside the loaded HTML are resolved.
     */
    private final String baseUrl;

    HtmlMediaBinder(
            Context context,
            OfflineCloudBinding binding,
            View rootView,
            ViewGroup container,
            Provider<ThemeColors> themeProvider,
            boolean allowLinkMenu,
            String baseUrl,
            String userAgent,
            OfflineWebViewClient webViewClient,
            WebViewClientDelegates mediaCache
    ) {
        super(binding, null, themeProvider);
        this.context = context;
        this.allowLinkMenu = allowLinkMenu;
        this.baseUrl = baseUrl;
        this.rootView = rootView;
        this.container = container;
        this.userAgent = userAgent;
        this.webViewClient = webViewClient;
        this.mediaCache = mediaCache;
    }

    @Override
    protected void bindContent(MediaCell cell, OfflineCloudBinding binding) {
        final VideoEnabledWebView webView = binding.webView;
        binding.setStatus(themeProvider.get());
        webView.getSettings().setUserAgentString(userAgent);
        // Created on every bind, but set on the WebView only after the media and HTML checks below
        // pass.
        final VideoEnabledWebChromeClient chromeClient = new VideoEnabledWebChromeClient(context, rootView, container, null, webView);

        // A non-empty title becomes the frame's content description. Without one, the frame itself
        // is marked not important for accessibility.
        if (cell.getTitle() != null && !cell.getTitle().isEmpty()) {
            binding.frameLayout.setContentDescription(cell.getTitle());
            binding.frameLayout.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        } else {
            binding.frameLayout.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        }
        final MediaModel media = cell.getMedia();
        // Missing media or HTML ends binding here, before the title view, the clients and the
        // content are touched.
        if (media == null) return;
        String html = media.getHtml();
        if (html == null) return;

        final String contentType = media.getContentType();
        if (TextUtils.isEmpty(cell.getTitle())) {
            binding.titleView.setVisibility(View.GONE);
        } else {
            binding.titleView.setText(cell.getTitle());
            binding.titleView.setVisibility(View.VISIBLE);
        }


        webView.setWebChromeClient(chromeClient);
        // initialize runs before setWebViewClient, so the client already holds the WebView and the
        // cache when the WebView starts using it.
        webViewClient.initialize(webView, mediaCache);
        webView.setWebViewClient(webViewClient);
        webView.setOnLongClickListener(v -> onLongClick(binding, v));
        // Styles the HTML with the current theme colors before it is loaded.
        html = HtmlLinkifierKt.themeHtml(html, themeProvider.get(), false);
        // The media's content type serves as the MIME type, UTF-8 as the encoding and null as the
        // history URL.
        webView.loadDataWithBaseURL(baseUrl, html, contentType, StandardCharsets.UTF_8.name(), null);
    }

    /**
     * Returning false lets the WebView's own long-press handling continue after the href request;
     * returning true consumes the press.
     */
    private boolean onLongClick(OfflineCloudBinding binding, View v) {
        if (!allowLinkMenu) {
            VideoEnabledWebView.HitTestResult result = binding.webView.getHitTestResult();
            if (result.getType() == VideoEnabledWebView.HitTestResult.SRC_ANCHOR_TYPE) {
                //for a long-pressed link, request its href; the handler copies it to the clipboard
                Message msg = messageHandler.obtainMessage();
                binding.webView.requestFocusNodeHref(msg);
            }
            return false;
        } else {
            return true;
        }
    }

    /**
     * Bound to the main looper, so the clipboard copy and the toast run on the UI thread. The
     * reply to requestFocusNodeHref carries the link under the "url" key of the message data; a
     * missing key or a null value is ignored.
     */
    private final Handler messageHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.getData() != null && msg.getData().containsKey("url")) {
                String url = (String) msg.getData().get("url");
                if (url != null) {
                    ClipData clip = ClipData.newPlainText("url", url);
                    ClipboardUtils.copyToClipboard(context, clip);
                    Toast.makeText(context,
                            context.getResources().getText(ResourceIds2.copied_to_clipboard),
                            Toast.LENGTH_SHORT
                    ).show();
                }
            }
        }
    };
}
