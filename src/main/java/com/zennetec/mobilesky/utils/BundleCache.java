package com.zennetec.mobilesky.utils;

import android.os.Bundle;
import android.os.Parcel;
import android.util.Log;
import android.util.LruCache;

import app.injection.ui.DebugPreferences;
import app.logging.Logs;
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Executor;

/**
 * Stores the provided Bundle in memory in a LruCache and in a backing blob storage.
 */
public class BundleCache
{
    /**
     * Backing store consulted on memory misses; keys written here survive LruCache eviction.
     */
    private final BlobCache storage;
    private final LruCache<String, Bundle> bundleCache;
    private final Executor executor;
    private final DebugPreferences reporter;

    public BundleCache(BlobCache storage,
                       LruCache<String, Bundle> bundleCache,
                       Executor executor,
                       DebugPreferences reporter)
    {
        this.storage = storage;
        this.bundleCache = bundleCache;
        this.executor = executor;
        this.reporter = reporter;
    }

    /**
     * Diagnostic only: tries to parcel a single entry so the log shows which key fails; failures
     * are logged, never rethrown.
     */
    private void verifyKeyWritable(Bundle bundle, String key)
    {
        // copy holding only the given key
        final Bundle copy = (Bundle)bundle.clone();
        for (final String copyKey : bundle.keySet())
        {
            if (!copyKey.equals(key))
            {
                copy.remove(copyKey);
            }
        }
        // test writeBundle() against a simple Parcel
        final Parcel simulatedParcelWrite = Parcel.obtain();
        try
        {
            simulatedParcelWrite.writeBundle(copy);
            Logs.log("no exception thrown during writeBundle for key " + key);
        }
        catch (Exception e)
        {
            // Logs include the value class name of the failing key.
            Logs.log("exception thrown during writeBundle for " + key + "and value of class " + copy.get(key).getClass().getSimpleName() + e.getMessage());
        }
        // Recycled on both paths because the catch does not rethrow.
        simulatedParcelWrite.recycle();
    }

    /**
     * Diagnostic only: parcels one ParamValue in isolation under the same key the main bundle
     * uses.
     */
    private static void verifyParamValue(ParamValue<?> pv)
    {
        final Bundle pvBundle = new Bundle();
        final List<ParamValue<?>> list = new ArrayList<>(1);
        list.add(pv);
        pvBundle.putParcelable("PARENT_PARAM_VALUES", ParamValue.wrapParcelList(list));
        String writeExcWithDiagnostics = pv.getId() + " - " + pv.getClass().getSimpleName();
        final Parcel simulatedParcelWrite = Parcel.obtain();
        try
        {
            simulatedParcelWrite.writeBundle(pvBundle);
            Logs.log("no exception thrown during writeBundle for PARENT_PARAM_VALUES containing " + writeExcWithDiagnostics);
        }
        catch (Exception e)
        {
            Logs.log("exception thrown during writeBundle for " + writeExcWithDiagnostics + ", " + e.getMessage());
        }
        simulatedParcelWrite.recycle();
    }

    /**
     * Null bytes mean no stored entry and yield null.
     */
    private Bundle unmarshallBundle(byte[] bundleBytes)
    {
        if (bundleBytes == null) return null;

        Parcel parcel = Parcel.obtain();
        parcel.unmarshall(bundleBytes, 0, bundleBytes.length);
        // Rewinds after unmarshall, which leaves the position at the end; reading without this
        // returns no data.
        parcel.setDataPosition(0);
        // This class's loader is passed so custom Parcelable values can be resolved.
        Bundle result = parcel.readBundle(getClass().getClassLoader());
        parcel.recycle();

        return result;
    }

    /**
     * Returns the parceled size in bytes, which is what counts against transaction limits.
     */
    public static int measureBundleSize(Bundle bundle)
    {
        Parcel parcel = Parcel.obtain();
        parcel.writeBundle(bundle);
        int size = parcel.dataSize();
        parcel.recycle();
        return size;
    }

    private void saveBundle(String key, Bundle state, String stackTrace)
    {
        storage.putBytes(key, marshallBundle(state, stackTrace));
    }

    private void deleteBundle(String key)
    {
        storage.removeKey(key);
    }

    private void deleteOlderThan(long timestamp)
    {
        storage.removeOlderThan(timestamp);
    }

    /**
     * The clone keeps later caller edits out of the cached and persisted copy; the stack trace is
     * captured here on the caller's thread because the async write would otherwise only show the
     * executor.
     */
    private void put(String key, Bundle state, boolean synchronous)
    {
        state = (Bundle) state.clone();
        // Memory is updated before storage, so get() sees the bundle even while an async write is
        // pending.
        bundleCache.put(key, state);

        final Throwable throwable = new Throwable("DEF0400045: fake exception to get a stack trace");
        final String stackTrace = Log.getStackTraceString(throwable);

        Bundle finalState = state;
        if (synchronous)
        {
            storage.putBytes(key, marshallBundle(finalState, stackTrace));
        }
        else
        {
            executor.execute(() -> saveBundle(key, finalState, stackTrace));
        }
    }

    /**
     * A ClassCastException is logged in detail and rethrown; an IndexOutOfBoundsException is only
     * logged, and whatever the parcel holds is still marshalled.
     */
    private byte[] marshallBundle(Bundle value, String stackTrace)
    {
        final Parcel parcel = Parcel.obtain();
        try
        {
            parcel.writeBundle(value);
        }
        catch (ClassCastException e)
        {
            final String exceptionMessage = e.getMessage();
            final int bundleSize = value.size();
            final Set<String> keySet = value.keySet();
            if (exceptionMessage != null) Logs.logException(e, exceptionMessage);
            Logs.log(stackTrace);
            Logs.log("Bundle size: " + bundleSize);
            Logs.log("***DUMPING BUNDLE KEYSET***");
            for (final String key : keySet)
            {
                Logs.log(key);
                verifyKeyWritable(value, key);
                if (key.equals("PARENT_PARAM_VALUES"))
                {
                    try
                    {
                        List<ParamValue<?>> valueList = ParamValue.unwrapParcelList(value.getParcelable(key));
                        if (valueList != null && !valueList.isEmpty())
                        {
                            Logs.log("***DUMPING PARENT PARAM VALUE LIST***");
                            for (final ParamValue<?> pv : valueList)
                            {
                                verifyParamValue(pv);
                            }
                            Logs.log("***END DUMPING PARENT PARAM VALUE LIST***");
                        }
                    }
                    catch (ClassCastException cce)
                    {
                        final String ccexcpMessage = cce.getMessage();
                        if (ccexcpMessage != null) Logs.logException(cce, ccexcpMessage);
                    }
                }
            }
            Logs.log("***DONE DUMPING BUNDLE KEYSET***");
            // Rethrown after logging; the parcel is not recycled on this path.
            throw e;
        }
        catch (IndexOutOfBoundsException e)
        {
            Logs.log("IndexOutOfBoundsException: " + e);
        }
        final byte[] bundleBytes = parcel.marshall();
        parcel.recycle();
        return bundleBytes;
    }

    /**
     * Get a previously-cached Bundle using its key. If no such key exists, then return null
     * @param key the key of the Bundle to get
     * @return the Bundle with the specified key or null if no such Bundle exists
     */
    public Bundle get(String key)
    {
        // On a memory miss the stored copy is loaded and re-inserted into the LruCache.
        Bundle state = bundleCache.get(key);
        if (state == null)
        {
            state = unmarshallBundle(storage.getBytes(key));
            if (state == null)
            {
                return null;
            }
            bundleCache.put(key, state);
        }
        return state;
    }

    /**
     * Save a Bundle asynchronously and return a unique key associated with this cached Bundle.
     * This key is used to retrieve the cached Bundle at a later time.
     * @param bundle the Bundle to put in the cache
     * @return a unique id associated with the given bundle
     */
    public String save(Bundle bundle)
    {
        // A 32-hex-digit random key; a collision would overwrite an existing entry.
        String key = UUID.randomUUID().toString().replace("-","");
        put(key, bundle, false);
        return key;
    }

    /**
     * Save a Bundle synchronously and return a unique key associated with this cached Bundle.
     * This key is used to retrieve the cached Bundle at a later time.
     * @param bundle the Bundle to put in the cache
     * @return a unique id associated with the given bundle
     */
    public String saveSync(Bundle bundle)
    {
        String key = UUID.randomUUID().toString().replace("-","");
        put(key, bundle, true);
        return key;
    }

    /**
     * Remove a Bundle from the BundleCache
     */
    public void remove(String key)
    {
        bundleCache.remove(key);
        // Memory is cleared at once, storage later; until the delete runs, get() can still reload
        // from storage.
        executor.execute(() -> deleteBundle(key));
    }

    /*
     * Remove from storage anything older than this timestamp
     */
    public void purgeOlderThan(long timestamp)
    {
        // Affects storage only; entries still in the LruCache stay readable.
        executor.execute(() -> deleteOlderThan(timestamp));
    }
}
