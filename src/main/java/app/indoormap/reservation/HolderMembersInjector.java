package app.indoormap.reservation;


import viewmodel.ViewModelFactory2;

/**
 * Static setters that store the delegate and the view-model factory into fields of the holder.
 */
public final class HolderMembersInjector {
    public static void injectDelegate(ReservationHolder reservationHolder, ReservationScreenDelegate reservationScreenDelegate) {
        reservationHolder.delegate = reservationScreenDelegate;
    }

    public static void injectRequestParams(ReservationHolder reservationHolder, ViewModelFactory2 viewModelFactory) {
        // The ViewModelFactory2 is stored in the field named requestParams.
        reservationHolder.requestParams = viewModelFactory;
    }
}
