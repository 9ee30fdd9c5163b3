/*
 * Presents a native list of route legs as a java.util List, so standard indexing, iteration and
 * sublists work over it. Public List methods delegate to private do-methods, which pass the list's
 * native address and each leg's native address to alrirexJNI. Structural changes (add, remove,
 * removeRange) increment modCount, so iterators from AbstractList fail fast when the list changes
 * under them; set leaves modCount alone because it replaces an element in place.
 */
package com.alrirex.android.sdk._internal.nativesdk;

import java.util.AbstractList;
import java.util.RandomAccess;

public class RouteLegList extends AbstractList<Route.Leg> implements RandomAccess {
  public transient long swigCPtr;
  public transient boolean swigCMemOwn;

  public RouteLegList(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(RouteLegList obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        alrirexJNI.delete_RouteLegList(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * The returned leg does not own its native object, so deleting it frees nothing.
   */
  public Route.Leg get(int index) {
    return doGet(index);
  }

  public Route.Leg set(int index, Route.Leg e) {
    return doSet(index, e);
  }

  public RouteLegList() {
    this(alrirexJNI.new_RouteLegList__SWIG_0(), true);
  }

  public long capacity() {
    return alrirexJNI.RouteLegList_capacity(swigCPtr, this);
  }

  /**
   * Raises the native capacity ahead of many adds, as the array constructor does.
   */
  public void reserve(long n) {
    alrirexJNI.RouteLegList_reserve(swigCPtr, this, n);
  }

  public boolean isEmpty() {
    return alrirexJNI.RouteLegList_isEmpty(swigCPtr, this);
  }

  public void clear() {
    alrirexJNI.RouteLegList_clear(swigCPtr, this);
  }

  /**
   * Reserves room for every element first, then appends them in array order; a null array throws
   * NullPointerException when its length is read.
   */
  public RouteLegList(Route.Leg[] initialElements) {
    this();
    reserve(initialElements.length);

    for (Route.Leg element : initialElements) {
      add(element);
    }
  }

  /**
   * No reserve here, because an Iterable has no known size; each element is appended in turn.
   */
  public RouteLegList(Iterable<Route.Leg> initialElements) {
    this();
    for (Route.Leg element : initialElements) {
      add(element);
    }
  }

  public RouteLegList(RouteLegList other) {
    this(alrirexJNI.new_RouteLegList__SWIG_1(RouteLegList.getCPtr(other), other), true);
  }

  public RouteLegList(int count, Route.Leg value) {
    this(alrirexJNI.new_RouteLegList__SWIG_2(count, Route.Leg.getCPtr(value), value), true);
  }

  public void add(int index, Route.Leg e) {
    ++modCount;
    doAdd(index, e);
  }

  public boolean add(Route.Leg e) {
    ++modCount;
    doAdd(e);
    return true;
  }

  public Route.Leg remove(int index) {
    ++modCount;
    return doRemove(index);
  }

  /**
   * AbstractList's subList(from, to).clear() calls this, so the whole range is removed in one
   * native call.
   */
  public void removeRange(int fromIndex, int toIndex) {
    ++modCount;
    doRemoveRange(fromIndex, toIndex);
  }

  public int size() {
    return doSize();
  }

  private Route.Leg doGet(int index) {
    return new Route.Leg(alrirexJNI.RouteLegList_doGet(swigCPtr, this, index), false);
  }

  private Route.Leg doSet(int index, Route.Leg e) {
    // The replaced leg comes back as an owning wrapper, which frees it through delete or finalize.
    return new Route.Leg(alrirexJNI.RouteLegList_doSet(swigCPtr, this, index, Route.Leg.getCPtr(e), e), true);
  }

  private void doAdd(Route.Leg e) {
    alrirexJNI.RouteLegList_doAdd__SWIG_0(swigCPtr, this, Route.Leg.getCPtr(e), e);
  }

  private void doAdd(int index, Route.Leg e) {
    alrirexJNI.RouteLegList_doAdd__SWIG_1(swigCPtr, this, index, Route.Leg.getCPtr(e), e);
  }

  private Route.Leg doRemove(int index) {
    // The removed leg comes back as an owning wrapper.
    return new Route.Leg(alrirexJNI.RouteLegList_doRemove(swigCPtr, this, index), true);
  }

  private void doRemoveRange(int fromIndex, int toIndex) {
    alrirexJNI.RouteLegList_doRemoveRange(swigCPtr, this, fromIndex, toIndex);
  }

  private int doSize() {
    return alrirexJNI.RouteLegList_doSize(swigCPtr, this);
  }

}
