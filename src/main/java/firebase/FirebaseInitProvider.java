package firebase;

import android.content.ContentProvider;

import com.google.firebase.n;

import java.util.concurrent.atomic.AtomicBoolean;

public class FirebaseInitProvider extends ContentProvider {

    /**
     * Resolved once when the class loads; every caller of getApp gets this same instance.
     */
    private static n app = n.e();

    /**
     * Starts false, and nothing in this class ever sets it.
     */
    private static AtomicBoolean initialized = new AtomicBoolean(false);

    public static n getApp() {
        return app;
    }

    public static boolean isInitialized() {
        return initialized.get();
    }

}
