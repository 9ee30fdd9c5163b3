package com.zennetec.analytics;

public final class R {
  private R() {}
}
