// Stand-in for CameraX (androidx.camera), which no registry here serves: the executors CameraX runs callbacks on.
package androidx.camera.core.impl.utils.executor;

import android.os.Handler;
import android.os.Looper;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class CameraXExecutors {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final ExecutorService IO = Executors.newCachedThreadPool();

    private CameraXExecutors() {}

    public static Executor mainThreadExecutor() { return MAIN::post; }

    public static Executor ioExecutor() { return IO; }

    public static Executor directExecutor() { return Runnable::run; }
}
