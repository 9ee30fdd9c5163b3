/*
 * ContentProvider that answers every request with null or zero and reports an unsuccessful start
 * from onCreate. Its static fields keep the default FirebaseApp, looked up once when the class
 * initializes, and an AtomicBoolean flag that begins false. Both are readable through static
 * getters.
 */
package firebase;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.google.firebase.FirebaseApp;

import java.util.concurrent.atomic.AtomicBoolean;

public class FirebaseInitProvider extends ContentProvider {

    /**
     * Runs at class initialization, so a default FirebaseApp must already exist by then;
     * getInstance() throws otherwise.
     */
    private static FirebaseApp app = FirebaseApp.getInstance();

    private static AtomicBoolean initialized = new AtomicBoolean(false);

    public static FirebaseApp getApp() {
        return app;
    }

    public static boolean isInitialized() {
        return initialized.get();
    }

    /**
     * Serves no data: the provider exists only to be started with the process.
     */
    @Override
    public boolean onCreate() {
        return false;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
