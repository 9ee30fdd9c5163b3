/*
 * Outcome of one sync passed from the manager to the UI. status is fixed at construction. alerts
 * and error stay null unless the matching constructor sets them, and both fields can be
 * reassigned.
 */
package com.zennetec.mobilesky.ui.offline;

import com.zennetec.sdk.rest.models.actions.AlertModel;

import java.util.List;

public class OfflineSyncResult {

  public enum Status {
    SUCCESS, ERROR, REQUEST_FAILED, ALERT
  }

  public final Status status;
  public List<AlertModel> alerts;
  Throwable error;

  public OfflineSyncResult(
      Status status) {
    this.status = status;
  }

  public OfflineSyncResult(
      Status status,
      Throwable error) {
    this.status = status;
    this.error = error;
  }

  public OfflineSyncResult(
      Status status,
      List<AlertModel> alerts) {
    this.status = status;
    this.alerts = alerts;
  }
}
