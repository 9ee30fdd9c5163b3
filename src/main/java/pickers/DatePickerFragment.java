/*
 * Keeps the initial year, month and day in the fragment's arguments, which survive recreation, and
 * builds a fresh DatePickerDialog from them each time the dialog is created.
 */
package pickers;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

/**
 * Date picker dialog shown on the child fragment manager; the picked date goes to the parent
 * fragment, which implements DatePickerDialog.OnDateSetListener.
 */
public class DatePickerFragment extends DialogFragment {
    public static final String TAG = "DatePickerFragment";

    private static final String ARG_YEAR = "year";
    private static final String ARG_MONTH = "month";
    private static final String ARG_DAY = "day";

    /**
     * month is zero-based, as DatePickerDialog expects: 0 is January and 11 is December.
     */
    public static DatePickerFragment newInstance(int year, int month, int day) {
        Bundle args = new Bundle();
        args.putInt(ARG_YEAR, year);
        args.putInt(ARG_MONTH, month);
        args.putInt(ARG_DAY, day);
        DatePickerFragment fragment = new DatePickerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Throws if the fragment was made without newInstance, since it then has no arguments.
        Bundle args = requireArguments();
        // The parent fragment must implement OnDateSetListener, or this cast throws
        // ClassCastException when the dialog is created.
        return new DatePickerDialog(requireContext(),
                (DatePickerDialog.OnDateSetListener) getParentFragment(),
                args.getInt(ARG_YEAR), args.getInt(ARG_MONTH), args.getInt(ARG_DAY));
    }
}
