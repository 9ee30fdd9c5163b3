/*
 * Exposes a native vector of key/value pairs as a List of KeyValuePair, with List methods
 * delegating to private do* helpers that call alrirexJNI. Returned wrappers differ in ownership.
 * get returns a non-owning view of the stored element. remove and set return owning wrappers that
 * free their native copy when deleted. add, remove and removeRange bump modCount so iterators fail
 * fast.
 */
package com.alrirex.android.sdk._internal.nativesdk;

import java.util.AbstractList;
import java.util.RandomAccess;

public class KeyValueList extends AbstractList<KeyValuePair> implements RandomAccess {
  public transient long swigCPtr;
  public transient boolean swigCMemOwn;

  public KeyValueList(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public KeyValueList() {
    this(alrirexJNI.new_KeyValueList__SWIG_0(), true);
  }

  public static long getCPtr(KeyValueList obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  public void finalize() {
    delete();
  }

  /**
   * Frees only when owned and always zeroes the pointer afterwards, so repeated calls are
   * harmless.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        alrirexJNI.delete_KeyValueList(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public KeyValueList(KeyValueList other) {
    this(alrirexJNI.new_KeyValueList__SWIG_1(getCPtr(other), other), true);
  }

  public KeyValueList(int n, KeyValuePair val) {
    this(alrirexJNI.new_KeyValueList__SWIG_2(n, KeyValuePair.getCPtr(val), val), true);
  }

  public long capacity() {
    return alrirexJNI.KeyValueList_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    alrirexJNI.KeyValueList_reserve(swigCPtr, this, n);
  }

  public boolean isEmpty() {
    return alrirexJNI.KeyValueList_isEmpty(swigCPtr, this);
  }

  public void clear() {
    alrirexJNI.KeyValueList_clear(swigCPtr, this);
  }


  private void doRemoveRange(int fromIndex, int toIndex) {
    alrirexJNI.KeyValueList_doRemoveRange(swigCPtr, this, fromIndex, toIndex);
  }

  private int doSize() {
    return alrirexJNI.KeyValueList_doSize(swigCPtr, this);
  }

  private void doAdd(KeyValuePair x) {
    // getCPtr turns a null element into address 0 before it is passed across.
    alrirexJNI.KeyValueList_doAdd__SWIG_0(swigCPtr, this, KeyValuePair.getCPtr(x), x);
  }

  private void doAdd(int index, KeyValuePair x) {
    alrirexJNI.KeyValueList_doAdd__SWIG_1(swigCPtr, this, index, KeyValuePair.getCPtr(x), x);
  }

  private KeyValuePair doRemove(int index) {
    // Owned wrapper (true): the removed pair now belongs to the caller and is freed by its delete
    // or finalize.
    return new KeyValuePair(alrirexJNI.KeyValueList_doRemove(swigCPtr, this, index), true);
  }

  private KeyValuePair doGet(int index) {
    // Non-owning view (false) of the element still held by the list; deleting it frees nothing.
    return new KeyValuePair(alrirexJNI.KeyValueList_doGet(swigCPtr, this, index), false);
  }

  private KeyValuePair doSet(int index, KeyValuePair val) {
    // Returns the pair previously at index, as List.set requires, wrapped as owned so the caller's
    // wrapper frees it.
    return new KeyValuePair(alrirexJNI.KeyValueList_doSet(swigCPtr, this, index, KeyValuePair.getCPtr(val), val), true);
  }


  public KeyValueList(Iterable<KeyValuePair> iterable) {
    this();
    for (KeyValuePair i : iterable) {
      add(i);
    }
  }

  /**
   * Reserves a.length and then appends in array order; a 3-element array gives one reserve(3) and
   * three add calls.
   */
  public KeyValueList(KeyValuePair[] a) {
    this();
    this.reserve(a.length);
    for (KeyValuePair i : a) {
      add(i);
    }
  }

  @Override
  public KeyValuePair get(int index) {
    return doGet(index);
  }

  @Override
  public int size() {
    return doSize();
  }

  @Override
  public KeyValuePair set(int index, KeyValuePair e) {
    return doSet(index, e);
  }

  @Override
  public void add(int index, KeyValuePair e) {
    ++modCount;
    doAdd(index, e);
  }

  @Override
  public KeyValuePair remove(int index) {
    ++modCount;
    return doRemove(index);
  }

  @Override
  public void removeRange(int fromIndex, int toIndex) {
    ++modCount;
    doRemoveRange(fromIndex, toIndex);
  }

  @Override
  public boolean add(KeyValuePair e) {
    ++modCount;
    doAdd(e);
    return true;
  }


}
