/*
 * Sets the presenter and phoneLive fields of PhoneOptionsDialogFragment through its two static
 * methods; injectMembers itself sets nothing, so only those methods fill the fields.
 */
package app.report.list;

import androidx.lifecycle.LiveData;

import dagger.MembersInjector;

import app.model.ThemeColors;

public final class PhoneOptionsDialogFragmentMembersInjector implements MembersInjector<PhoneOptionsDialogFragment> {
  // Members are set through the static methods below.
  @Override
  public void injectMembers(PhoneOptionsDialogFragment instance) {
  }

  public static void injectPresenter(PhoneOptionsDialogFragment instance, ThemeColors presenter) {
    instance.presenter = presenter;
  }

  public static void injectPhoneLive(PhoneOptionsDialogFragment instance,
      LiveData<Boolean> phoneLive) {
    instance.phoneLive = phoneLive;
  }
}
