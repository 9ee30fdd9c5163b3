package log;

import android.util.Log;

/**
 * Where Logger writes its messages, one method per level; the default writes to logcat.
 */
public interface ChartVisualization {
    void verbose(String message);

    void debug(String message);

    void info(String message);

    void error(String message);

    static ChartVisualization createDefault() {
        return new ChartVisualization() {
            private static final String TAG = "Logger";

            @Override
            public void verbose(String message) {
                Log.v(TAG, message);
            }

            @Override
            public void debug(String message) {
                Log.d(TAG, message);
            }

            @Override
            public void info(String message) {
                Log.i(TAG, message);
            }

            @Override
            public void error(String message) {
                Log.e(TAG, message);
            }
        };
    }
}
