/*
 * Builds Android intents for phone, SMS, map, link, share, capture, picker and file-open actions.
 * Most builders first query the MamPolicies flags and throw MAMBlockedException when the matching
 * flag is set. The telephony builders also consult AppConfigManager.isTelephonyAllowed and block
 * only when both conditions hold. Builders return null when input is missing, so callers can skip
 * launching, and launchIntent wraps a non-null, resolvable intent in a chooser. createActionIntent
 * dispatches an ActionModel by its type to the dial, map or URL builder.
 */
package com.zennetec.mobilesky.utils;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.zennetec.mobilesky.attachment.AttachmentSelectionProperties;
import com.zennetec.mobilesky.attachment.attachment_failure.AttachmentFailureCenterActivity;
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.LinkActionModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.LocationActionModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.PhoneActionModel;
import com.zennetec.sdk.rest.models.general.Location;
import com.zennetec.sdk.rest.models.general.Phone;

import intents.BaseBinding;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Locale;

import javax.inject.Inject;

import logging.Logger;

import config.AppConfigManager;
import config.MamPolicies;

import res.Strings;

public class IntentFactory implements BaseBinding {
    /**
     * Holds the policy flags that decide whether each builder may proceed.
     */
    private final MamPolicies policy;
    /**
     * Only isTelephonyAllowed is used from this object. It lets dial, tel and SMS intents through
     * even when outbound export is blocked.
     */
    private final AppConfigManager offlineState;

    @Inject
    public IntentFactory(MamPolicies policy, AppConfigManager offlineState) {
        this.policy = policy;
        this.offlineState = offlineState;
    }

    /**
     * This builder is private and performs no policy check; it is reached through
     * createSmsIntentChecked. It returns null for a missing phone or an empty number. The number
     * is appended to "sms:" without encoding, unlike in createDialIntent.
     */
    private Intent createSmsIntent(Phone phone) {
        if ((phone == null || TextUtils.isEmpty(phone.getNumber()))) {
            return null;
        }

        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("sms:" + phone.getNumber()));
        intent.putExtra(Intent.EXTRA_TEXT, phone.getSms());

        return intent;
    }

    /**
     * Reached through BaseBinding and follows the same rules as createUrlIntent.
     */
    @Override
    public Intent createWebIntent(String webUrl) {
        return createUrlIntent(webUrl);
    }

    /**
     * Returns null for a null action or for any type other than PHONE, LOCATION and LINK. The
     * offline flag only produces a debug log, so an action marked unavailable offline is still
     * built. A MAMBlockedException from the dial or map builder propagates to the caller.
     */
    public Intent createActionIntent(ActionModel action, boolean isInOfflineMode)
            throws MAMBlockedException {
        if (action == null) {
            return null;
        }

        if (isInOfflineMode && !action.isAvailableOffline()) {
            Logger.debug("Action %s says not available offline, but still allowing it per requirements", action.getType().toString());
        }

        Intent intent = null;

        // Each cast relies on the type value matching the ActionModel subclass it is paired with.
        switch (action.getType()) {
            case PHONE:
                PhoneActionModel phoneAction = (PhoneActionModel) action;
                intent = createDialIntentChecked(phoneAction.getPhone());
                break;
            case LOCATION:
                LocationActionModel locatioAction = (LocationActionModel) action;
                Location location = locatioAction.getLocation();

                if (location == null) {
                    Logger.error("Null location - there should normally never be a Location action without a location");
                    break;
                }

                // A missing address becomes empty and missing coordinates become 0,0, which
                // createMapIntent treats as a request to search by address.
                String address = location.getAddress() != null ? location.getAddress() : "";
                double longitude = 0.0, latitude = 0.0;
                if (location.getCoordinates() != null) {
                    longitude = location.getCoordinates().getLongitude();
                    latitude = location.getCoordinates().getLatitude();
                }

                intent = createMapIntent(latitude, longitude, address);
                break;
            case LINK:
                LinkActionModel linkAction = (LinkActionModel) action;
                intent = createUrlIntent(linkAction.getLink().getUrl().getRedirectURL());
                break;
        }

        return intent;
    }

    public Intent createUrlIntent(String url) {
        if (url == null || url.isEmpty()) {
            return null;
        }

        // ensure URL is valid
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            url = "http://" + url;
        }
        return new Intent(Intent.ACTION_VIEW, Uri.parse(url));
    }

    /**
     * Throws only when telephony is not allowed and outbound export is blocked; either condition
     * alone lets the dial intent through.
     */
    public Intent createDialIntentChecked(Phone phone) throws MAMBlockedException {
        final boolean cellularNetworkBlocked = policy.isOutboundDataExportBlocked();
        if (!offlineState.isTelephonyAllowed() && cellularNetworkBlocked) {
            throw new MAMBlockedException();
        }

        return createDialIntent(phone);
    }

    /**
     * Applies the same block rule as createDialIntentChecked before inspecting uri. Only strings
     * starting with "tel:" produce an ACTION_DIAL intent, and anything else returns null.
     */
    public Intent createTelIntent(String uri) throws MAMBlockedException {
        final boolean cellularNetworkBlocked = policy.isOutboundDataExportBlocked();
        if (!offlineState.isTelephonyAllowed() && cellularNetworkBlocked) {
            throw new MAMBlockedException();
        }


        if (uri.startsWith("tel:") && !TextUtils.isEmpty(uri)) {
            return new Intent(Intent.ACTION_DIAL, Uri.parse(uri));
        }

        return null;
    }

    public Intent createViewIntent(Uri uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(uri);
        return intent;
    }

    /**
     * Throws whenever outbound export is blocked, whatever the telephony setting.
     */
    public Intent createMapIntent(double latitude, double longitude, String address)
            throws MAMBlockedException {
        if (policy.isOutboundDataExportBlocked()) {
            throw new MAMBlockedException();
        }

        String query = "";

        // if an address is given, use that as query, otherwise in case coordinates are given, use these
        if (latitude == 0 && longitude == 0 && !TextUtils.isEmpty(address)) {
            try {
                query = String.format(Locale.US, "geo:0,0?q=%s", URLEncoder.encode(address, "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                Logger.logException(e);
            }
        } else {
            query = String.format(Locale.US, "geo:%1$f,%2$f?q=%1$f,%2$f", latitude, longitude);
        }

        return new Intent(Intent.ACTION_VIEW, Uri.parse(query));
    }

    /**
     * Blocked by the video-collection flag. The output Uri comes from FileProvider with a fixed
     * authority, so file must lie under a path that provider exposes, or getUriForFile throws
     * IllegalArgumentException.
     */
    public Intent createVideoCaptureIntent(Context c, File file) throws MAMBlockedException {
        if (policy.isVideoCollectionBlocked()) {
            throw new MAMBlockedException();
        }

        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_SIZE_LIMIT, 100000000); // 100 MB;
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(c,
                "com.zennetec.public.hellojm.requestor.fileprovider", file));

        return intent;
    }

    /**
     * Accepts any MIME type from openable sources only. EXTRA_ALLOW_MULTIPLE is added only for a
     * non-null true, so a null property means single selection.
     */
    public Intent createFilePickerIntent(Fragment fragment, AttachmentSelectionProperties properties) throws MAMBlockedException {
        if (policy.isFileCollectionBlocked()) {
            throw new MAMBlockedException();
        }

        Intent intent = new Intent(Intent.ACTION_GET_CONTENT)
                .setType("*/*")
                .addCategory(Intent.CATEGORY_OPENABLE);

        Boolean isMultipleSelectionAllowed = properties.getIsMultipleSelectionAllowed();
        if (isMultipleSelectionAllowed != null && isMultipleSelectionAllowed) {
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }

        return intent;
    }

    /**
     * Returns null when the fragment is not attached to an activity, and no policy check applies
     * here.
     */
    public Intent createAttachmentFailureIntent(Fragment fragment,
                                                boolean showRunActionMenu,
                                                boolean showDeleteActionMenu,
                                                int attachmentFailuresCount) {
        FragmentActivity activity = fragment.getActivity();
        if (activity == null) {
            return null;
        }
        return AttachmentFailureCenterActivity.createIntent(
                activity, showRunActionMenu, showDeleteActionMenu, attachmentFailuresCount);
    }

    /**
     * Uses the gallery flag, the same one as createMediaPickerIntent, and limits the choice to
     * image types.
     */
    public Intent createImagePickerIntent(Fragment fragment, AttachmentSelectionProperties properties) throws MAMBlockedException {
        if (policy.isGalleryCollectionBlocked()) {
            throw new MAMBlockedException();
        }

        Intent intent = new Intent(Intent.ACTION_GET_CONTENT)
                .setType("image/*")
                .addCategory(Intent.CATEGORY_OPENABLE);

        Boolean isMultipleSelectionAllowed = properties.getIsMultipleSelectionAllowed();
        if (isMultipleSelectionAllowed != null && isMultipleSelectionAllowed) {
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }

        return intent;
    }

    public Intent createMediaPickerIntent(Fragment fragment, AttachmentSelectionProperties properties) throws MAMBlockedException {
        if (policy.isGalleryCollectionBlocked()) {
            throw new MAMBlockedException();
        }

        Intent intent = new Intent(Intent.ACTION_GET_CONTENT)
                .setType("*/*")
                .putExtra(Intent.EXTRA_MIME_TYPES, MimeTypes.imageAndVideoTypes)
                .addCategory(Intent.CATEGORY_OPENABLE);

        Boolean isMultipleSelectionAllowed = properties.getIsMultipleSelectionAllowed();
        if (isMultipleSelectionAllowed != null && isMultipleSelectionAllowed) {
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }

        return intent;
    }

    /**
     * Uses the same block rule as createDialIntentChecked, then delegates to the private SMS
     * builder, which returns null for a missing number.
     */
    public Intent createSmsIntentChecked(Phone phone) throws MAMBlockedException {
        final boolean cellularNetworkBlocked = policy.isOutboundDataExportBlocked();
        if (!offlineState.isTelephonyAllowed() && cellularNetworkBlocked) {
            throw new MAMBlockedException();
        }

        return createSmsIntent(phone);
    }

    /**
     * The number goes through Uri.encode, so characters such as # or spaces are escaped inside the
     * tel: URI.
     */
    private Intent createDialIntent(Phone phone) {
        if (phone == null || TextUtils.isEmpty(phone.getNumber())) {
            return null;
        }

        return new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + Uri.encode(phone.getNumber())));
    }

    /**
     * Grants the receiving app read permission on the stream Uri. The intent is blocked whenever
     * outbound export is blocked.
     */
    public Intent createShareFileIntent(String mimeType, Uri file) throws MAMBlockedException {
        if (policy.isOutboundDataExportBlocked()) {
            throw new MAMBlockedException();
        }
        return new Intent(Intent.ACTION_SEND)
                .setType(mimeType)
                .putExtra(Intent.EXTRA_STREAM, file)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
    }

    public Intent createShareTextIntent(String text) throws MAMBlockedException {
        if (policy.isOutboundDataExportBlocked()) {
            throw new MAMBlockedException();
        }
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_TEXT, text);
        return sendIntent;
    }

    /**
     * A null file leaves out EXTRA_OUTPUT, so the capture app decides where its result goes.
     */
    public Intent createImageCaptureIntent(Context c, File file) throws MAMBlockedException {
        if (policy.isPhotoCollectionBlocked()) {
            throw new MAMBlockedException();
        }

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        if (file != null) {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(c,
                    "com.zennetec.public.hellojm.requestor.fileprovider", file));
        }

        return intent;
    }

    /**
     * The policy is checked only after resolution. The method returns null when no activity
     * handles the data and type, throws MAMBlockedException when export is blocked and the
     * resolved package is not the fixed one, and otherwise returns the intent.
     */
    public Intent createOpenFileIntent(String mimeType, Uri fileUri, PackageManager packageManager) throws MAMBlockedException {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        // Strips MIME parameters, so "text/plain; charset=utf-8" becomes "text/plain" before the
        // type is set and resolved.
        if (mimeType != null && mimeType.contains(";")) {
            mimeType = mimeType.substring(0, mimeType.indexOf(';'));
        }

        intent.setDataAndType(fileUri, mimeType);

        ComponentName componentName = intent.resolveActivity(packageManager);
        if (componentName == null) {
            return null; // no app to process represented file
        }
        boolean blockPolicyEnforced = policy.isOutboundDataExportBlocked();
        boolean isResolvedApplicationSkyTunes = componentName.getPackageName().equals("com.zennetec.public.hellojm.requestor");

        if (blockPolicyEnforced && !isResolvedApplicationSkyTunes) {
            // policy blocks opening the file with any application other than this one
            throw new MAMBlockedException();
        }

        return intent;
    }


    /**
     * Null intents are ignored. A resolvable intent is wrapped in a chooser, and a non-Activity
     * context needs FLAG_ACTIVITY_NEW_TASK to start it. When no app can handle the intent, a long
     * toast is shown instead.
     */
    public void launchIntent(Context context, Intent intent) {
        if (intent == null) {
            return;
        }

        if (intent.resolveActivity(context.getPackageManager()) != null) {
            intent = Intent.createChooser(intent, context.getString(Strings.menu_selection));
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        } else {
            Toast.makeText(context, Strings.no_apps, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * A checked exception that builders throw when a policy flag forbids the intent; it carries no
     * message.
     */
    public static class MAMBlockedException extends Exception {
    }

    static class MimeTypes {

        /**
         * Passed as EXTRA_MIME_TYPES by createMediaPickerIntent.
         */
        static final String[] imageAndVideoTypes = new String[]{"image/*", "video/*"};
    }
}
