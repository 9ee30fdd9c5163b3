package app.attachment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.View;
import android.view.Window;
import android.webkit.GeolocationPermissions;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.model.ThemeColors;
import app.permission.PermissionController;
import app.permission.PermissionGroups;
import app.res.ResourceIds2;
import app.ui.components.AppNotifier;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;

import javax.inject.Provider;

import dialogs.DialogHelper;

/**
 * WebChromeClient that handles camera, mic and location permissions, file selection and
 * JavaScript dialogs for web content, reporting these events to its listener.
 */
public class PermissionWebChromeClient extends WebChromeClient {

    /**
     * The interface to update or report events.
     */
    public interface ChromeClientListener {

        /**
         * Reports updated title of the request URL.
         *
         * @param title Title of the request URL.
         */
        void showTitle(String title);

        /**
         * Request for camera and mic permissions.
         *
         * @param permissions Array of permissions to be requested.
         * @param rationale Message to explain why this permission is needed.
         */
        void requestMediaPermission(String[] permissions, String rationale);

        /**
         * Request for geolocation permission.
         *
         * @param origin The origin for which geolocation permissions are requested.
         * @param callback The callback to invoke with the permission state.
         */
        void requestGeolocation(String origin, GeolocationPermissions.Callback callback);

        /**
         * Request file selection for a file upload.
         *
         * @param filePathCallback Callback to receive selected files.
         * @param fileChooserParams Parameters specifying file upload types.
         * @return True if the file chooser is shown, false otherwise.
         */
        boolean chooseFile(ValueCallback<Uri[]> filePathCallback,
                    WebChromeClient.FileChooserParams fileChooserParams);
    }

    private final Context context;
    private final ChromeClientListener listener;

    private final PermissionController theme;
    private final ThemeColors config;

    private PermissionRequest pendingRequest;

    /**
     * PermissionWebChromeClient constructor.
     *
     * @param context Context
     * @param listener ChromeClientListener for this client.
     * @param theme Instance of PermissionController to use.
     * @param configProvider UI elements colors configuration instance
     */
    public PermissionWebChromeClient(
            Context context,
            ChromeClientListener listener,
            PermissionController theme,
            Provider<ThemeColors> configProvider) {

        this.context = context;
        this.listener = listener;
        this.theme = theme;

        // The colors are read once, at construction. Theme changes made later never reach this
        // client's dialogs.
        this.config = configProvider.get();
    }

    /**
     * Compares the given title to the current URL of the WebView to see if they are related.
     */
    private boolean isCurrentPage(WebView view, String title) {

        // Some pages report their URL as the title when they have none. This check keeps such
        // titles from being shown.
        String currentUrl = view.getUrl();
        if (currentUrl == null || title == null) {
            return false;
        }
        if (currentUrl.equals(title)) {
            return true;
        }
        // If the title was "www.example.com/something?query"
        // we should expect currentUrl = "http://www.example.com/something?query"
        try {
            String strippedUrl = Uri.parse(currentUrl).getSchemeSpecificPart();
            String possibleUrl = "//" + title;

            if (possibleUrl.equals(strippedUrl)) {
                return true;
            }
        } catch (Exception ignored) {
        }
        // A URL that cannot be parsed counts as a different page, so the title is shown.
        return false;
    }

    private static void cancelJsResult(android.webkit.JsResult result, DialogInterface dialog, int id) {
        result.cancel();
    }

    private static void addCancelButton(android.webkit.JsResult result, AlertDialog.Builder dialog) {
        dialog.setNegativeButton(android.R.string.cancel,
                (dial, id) -> cancelJsResult(result, dial, id));
    }

    private static void confirmJsResult(android.webkit.JsResult result, DialogInterface dialog, int id) {
        result.confirm();
    }

    private void applyDialogColors(AlertDialog dialog, Window window, DialogInterface dialogInterface) {

        View msg = dialog.findViewById(android.R.id.message);

        if (msg instanceof TextView) {
            ((TextView)msg).setTextColor(config.getTitleTextColor());
        }

        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(config.getWindowBackgroundColor()));
        }
    }

    private AlertDialog showJsDialog(
            String message, android.webkit.JsResult result, Consumer<AlertDialog.Builder> dialogInitializer) {

        // The dialog cannot be cancelled, so the JsResult is resolved only by a button. The page's
        // script stays blocked until confirm() or cancel() is called.
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok,
                        (dialog, id) -> confirmJsResult(result, dialog, id))
                .setCancelable(false);

        if (dialogInitializer != null) {
            dialogInitializer.accept(builder);
        }

        // Lay out the dialog in the locale's text direction
        final AlertDialog dialog = builder.create();
        final Window window = dialog.getWindow();

        if (window != null) {
            window.getDecorView().setTextDirection(View.TEXT_DIRECTION_LOCALE);
        }

        // Apply the colors once the dialog is shown.
        dialog.setOnShowListener(dialogInterface -> applyDialogColors(dialog, window, dialogInterface));
        DialogHelper.show(dialog);

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(config.getButtonTextColor());

        return dialog;
    }

    /**
     * Guarantees if the resources are permissioned or not. Grants or denies them accordingly per
     * the permission requested for the WebView.
     *
     * @param request Represents a request for permission to access one or more protected web
     *                platform resources
     */
    public void grantOrDenyPermissions(PermissionRequest request) {

        // Returns without granting or denying, so a null request or one with no resources stays
        // unresolved.
        if (request == null || request.getResources() == null) { return; }

        List<String> audioVideoPermissions = new ArrayList<>();

        // Grant only permissions we already have
        if (hasAudioRequest(request) && theme.hasPermissions(PermissionGroups.audioPermissions())) {
            audioVideoPermissions.add(PermissionRequest.RESOURCE_AUDIO_CAPTURE);
        }
        if (hasVideoRequest(request) && theme.hasPermissions(PermissionGroups.cameraPermissions())) {
            audioVideoPermissions.add(PermissionRequest.RESOURCE_VIDEO_CAPTURE);
        }

        // If at least one resource can be granted...
        if (!audioVideoPermissions.isEmpty()) {
            // A partial grant is possible. If the page asks for mic and camera but only audio
            // permission is held, only RESOURCE_AUDIO_CAPTURE is granted.
            request.grant(audioVideoPermissions.toArray(new String[audioVideoPermissions.size()]));
        } else {
            request.deny();
        }
    }

    /**
     * Retry permission on the pending Permission Request
     */
    public void retryPermissions() {
        // Called after the user answers the system prompt. If no request was ever stored,
        // pendingRequest is null and the call does nothing.
        grantOrDenyPermissions(this.pendingRequest);
    }

    /**
     * Checks to see if there is a request for AUDIO_CAPTURE.
     *
     * @param request Represents a request for permission to access one or more protected web
     *                platform resources.
     * @return Boolean value disclosing if there is a request for AUDIO_CAPTURE.
     */
    public boolean hasAudioRequest(PermissionRequest request) {

        if (request != null && request.getResources() != null) {
            return Arrays.stream(request.getResources())
                    .anyMatch(PermissionRequest.RESOURCE_AUDIO_CAPTURE::equals);
        }
        return false;
    }

    /**
     * Checks to see if there is a request for VIDEO_CAPTURE.
     *
     * @param request Represents a request for permission to access one or more protected web
     *                platform resources.
     * @return Boolean value disclosing if there is a request for VIDEO_CAPTURE.
     */
    public boolean hasVideoRequest(PermissionRequest request) {

        if (request != null && request.getResources() != null) {
            return Arrays.stream(request.getResources())
                    .anyMatch(PermissionRequest.RESOURCE_VIDEO_CAPTURE::equals);
        }
        return false;
    }

    /**
     * Notify the host application that web content from the specified origin is attempting to
     * use the Geolocation API, but no permission state is currently set for that origin.
     *
     * @param origin Specified origin.
     * @param callback Callback object. Should be invoked with the real permission state.
     */
    @Override
    public void onGeolocationPermissionsShowPrompt(
            String origin, GeolocationPermissions.Callback callback) {

        // If we already have location permissions, allow the origin without retaining it
        if (theme.hasPermissions(AppNotifier.getForegroundPermissions())) {

            // The third argument, false, means the decision is not retained. The WebView asks
            // again for this origin next time.
            callback.invoke(origin, true, false);
        } else if (listener != null) {

            listener.requestGeolocation(origin, callback);

            // The context must be an Activity, or this cast throws. The current origin is refused
            // right away below, so the page has to ask again after the permission is granted.
            theme.requestPermissions(
                    (Activity) context,
                    context.getString(ResourceIds2.geolocationRationale),
                    AppNotifier.getForegroundPermissions(), 999);

            // Without a listener and without permission, this method never invokes the callback.
            callback.invoke(origin, false, false);
        }
    }

    /**
     * Receive a JavaScript dialog prompt and copy its contents to an alert dialog.
     *
     * @param view The WebView that initiated the javascript dialog
     * @param url The url the alert dialog was triggered from
     * @param message The prompt message copied to the alert dialog
     * @param result Object to be resolved as prompt confirmation or cancel
     */
    @Override
    public boolean onJsAlert(
            WebView view, String url, String message, android.webkit.JsResult result) {

        // Returning true tells the WebView the alert is handled, so it shows no default dialog of
        // its own.
        showJsDialog(message, result, null);
        return true;
    }

    /**
     * Receive a JavaScript confirm prompt and copy its contents to an alert dialog.
     *
     * @param view The WebView that initiated the JavaScript prompt
     * @param url The URL of the alert dialog content
     * @param message The prompt message
     * @param result Object to be resolved as prompt confirmation or cancellation
     */
    @Override
    public boolean onJsConfirm(
            final WebView view,
            final String url,
            final String message,
            final android.webkit.JsResult result) {

        AlertDialog alertDialog = showJsDialog(message, result,
                builder -> addCancelButton(result, builder));
        // Runs after the dialog is built by showJsDialog, so the Cancel button from
        // addCancelButton exists at this point.
        alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(config.getPositiveButtonColor());

        return true;
    }

    /**
     * Request permission to be requested by the web content.
     *
     * @param request Instance that represents a WebView's request for permission
     */
    @Override
    public void onPermissionRequest(PermissionRequest request) {

        // Stored before any check so retryPermissions can resolve this request once the user
        // responds.
        this.pendingRequest = request;

        // Request media permissions only if we don't already have all of them
        List<String> missingPermissions = new ArrayList<>();
        // The whole permission group is added when any part of it is missing.
        if (hasAudioRequest(request) && !theme.hasPermissions(PermissionGroups.audioPermissions())) {
            missingPermissions.addAll(Arrays.asList(PermissionGroups.audioPermissions()));
        }
        if (hasVideoRequest(request) && !theme.hasPermissions(PermissionGroups.cameraPermissions())) {
            missingPermissions.addAll(Arrays.asList(PermissionGroups.cameraPermissions()));
        }

        // Stays empty when no complete group is missing. The order below puts the combined
        // rationale ahead of the single ones.
        String permissionRationale = "";
        if (missingPermissions.containsAll(Arrays.asList(PermissionGroups.cameraPermissions()))
                && missingPermissions.containsAll(Arrays.asList(PermissionGroups.audioPermissions()))) {
            permissionRationale = context.getString(ResourceIds2.cameraAndAudioPermissionsRationale);
        } else if (missingPermissions.containsAll(Arrays.asList(PermissionGroups.audioPermissions()))) {
            permissionRationale = context.getString(ResourceIds2.audioPermissionsRationale);
        } else if (missingPermissions.containsAll(Arrays.asList(PermissionGroups.cameraPermissions()))) {
            permissionRationale = context.getString(ResourceIds2.cameraPermissionsRationale);
        }

        // The listener is used here without a null check, so this path requires a listener.
        if (!missingPermissions.isEmpty()) {
            // Request the media permissions
            listener.requestMediaPermission(missingPermissions.toArray(new String[missingPermissions.size()]), permissionRationale);
        } else {
            // Grant/deny existing permissions immediately
            grantOrDenyPermissions(request);
        }
    }

    /**
     * Report title of new page to UI.
     *
     * @param view The WebView that is initiating a callback
     * @param title The new page title
     */
    @Override
    public void onReceivedTitle(WebView view, String title) {

        // A title is shown only when it does not just repeat the current URL.
        if (listener != null && !isCurrentPage(view, title)) {
            listener.showTitle(title);
        }
    }

    /**
     * Specify file chooser parameters to prompt users to select media files.
     *
     * @param webView View that initiated the WebChromeClient callback
     * @param filePathCallback Callback to receive selected files
     * @param fileChooserParams Specifies file upload types available to select
     * @return Result of the listener's file chooser, or false without a listener
     */
    @Override
    public boolean onShowFileChooser(
            WebView webView,
            ValueCallback<Uri[]> filePathCallback,
            WebChromeClient.FileChooserParams fileChooserParams) {

        if (listener != null) {
            return listener.chooseFile(filePathCallback, fileChooserParams);
        }
        // False tells the WebView no chooser was shown, and the callback is not kept.
        return false;
    }
}
