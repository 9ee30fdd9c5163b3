package injectors.reservation;

import androidx.lifecycle.LiveData;
import app.model.ThemeColors;
import app.parameter.ParameterPresenterFactory;
import com.zennetec.mobilesky.indoorMap.presentation.reservation.ReservationFragment;
import encoding.EncoderSource;
import dagger.MembersInjector;
import com.zennetec.nowchat.viewmodel.ViewModelFactory;

public final class ReservationMembersInjector implements MembersInjector<ReservationFragment> {
  /**
   * Each inject method writes one field on the fragment; the parameter names do not match the
   * field they set, so go by the assignment.
   */
  public static void injectSession(ReservationFragment instance, ReservationScreenFactory session) {
    instance.pseudoFragmentFactory = session;
  }

  /**
   * Stores the EncoderSource in the fragment's presenter field.
   */
  public static void injectRepository(ReservationFragment instance, EncoderSource repository) {
    instance.presenter = repository;
  }

  /**
   * Stores the ParameterPresenterFactory in writebackManagerFactory.
   */
  public static void injectLogger(ReservationFragment instance,
      ParameterPresenterFactory logger) {
    instance.writebackManagerFactory = logger;
  }

  public static void injectLiveData(ReservationFragment instance, LiveData<ThemeColors> liveData) {
    instance.themeColors = liveData;
  }

  /**
   * Stores the ViewModelFactory in viewModelFactory.
   */
  public static void injectTracker(ReservationFragment instance,
      ViewModelFactory tracker) {
    instance.viewModelFactory = tracker;
  }
}
