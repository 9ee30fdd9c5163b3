/*
 * Starts background binary file uploads through the upload service library over an OkHttp stack
 * built from the injected client. Each uploadFile call installs that stack as the library's global
 * HTTP stack, appends the file name to the URL, and enqueues a request whose ID it returns.
 * cancelUpload stops one upload by that ID, and clearUploads stops all of them.
 */
package app.attachments;

import android.content.Context;

import com.zennetec.sdk.rest.models.general.UrlModel;
import com.zennetec.sdk.utils.UploadNotificationFactory;

import okhttp3.OkHttpClient;

import java.io.File;
import java.util.UUID;

import net.gotev.uploadservice.UploadService;
import net.gotev.uploadservice.UploadServiceConfig;
import net.gotev.uploadservice.network.HttpStack;
import net.gotev.uploadservice.okhttp.OkHttpStack;
import net.gotev.uploadservice.protocols.binary.BinaryUploadRequest;

public class FileUploader2 implements FileUploader {
    private final Context context;
    /**
     * Built once per instance, so the identity check in configureHttpStack can tell whether this
     * stack is already installed.
     */
    private final OkHttpStack okHttpStack;

    @javax.inject.Inject
    public FileUploader2(Context context, OkHttpClient impersonateUtils) {
        this.context = context;
        this.okHttpStack = new OkHttpStack(impersonateUtils);
    }

    private void configureHttpStack() {
        HttpStack currentHttpStack = UploadServiceConfig.getHttpStack();
        HttpStack desiredHttpStack = okHttpStack;

        // Reference comparison: the shared setting is replaced only when another stack (or none)
        // is installed. It runs before every upload, not once in the constructor.
        if (currentHttpStack != desiredHttpStack) {
            UploadServiceConfig.setHttpStack(desiredHttpStack);
        }
    }

    @Override
    public String uploadFile(UrlModel url, File file, String fileName, String mimeType, String uploadId) throws Exception {
        configureHttpStack();

        // The full URL must already carry a query string, since the name is joined with "&", e.g.
        // "base?id=7" and "a.png" give "base?id=7&file_name=a.png".
        String uploadBinaryUrlString = String.format("%s&file_name=%s", url.getFullUrl(), fileName);

        // A null or empty ID becomes a random UUID, so the returned value can always be passed to
        // cancelUpload.
        if (uploadId == null || uploadId.isEmpty()) {
            uploadId = UUID.randomUUID().toString();
        }

        new BinaryUploadRequest(context, uploadBinaryUrlString)
                .setFileToUpload(file.getAbsolutePath())
                .setUploadID(uploadId)
                .setNotificationConfig(UploadNotificationFactory.Companion::createNotificationConfig)
                .addHeader("X-WantSessionNotificationMessages", "true")
                .addHeader("Content-Type", mimeType)
                .startUpload();

        return uploadId;
    }

    @Override
    public void cancelUpload(String uploadId) {
        timber.log.Timber.e("Attempt to cancel upload %s", uploadId);
        // The ID must match the value uploadFile returned for that upload.
        UploadService.stopUpload(uploadId);
    }

    @Override
    public void clearUploads() {
        timber.log.Timber.e("Attempt to cancel all of the uploads");
        UploadService.stopAllUploads();
    }
}
