/*
 * Stores the LiveData<Boolean> isDark in the error dialog fragment's field of the same name; the
 * LiveData is stored, not read or observed here.
 */
package app.deeplink;

import androidx.lifecycle.LiveData;

import com.zennetec.mobilesky.deeplink.BaseDeepLinkErrorDialogFragment;


public final class DeepLinkLiveDataInjector {
  public static void injectLiveData(BaseDeepLinkErrorDialogFragment instance,
      LiveData<Boolean> isDark) {
    instance.isDark = isDark;
  }
}
