package com.zennetec.mobilesky.utils;

import android.text.TextUtils;

import java.util.Date;

/**
 * Entries are scoped by versionCode. Reads return only rows stored under this cache's version,
 * while deletes ignore the version.
 */
public class BlobCache {

    private final BlobDao dao;
    private final int versionCode;

    public BlobCache(BlobDao dao, int versionCode) {
        this.versionCode = versionCode;
        this.dao = dao;
    }

    /**
     * Clear all contents of this Blob cache.
     */
    public void clear() {
        dao.clearAll();
    }

    public void removeKeys(String... keys) {
        dao.deleteKeys(java.util.Arrays.asList(keys));
    }

    public void removeKeysLike(String key) {
        dao.deleteByPrefixLike(key);
    }

    public byte[] getBytes(String key) {
        // Null or empty keys read as a miss and never reach the DAO.
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        byte[] entityValue = dao.getBlob(key, versionCode);
        // A hit refreshes the entry's timestamp, so removeOlderThan ages entries by last read
        // rather than first write.
        if (entityValue != null) {
            long current = System.currentTimeMillis();
            dao.setTimestamp(key, current);
        }
        return entityValue;
    }

    public void putBytes(String key, byte[] value) {
        // Null or empty keys are silently dropped.
        if (TextUtils.isEmpty(key)) {
            return;
        }
        CacheEntry entity = new CacheEntry(key, value, new Date().getTime(), versionCode);
        dao.putBlob(entity);
    }

    /**
     * Removes the single key if it is stored in the cache.
     */
    public void removeKey(String key) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        dao.deleteKey(key);
    }

    /**
     * Removes all keys inserted in the cache older than the given timestamp.
     */
    public void removeOlderThan(long timestamp) {
        dao.deleteEntriesOlderThan(timestamp);
    }

}
