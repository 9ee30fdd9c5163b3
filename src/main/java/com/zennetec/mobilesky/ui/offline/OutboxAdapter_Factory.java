/*
 * Builds OutboxAdapter instances: each get() resolves the ThemeColors LiveData provider and
 * constructs a new adapter through newInstance.
 */
package com.zennetec.mobilesky.ui.offline;

import androidx.lifecycle.LiveData;

import app.model.ThemeColors;

public final class OutboxAdapter_Factory implements dagger.internal.Factory<OutboxAdapter> {
  private final dagger.internal.Provider<LiveData<ThemeColors>> syncStateProvider;

  public OutboxAdapter_Factory(dagger.internal.Provider<LiveData<ThemeColors>> syncStateProvider) {
    this.syncStateProvider = syncStateProvider;
  }

  @Override
  public OutboxAdapter get() {
    return newInstance(syncStateProvider.get());
  }

  /**
   * Must stay in the adapter's package because the adapter constructor is package-private.
   */
  public static OutboxAdapter newInstance(LiveData<ThemeColors> syncState) {
    return new OutboxAdapter(syncState);
  }

}
