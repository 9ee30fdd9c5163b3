/*
 * Stores Parcelable objects as marshalled Parcel bytes in a BlobCache, under keys chosen by the
 * caller. Writes and deletions are queued on the executor, while getParcelable reads storage
 * directly on the calling thread. A read issued right after putParcelable may therefore run before
 * the queued write and find the previous value or nothing.
 */
package com.zennetec.mobilesky.utils;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.concurrent.Executor;

public class ParcelableCache
{
    private final BlobCache storage;
    private final Executor executor;

    public ParcelableCache(BlobCache storage,
                           Executor executor)
    {
        this.storage = storage;
        this.executor = executor;
    }

    private Parcelable unmarshallParcelable(byte[] serializedParcelableBytes)
    {
        // Missing data gives null instead of an attempt to read an empty Parcel.
        if (serializedParcelableBytes == null)
        {
            return null;
        }

        Parcel parcel = Parcel.obtain();
        parcel.unmarshall(serializedParcelableBytes, 0, serializedParcelableBytes.length);
        parcel.setDataPosition(0);
        // Classes are resolved with this class's loader, so the stored type must be loadable by
        // it.
        Parcelable result = parcel.readParcelable(getClass().getClassLoader());
        parcel.recycle();

        return result;
    }

    private void deleteKeys(String[] keys)
    {
        storage.removeKeys(keys);
    }

    /**
     * The key is passed to removeKeysLike, a different storage call from the removeKey that
     * removeParcelable uses.
     */
    private void deleteKey(String key)
    {
        storage.removeKeysLike(key);
    }

    private void storeParcelable(String key, Parcelable value)
    {
        storage.putBytes(key, marshallParcelable(value));
    }

    private void deleteParcelable(String key)
    {
        storage.removeKey(key);
    }

    private byte[] marshallParcelable(Parcelable parcelable)
    {
        final Parcel parcel = Parcel.obtain();
        // Flags of 0 write the object without any extra write options.
        parcel.writeParcelable(parcelable, 0);
        final byte[] marshalledParcelable = parcel.marshall();
        parcel.recycle();
        return marshalledParcelable;
    }

    public void clearAll()
    {
        executor.execute(storage::clear);
    }

    public void deleteAll(String ...keys)
    {
        executor.execute(() -> deleteKeys(keys));
    }

    public void removeKey(String key)
    {
        executor.execute(() -> deleteKey(key));
    }

    public Parcelable getParcelable(String key)
    {
        byte[] parcelBytes = storage.getBytes(key);
        return unmarshallParcelable(parcelBytes);
    }

    /**
     * The key is returned unchanged, possibly before the queued write has run.
     */
    public String putParcelable(String key, Parcelable parcelable)
    {
        executor.execute(() -> storeParcelable(key, parcelable));
        return key;
    }

    public void removeParcelable(String key)
    {
        executor.execute(() -> deleteParcelable(key));
    }
}
