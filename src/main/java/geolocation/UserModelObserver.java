/*
 * Waits for a user id to appear and then runs the manager's login handling once, detaching itself
 * before doing so.
 */
package geolocation;

import androidx.lifecycle.Observer;

import com.zennetec.sdk.properties.UserRepo;
import com.zennetec.sdk.rest.models.general.UserModel;

class UserModelObserver implements Observer<UserModel> {
  final GeolocationManager manager;

  final UserRepo userRepo;

  UserModelObserver(GeolocationManager manager, UserRepo userRepo) {
    this.manager = manager;
    this.userRepo = userRepo;
  }

  @Override
  public void onChanged(UserModel userModel) {
    String userSysId;
    if (this.manager.authManager.getPreferences() != null) {
      userSysId = this.manager.authManager.getPreferences().getUserSysId();
      if (userSysId != null) {
        this.userRepo.observeUser().removeObserver(this);
        this.manager.onLoggedIn();
      }
    }
  }
}
