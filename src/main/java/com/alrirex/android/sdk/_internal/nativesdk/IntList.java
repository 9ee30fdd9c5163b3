/*
 * Presents a native integer vector as a java.util List of Integer. The public List methods
 * delegate to private do* helpers, which call alrirexJNI with the native address and box or unbox
 * at the boundary. add, remove and removeRange bump modCount so AbstractList iterators fail fast.
 * set leaves modCount alone, since it does not change the size. delete frees the native vector at
 * most once, and only when swigCMemOwn is set.
 */
package com.alrirex.android.sdk._internal.nativesdk;

import java.util.AbstractList;
import java.util.RandomAccess;

public class IntList extends AbstractList<Integer> implements RandomAccess {
  public transient long swigCPtr;
  public transient boolean swigCMemOwn;

  public IntList(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public IntList() {
    this(alrirexJNI.new_IntList__SWIG_0(), true);
  }

  public static long getCPtr(IntList obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  public void finalize() {
    delete();
  }

  /**
   * Frees only when owned, then zeroes swigCPtr, so a second call or a later finalize does
   * nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        alrirexJNI.delete_IntList(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public IntList(IntList other) {
    this(alrirexJNI.new_IntList__SWIG_1(getCPtr(other), other), true);
  }

  public IntList(int n, int val) {
    this(alrirexJNI.new_IntList__SWIG_2(n, val), true);
  }

  public long capacity() {
    return alrirexJNI.IntList_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    alrirexJNI.IntList_reserve(swigCPtr, this, n);
  }

  public boolean isEmpty() {
    return alrirexJNI.IntList_isEmpty(swigCPtr, this);
  }

  public void clear() {
    alrirexJNI.IntList_clear(swigCPtr, this);
  }


  private void doRemoveRange(int fromIndex, int toIndex) {
    alrirexJNI.IntList_doRemoveRange(swigCPtr, this, fromIndex, toIndex);
  }

  private int doSize() {
    return alrirexJNI.IntList_doSize(swigCPtr, this);
  }

  private void doAdd(int x) {
    alrirexJNI.IntList_doAdd__SWIG_0(swigCPtr, this, x);
  }

  private void doAdd(int index, int x) {
    alrirexJNI.IntList_doAdd__SWIG_1(swigCPtr, this, index, x);
  }

  private int doRemove(int index) {
    return alrirexJNI.IntList_doRemove(swigCPtr, this, index);
  }

  private int doGet(int index) {
    return alrirexJNI.IntList_doGet(swigCPtr, this, index);
  }

  private int doSet(int index, int val) {
    return alrirexJNI.IntList_doSet(swigCPtr, this, index, val);
  }


  /**
   * Starts from an empty owned vector and appends each element in iteration order; a null element
   * throws NullPointerException at intValue.
   */
  public IntList(Iterable<Integer> iterable) {
    this();
    for (Integer i : iterable) {
      add(i.intValue());
    }
  }

  /**
   * Reserving a.length first lets the native vector allocate once before the loop appends; for {4,
   * 7, 9} that is reserve(3) then three adds.
   */
  public IntList(int[] a) {
    this();
    this.reserve(a.length);
    for (int i : a) {
      add(i);
    }
  }

  @Override
  public Integer get(int index) {
    return doGet(index);
  }

  @Override
  public int size() {
    return doSize();
  }

  @Override
  public Integer set(int index, Integer e) {
    return doSet(index, e);
  }

  @Override
  public void add(int index, Integer e) {
    ++modCount;
    // The Integer is unboxed here, so a null element throws NullPointerException before reaching
    // native code.
    doAdd(index, e.intValue());
  }

  @Override
  public Integer remove(int index) {
    ++modCount;
    return doRemove(index);
  }

  @Override
  public void removeRange(int fromIndex, int toIndex) {
    ++modCount;
    doRemoveRange(fromIndex, toIndex);
  }

  /**
   * Returns true on every call, as Collection.add requires when the list has changed.
   */
  @Override
  public boolean add(Integer e) {
    ++modCount;
    doAdd(e.intValue());
    return true;
  }


}
