/*
 * Exposes a native list of Radio records as a java.util.List. size, get, set, add and remove each
 * delegate to native code through swigCPtr, so the Java object holds no elements itself.
 * Structural changes increase modCount, so AbstractList iterators can detect changes made during
 * iteration. reserve and capacity pass sizing calls through to the native list.
 */
package com.alrirex.android.sdk._internal.nativesdk;

import java.util.AbstractList;
import java.util.RandomAccess;

public class RadioNode extends AbstractList<Radio> implements RandomAccess {
  public transient long swigCPtr;
  public transient boolean swigCMemOwn;

  public RadioNode(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(RadioNode obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  public void finalize() {
    delete();
  }

  public synchronized void delete() {
    if(swigCPtr != 0) {
      if(swigCMemOwn) {
        swigCMemOwn = false;
        alrirexJNI.delete_RadioNode(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  private void doAdd(Radio x) {
    alrirexJNI.RadioNode_doAdd__SWIG_0(swigCPtr, this, Radio.getCPtr(x), x);
  }

  private void doAdd(int index, Radio x) {
    alrirexJNI.RadioNode_doAdd__SWIG_1(swigCPtr, this, index, Radio.getCPtr(x), x);
  }

  /**
   * The removed element comes back as an owning wrapper, so its native memory is freed when the
   * caller deletes it or it is finalized.
   */
  private Radio doRemove(int index) {
    return new Radio(alrirexJNI.RadioNode_doRemove(swigCPtr, this, index), true);
  }

  /**
   * Borrowed element: the wrapper does not own it, so its delete makes no native call.
   */
  private Radio doGet(int index) {
    return new Radio(alrirexJNI.RadioNode_doGet(swigCPtr, this, index), false);
  }

  /**
   * Returns the replaced element as an owning wrapper, in the same way as doRemove.
   */
  private Radio doSet(int index, Radio val) {
    return new Radio(alrirexJNI.RadioNode_doSet(swigCPtr, this, index, Radio.getCPtr(val), val), true);
  }

  private int doSize() {
    return alrirexJNI.RadioNode_doSize(swigCPtr, this);
  }

  private void doRemoveRange(int fromIndex, int toIndex) {
    alrirexJNI.RadioNode_doRemoveRange(swigCPtr, this, fromIndex, toIndex);
  }

  public void reserve(long n) {
    alrirexJNI.RadioNode_reserve(swigCPtr, this, n);
  }

  public long capacity() {
    return alrirexJNI.RadioNode_capacity(swigCPtr, this);
  }

  @Override
  public void clear() {
    alrirexJNI.RadioNode_clear(swigCPtr, this);
  }

  @Override
  public boolean isEmpty() {
    return alrirexJNI.RadioNode_isEmpty(swigCPtr, this);
  }

  public RadioNode(Iterable<Radio> d) {
    this();
    for (Radio x : d)
      add(x);
  }

  public RadioNode(Radio[] initialElements) {
    this();
    // Sizes the native list for the known element count before the elements are added.
    reserve(initialElements.length);
    for (Radio x : initialElements)
      add(x);
  }

  public RadioNode() {
    this(alrirexJNI.new_RadioNode__SWIG_0(), true);
  }

  public RadioNode(RadioNode other) {
    this(alrirexJNI.new_RadioNode__SWIG_1(RadioNode.getCPtr(other), other), true);
  }

  @Override
  public boolean add(Radio x) {
    // modCount rises before the change, so any open iterator fails with
    // ConcurrentModificationException on its next step.
    modCount++;
    doAdd(x);
    return true;
  }

  @Override
  public int size() {
    return doSize();
  }

  @Override
  public void add(int index, Radio x) {
    modCount++;
    doAdd(index, x);
  }

  public RadioNode(int n, Radio value) {
    this(alrirexJNI.new_RadioNode__SWIG_2(n, Radio.getCPtr(value), value), true);
  }

  @Override
  public Radio remove(int index) {
    modCount++;
    return doRemove(index);
  }

  @Override
  public void removeRange(int fromIndex, int toIndex) {
    modCount++;
    doRemoveRange(fromIndex, toIndex);
  }

  @Override
  public Radio get(int index) {
    return doGet(index);
  }

  /**
   * No modCount change here, because replacing an element leaves the list size the same.
   */
  @Override
  public Radio set(int index, Radio val) {
    return doSet(index, val);
  }

}
