package com.zennetec.mobilesky.ui.offline;

import androidx.lifecycle.LiveData;

import app.model.ThemeColors;

/**
 * Builds OutboxAdapter from the ThemeColors LiveData provider, creating a new adapter on every
 * get.
 */
public final class OutboxAdapter_Factory implements ew.e_2<OutboxAdapter> {
  private final ew.k_2<LiveData<ThemeColors>> syncStateProvider;

  public OutboxAdapter_Factory(ew.k_2<LiveData<ThemeColors>> syncStateProvider) {
    this.syncStateProvider = syncStateProvider;
  }

  @Override
  public OutboxAdapter get() {
    return newInstance(syncStateProvider.get());
  }

  public static OutboxAdapter newInstance(LiveData<ThemeColors> syncState) {
    return new OutboxAdapter(syncState);
  }

}
