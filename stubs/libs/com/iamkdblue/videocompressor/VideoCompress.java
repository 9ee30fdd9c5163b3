// Stand-in for VideoCompressor (com.iamkdblue.videocompressor), which no registry here serves.
// A plain stand-in: it compresses nothing and reports the compression as failed, so callers
// keep the original file.
package com.iamkdblue.videocompressor;

import android.os.AsyncTask;

public final class VideoCompress {

    private VideoCompress() {
    }

    /** Told how a compression goes. */
    public interface CompressListener {
        void onStart();

        void onSuccess(String compressVideoPath);

        void onFail();

        void onProgress(float percent);
    }

    /** Starts compressing srcPath into destPath; the listener hears of it on the main thread. */
    public static AsyncTask<String, Float, String> compressVideoMedium(String srcPath, String destPath,
                                                                     CompressListener listener) {
        AsyncTask<String, Float, String> task = new AsyncTask<String, Float, String>() {
            @Override
            protected void onPreExecute() {
                listener.onStart();
            }

            @Override
            protected String doInBackground(String... paths) {
                return null;
            }

            @Override
            protected void onPostExecute(String result) {
                if (result != null) {
                    listener.onSuccess(result);
                } else {
                    listener.onFail();
                }
            }
        };
        task.execute(srcPath, destPath);
        return task;
    }
}
