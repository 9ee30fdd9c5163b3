/*
 * Assigns a ReservationHolder's delegate and requestParams fields from outside the class. Each
 * method sets one field and returns, and neither checks for null or depends on being called in a
 * given order.
 */
package app.indoormap.reservation;


import com.zennetec.nowchat.viewmodel.ViewModelFactory;

public final class HolderMembersInjector {
    public static void injectDelegate(ReservationHolder reservationHolder, ReservationScreenDelegate reservationScreenDelegate) {
        reservationHolder.delegate = reservationScreenDelegate;
    }

    public static void injectRequestParams(ReservationHolder reservationHolder, ViewModelFactory viewModelFactory) {
        // The ViewModelFactory is stored in the field named requestParams.
        reservationHolder.requestParams = viewModelFactory;
    }
}
