/*
 * Assigns the two injected fields of ActionConfirmDialogFragment, the theme colour LiveData and
 * the AlertDialogFactory, with one static setter for each field.
 */
package viewmodel;

import androidx.lifecycle.LiveData;

import dagger.MembersInjector;

import app.model.ThemeColors;
import app.res.AlertDialogFactory;

public final class ActionConfirmDialogMembersInjector {
  public static void injectActionState(ActionConfirmDialogFragment instance, LiveData<ThemeColors> actionState) {
    instance.actionState = actionState;
  }

  public static void injectPresenter(ActionConfirmDialogFragment instance, AlertDialogFactory presenter) {
    instance.presenter = presenter;
  }
}
