/*
 * Shows a date dialog whose set callback opens a time dialog, preset from the stored hour, minute
 * and 24-hour flag. The time dialog's callback joins the chosen date, captured from the first
 * callback, with the chosen time and reports all five values to the parent. All initial values
 * live in the fragment's arguments, so a recreated fragment rebuilds the date dialog with them.
 */
package pickers;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

/**
 * Picks a date, then a time of day, and hands both to the parent fragment, which implements
 * OnDateTimeSetListener.
 */
public class DateTimePickerFragment extends DialogFragment {
    public static final String TAG = "DateTimePickerFragment";

    private static final String ARG_YEAR = "year";
    private static final String ARG_MONTH = "month";
    private static final String ARG_DAY = "day";
    private static final String ARG_HOUR = "hour";
    private static final String ARG_MINUTE = "minute";
    private static final String ARG_24_HOUR = "is24Hour";

    public interface OnDateTimeSetListener {
        /**
         * Called once, after both picks; month is zero-based, as DatePickerDialog gives it.
         */
        void onTimeSet(int year, int month, int day, int hour, int minute);
    }

    public static DateTimePickerFragment newInstance(int year, int month, int day, int hour, int minute, boolean is24Hour) {
        Bundle args = new Bundle();
        args.putInt(ARG_YEAR, year);
        args.putInt(ARG_MONTH, month);
        args.putInt(ARG_DAY, day);
        args.putInt(ARG_HOUR, hour);
        args.putInt(ARG_MINUTE, minute);
        args.putBoolean(ARG_24_HOUR, is24Hour);
        DateTimePickerFragment fragment = new DateTimePickerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Bundle args = requireArguments();
        // The cast runs once per dialog creation, and a parent that doesn't implement
        // OnDateTimeSetListener makes it throw ClassCastException here.
        OnDateTimeSetListener listener = (OnDateTimeSetListener) getParentFragment();
        // The time dialog is shown directly, not through a fragment manager, and cancelling either
        // dialog reports nothing.
        return new DatePickerDialog(requireContext(), (view, year, month, day) ->
                new TimePickerDialog(view.getContext(),
                        (timeView, hour, minute) -> listener.onTimeSet(year, month, day, hour, minute),
                        args.getInt(ARG_HOUR), args.getInt(ARG_MINUTE), args.getBoolean(ARG_24_HOUR)).show(),
                args.getInt(ARG_YEAR), args.getInt(ARG_MONTH), args.getInt(ARG_DAY));
    }
}
