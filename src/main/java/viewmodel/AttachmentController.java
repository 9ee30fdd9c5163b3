package viewmodel;

import android.content.Context;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import androidx.core.util.Consumer;
import androidx.fragment.app.Fragment;

import com.zennetec.mobilesky.attachment.AttachmentSelectionProperties;
import com.zennetec.mobilesky.utils.BaseCaptureHandler;
import com.zennetec.mobilesky.ui.documents.templates.activitystream.AttachmentOptionsFragment;
import com.zennetec.sdk.utils.UploadSource;

import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * Offers the attachment sources (camera, gallery, files, ...) registered under their request
 * codes, and starts the one chosen for the fragment of the current FileChosenHandler.
 */
public class AttachmentController {

    /** One source of attachments, registered under its option id (its request code). */
    public interface AttachmentCollector {
        int getOptionId();

        UploadSource getSource();

        /** The icon shown for the option. */
        int getTitleRes();

        int getSingleTitleRes();

        int getMultiTitleRes();

        boolean isApplicable(AttachmentSelectionProperties properties);

        default boolean isAvailable() {
            return true;
        }

        String getFileName(Uri uri);

        /**
         * Starts picking or capturing; returns the path of a file that is ready now, or null when
         * the result arrives later through onActivityResult with the option id.
         */
        String startFile(Fragment fragment, AttachmentSelectionProperties properties,
                         Consumer<Integer> failureHandler);
    }

    /** Receives the outcome of starting a collector. */
    public interface FileChosenHandler {
        void onFailure(Integer resId);

        WeakReference<Fragment> getFragmentRef();

        default void onFileChosen(String path) {
        }
    }

    private final Map<Integer, AttachmentCollector> collectors;

    private FileChosenHandler fileChosenHandler;

    public AttachmentController(Map<Integer, AttachmentCollector> collectors) {
        // Sorted by option id, so the options are always offered in the same order.
        this.collectors = new TreeMap<>(collectors);
    }

    public void setFileChosenHandler(FileChosenHandler fileChosenHandler) {
        this.fileChosenHandler = fileChosenHandler;
    }

    /** The collectors that apply to the properties and are available on this device. */
    private List<AttachmentCollector> getAvailableCollectors(AttachmentSelectionProperties properties) {
        List<AttachmentCollector> available = new ArrayList<>();
        for (AttachmentCollector collector : collectors.values()) {
            if (collector.isApplicable(properties) && collector.isAvailable()) {
                available.add(collector);
            }
        }
        return available;
    }

    /**
     * A single available source is started at once; several are offered in a bottom sheet whose
     * choice comes back to the fragment as AttachmentOptionsListener.onOptionSelected. Nothing is
     * shown when no source is available.
     */
    public void showAttachmentOptions(Fragment fragment, AttachmentSelectionProperties properties) {
        List<AttachmentCollector> available = getAvailableCollectors(properties);
        if (available.isEmpty()) {
            return;
        }
        if (available.size() == 1) {
            selectFor(available.get(0).getOptionId(), properties);
            return;
        }
        Boolean multiple = properties.getIsMultipleSelectionAllowed();
        boolean multipleTitles = multiple != null && multiple;
        int[] optionIds = new int[available.size()];
        int[] iconRes = new int[available.size()];
        int[] titleRes = new int[available.size()];
        for (int i = 0; i < available.size(); i++) {
            AttachmentCollector collector = available.get(i);
            optionIds[i] = collector.getOptionId();
            iconRes[i] = collector.getTitleRes();
            titleRes[i] = multipleTitles ? collector.getMultiTitleRes() : collector.getSingleTitleRes();
        }
        AttachmentOptionsFragment.newInstance(optionIds, iconRes, titleRes, properties)
                .show(fragment.getChildFragmentManager(), AttachmentOptionsFragment.TAG);
    }

    /**
     * Starts the collector registered under requestCode for the handler's fragment; a file that
     * is ready at once goes to onFileChosen. Does nothing without a handler, a live fragment or
     * such a collector.
     */
    public void selectFor(int requestCode, AttachmentSelectionProperties properties) {
        AttachmentCollector collector = collectors.get(requestCode);
        FileChosenHandler handler = fileChosenHandler;
        if (collector == null || handler == null) {
            return;
        }
        Fragment fragment = handler.getFragmentRef() != null ? handler.getFragmentRef().get() : null;
        if (fragment == null) {
            return;
        }
        String path = collector.startFile(fragment, properties, handler::onFailure);
        if (path != null) {
            handler.onFileChosen(path);
        }
    }

    /** True when requestCode belongs to one of the collectors. */
    public boolean isAttachmentRequest(int requestCode) {
        return collectors.containsKey(requestCode);
    }

    /** True for the gallery and file pickers. */
    public boolean isPickerCollector(int requestCode) {
        AttachmentCollector collector = collectors.get(requestCode);
        return collector != null && (collector.getSource() == UploadSource.GALLERY
                || collector.getSource() == UploadSource.FILE_EXPLORER);
    }

    /** True for the camera collectors. */
    public boolean isCameraCollector(int requestCode) {
        AttachmentCollector collector = collectors.get(requestCode);
        return collector != null && collector.getSource() == UploadSource.CAMERA;
    }

    /** True when the content behind uri can be opened for reading. */
    public boolean canReadUri(Context context, Uri uri) {
        if (uri == null) {
            return false;
        }
        try (InputStream stream = context.getContentResolver().openInputStream(uri)) {
            return stream != null;
        } catch (Exception e) {
            return false;
        }
    }

    /** The request codes of all collectors, so results for them can be told from others. */
    public Set<Integer> getRequestCodes() {
        return collectors.keySet();
    }

    /** The source of the collector registered under requestCode, or null for an unknown code. */
    public UploadSource getUploadSource(int requestCode) {
        AttachmentCollector collector = collectors.get(requestCode);
        return collector != null ? collector.getSource() : null;
    }

    /** The MIME type of the picked or captured file, from its extension; null when unknown. */
    public String getMimeType(int requestCode, Uri uri) {
        if (uri == null) {
            return null;
        }
        String extension = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
        if ((extension == null || extension.isEmpty()) && collectors.containsKey(requestCode)) {
            String name = collectors.get(requestCode).getFileName(uri);
            if (name != null && name.lastIndexOf('.') >= 0) {
                extension = name.substring(name.lastIndexOf('.') + 1);
            }
        }
        if (extension == null || extension.isEmpty()) {
            return null;
        }
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase(Locale.ROOT));
    }

    /**
     * The permission asked for by the capture collector under requestCode was answered: the capture
     * is started again for the handler's fragment (it does nothing while the permission is missing).
     */
    public void onPermissionResult(int requestCode) {
        AttachmentCollector collector = collectors.get(requestCode);
        FileChosenHandler handler = fileChosenHandler;
        if (!(collector instanceof BaseCaptureHandler) || handler == null || handler.getFragmentRef() == null) {
            return;
        }
        Fragment fragment = handler.getFragmentRef().get();
        if (fragment != null) {
            ((BaseCaptureHandler) collector).requestCapture(fragment, handler::onFailure);
        }
    }

    /** Drops the handler, which holds the fragment, once its view is gone. */
    public void clear() {
        fileChosenHandler = null;
    }
}
