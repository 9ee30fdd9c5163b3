package app.attachment;

import android.os.AsyncTask;

import java.io.File;

/**
 * Task for performing video compression on an application file
 */
public class VideoCompressTask implements com.iamkdblue.videocompressor.VideoCompress.CompressListener {

    /**
     * Compression listener. Notified once complete
     */
    public interface CompressionListener {
        /**
         * Called on complete. Receives the source file, which holds the compressed video
         * after a successful compression
         * @param file result file
         */
        void onCompressed(File file);
    }

    private final File sourceFile;
    private final File targetFile;
    private final VideoCompressTask.CompressionListener listener;

    /**
     * Constructor
     * @param source file to compress
     * @param target file resulting from compression
     */
    VideoCompressTask(File source, File target, VideoCompressTask.CompressionListener listener) {

        this.sourceFile = source;
        this.targetFile = target;
        this.listener = listener;
    }

    /**
     * Ignored.
     */
    @Override
    public void onProgress(float f) {
        // ignore
    }

    /**
     * Notify listener with the unchanged source file
     */
    @Override
    public void onFail() {
        // The listener gets the untouched source file here, just as it gets the same path on
        // success. Callers therefore always read the result from one location.
        this.listener.onCompressed(sourceFile);
    }

    /**
     * Starts compressing the source file into the target file.
     */
    AsyncTask<String, Float, String> startCompression() {

        // Paths are passed as strings. The returned AsyncTask lets the caller keep or cancel the
        // running compression.
        return com.iamkdblue.videocompressor.VideoCompress.compressVideoMedium(sourceFile.getPath(), targetFile.getPath(), this);
    }

    /**
     * The method is called when compression starts.
     */
    @Override
    public void onStart() {
        // ignore
    }

    /**
     * Replace the source file with the compressed file and notify on complete
     */
    @Override
    public void onSuccess(String s) {

        // The source is deleted first so the rename has a free destination. File.renameTo can fail
        // when the target path already exists on some platforms. After this step the compressed
        // video lives at the original source path.
        sourceFile.delete();
        targetFile.renameTo(this.sourceFile);
        this.listener.onCompressed(this.sourceFile);
    }
}
