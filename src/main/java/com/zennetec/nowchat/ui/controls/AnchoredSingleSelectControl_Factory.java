/*
 * Supplies new AnchoredSingleSelectControl objects, which need no dependencies, through one shared
 * factory object that create() returns for every pair of type arguments.
 */
package com.zennetec.nowchat.ui.controls;

import com.zennetec.nowchat.ui.BindableViewHolder;

import dagger.internal.Factory;

/**
 * This factory creates instances of AnchoredSingleSelectControl.
 */
public final class AnchoredSingleSelectControl_Factory<T, VH extends BindableViewHolder<T>>
    implements Factory<AnchoredSingleSelectControl<T, VH>> {
  @Override
  public AnchoredSingleSelectControl<T, VH> get() {
    return newInstance();
  }

  public static <T, VH extends BindableViewHolder<T>> AnchoredSingleSelectControl_Factory<T, VH> create() {
    return InstanceHolder.INSTANCE;
  }

  public static <T, VH extends BindableViewHolder<T>> AnchoredSingleSelectControl<T, VH>
  newInstance() {
    return new AnchoredSingleSelectControl<T,VH>();
  }

  private static final class InstanceHolder {
    /**
     * The holder class is initialized only on first access, so the single factory is built lazily
     * and only once. It is raw because one stateless object serves every T and VH.
     */
    static final AnchoredSingleSelectControl_Factory INSTANCE = new AnchoredSingleSelectControl_Factory<>();
  }
}
