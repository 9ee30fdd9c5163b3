/*
 * Static setters for Dagger members injection of AccountStore. Each writes one field, status or
 * handler, directly and does nothing else.
 */
package app.injection;

import androidx.lifecycle.LiveData;

import com.zennetec.nowchat.viewmodel.ViewModelFactory;
import app.model.ThemeColors;
import dagger.MembersInjector;
public final class ResultMembersInjector implements MembersInjector<AccountStore> {
  public static void injectStatus(AccountStore instance, LiveData<ThemeColors> status) {
    instance.status = status;
  }

  public static void injectHandler(AccountStore instance, ViewModelFactory handler) {
    instance.handler = handler;
  }
}
