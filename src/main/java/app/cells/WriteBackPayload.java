/*
 * Immutable pair of a write-back action and its Bundle extras; both are stored as given, with no
 * null checks, and the getters return them unchanged.
 */
package app.cells;

import android.os.Bundle;

import com.zennetec.mobilesky.utils.ActionManager;

/**
 * Holds a write back action together with its extras.
 */
class WriteBackPayload {

  public ActionManager.WriteBackAction getAction() {
    return action;
  }

  public Bundle getExtras() {
    return extras;
  }

  private final ActionManager.WriteBackAction action;
  private final Bundle extras;

  WriteBackPayload(ActionManager.WriteBackAction action, Bundle extras) {
    this.action = action;
    this.extras = extras;
  }

}
