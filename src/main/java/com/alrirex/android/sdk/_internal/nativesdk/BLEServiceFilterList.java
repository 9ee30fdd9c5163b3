/*
 * Presents a native list of BeaconScanConfig.BLEServiceFilter values as a java.util.List, so
 * callers can iterate, search and edit it with the usual List methods. AbstractList builds those
 * methods on get, set, add, remove, removeRange and size, and each of these forwards through a
 * private do* helper to alrirexJNI with swigCPtr. A wrapper either owns its native list and frees
 * it in delete, or only points at a list owned elsewhere, as with the one
 * BeaconScanConfig.getBleFilters returns. Structural changes raise modCount first, so AbstractList
 * iterators fail fast.
 */
package com.alrirex.android.sdk._internal.nativesdk;

import java.util.AbstractList;
import java.util.RandomAccess;

/**
 * List view over a native list of filters. Every read and write goes through alrirexJNI, so
 * nothing is cached on the Java side, and RandomAccess marks index access as cheap.
 */
public class BLEServiceFilterList extends AbstractList<BeaconScanConfig.BLEServiceFilter> implements RandomAccess {
    /**
     * Address of the native list, or 0 once delete has run.
     */
    public transient long swigCPtr;
    /**
     * True only while this wrapper must free the native list; delete clears it before freeing, so
     * the list is freed at most once.
     */
    public transient boolean swigCMemOwn;

    /**
     * With cMemoryOwn false the wrapper only borrows cPtr, and delete then zeroes the address
     * without freeing anything.
     */
    public BLEServiceFilterList(long cPtr, boolean cMemoryOwn) {
        swigCMemOwn = cMemoryOwn;
        swigCPtr = cPtr;
    }

    /**
     * Maps null to 0, so a missing list reaches native code as a zero address.
     */
    public static long getCPtr(BLEServiceFilterList obj) {
        return (obj == null) ? 0 : obj.swigCPtr;
    }

    public void finalize() {
        delete();
    }

    /**
     * Synchronized and repeatable: the first call frees an owned list and zeroes swigCPtr, and
     * later calls, including the one from finalize, find 0 and do nothing.
     */
    public synchronized void delete() {
        if(swigCPtr != 0) {
            if(swigCMemOwn) {
                swigCMemOwn = false;
                alrirexJNI.delete_BLEServiceFilterList(swigCPtr);
            }

            swigCPtr = 0;
        }
    }

    /**
     * Starts from an empty owned list, reserves room for every element up front, then appends them
     * in array order; a null array throws NullPointerException when its length is read.
     */
    public BLEServiceFilterList(BeaconScanConfig.BLEServiceFilter[] initialElements) {
        this();
        reserve(initialElements.length);

        for (BeaconScanConfig.BLEServiceFilter element : initialElements) {
            add(element);
        }
    }

    /**
     * No reserve here, because the element count is not known before iterating; elements are
     * appended in iteration order.
     */
    public BLEServiceFilterList(Iterable<BeaconScanConfig.BLEServiceFilter> initialElements) {
        this();
        for (BeaconScanConfig.BLEServiceFilter element : initialElements) {
            add(element);
        }
    }

    public BeaconScanConfig.BLEServiceFilter get(int index) {
        return doGet(index);
    }

    /**
     * Replacing an element is not a structural change, so modCount stays as it is.
     */
    public BeaconScanConfig.BLEServiceFilter set(int index, BeaconScanConfig.BLEServiceFilter e) {
        return doSet(index, e);
    }

    public boolean add(BeaconScanConfig.BLEServiceFilter e) {
        // Raised before the native call, so an open iterator sees the change even if the call then
        // throws.
        modCount++;
        doAdd(e);
        return true;
    }

    public void add(int index, BeaconScanConfig.BLEServiceFilter e) {
        modCount++;
        doAdd(index, e);
    }

    public BeaconScanConfig.BLEServiceFilter remove(int index) {
        modCount++;
        return doRemove(index);
    }

    public void removeRange(int fromIndex, int toIndex) {
        modCount++;
        doRemoveRange(fromIndex, toIndex);
    }

    public int size() {
        return doSize();
    }

    public BLEServiceFilterList() {
        this(alrirexJNI.new_BLEServiceFilterList__SWIG_0(), true);
    }

    public BLEServiceFilterList(BLEServiceFilterList other) {
        this(alrirexJNI.new_BLEServiceFilterList__SWIG_1(BLEServiceFilterList.getCPtr(other), other), true);
    }

    /**
     * Builds an owned list holding count copies of value, made natively from value's address.
     */
    public BLEServiceFilterList(int count, BeaconScanConfig.BLEServiceFilter value) {
        this(alrirexJNI.new_BLEServiceFilterList__SWIG_2(count, BeaconScanConfig.BLEServiceFilter.getCPtr(value), value), true);
    }

    public long capacity() {
        return alrirexJNI.BLEServiceFilterList_capacity(swigCPtr, this);
    }

    public void reserve(long n) {
        alrirexJNI.BLEServiceFilterList_reserve(swigCPtr, this, n);
    }

    public boolean isEmpty() {
        return alrirexJNI.BLEServiceFilterList_isEmpty(swigCPtr, this);
    }

    public void clear() {
        alrirexJNI.BLEServiceFilterList_clear(swigCPtr, this);
    }

    /**
     * Returns a non-owning wrapper on the element inside the native list; deleting it leaves the
     * list untouched.
     */
    private BeaconScanConfig.BLEServiceFilter doGet(int index) {
        return new BeaconScanConfig.BLEServiceFilter(alrirexJNI.BLEServiceFilterList_doGet(swigCPtr, this, index), false);
    }

    /**
     * The returned wrapper owns the native value the call hands back, so delete or finalize frees
     * it.
     */
    private BeaconScanConfig.BLEServiceFilter doSet(int index, BeaconScanConfig.BLEServiceFilter e) {
        return new BeaconScanConfig.BLEServiceFilter(alrirexJNI.BLEServiceFilterList_doSet(swigCPtr, this, index, BeaconScanConfig.BLEServiceFilter.getCPtr(e), e), true);
    }

    private void doAdd(BeaconScanConfig.BLEServiceFilter e) {
        alrirexJNI.BLEServiceFilterList_doAdd__SWIG_0(swigCPtr, this, BeaconScanConfig.BLEServiceFilter.getCPtr(e), e);
    }

    private void doAdd(int index, BeaconScanConfig.BLEServiceFilter e) {
        alrirexJNI.BLEServiceFilterList_doAdd__SWIG_1(swigCPtr, this, index, BeaconScanConfig.BLEServiceFilter.getCPtr(e), e);
    }

    /**
     * Like doSet, the result owns its native value and frees it on delete.
     */
    private BeaconScanConfig.BLEServiceFilter doRemove(int index) {
        return new BeaconScanConfig.BLEServiceFilter(alrirexJNI.BLEServiceFilterList_doRemove(swigCPtr, this, index), true);
    }

    private void doRemoveRange(int fromIndex, int toIndex) {
        alrirexJNI.BLEServiceFilterList_doRemoveRange(swigCPtr, this, fromIndex, toIndex);
    }

    private int doSize() {
        return alrirexJNI.BLEServiceFilterList_doSize(swigCPtr, this);
    }

}
