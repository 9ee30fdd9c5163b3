package com.zennetec.nowviews.dateTimePickers.calendar;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Calendar;

import dagger.android.support.DaggerAppCompatDialogFragment;
import theme.ThemeColors;

/**
 * A date picker dialog that starts on today's date and hands the picked date to its listener,
 * with itself as the view, so the listener can read its context and dismiss it. The dialog's
 * buttons take the chat theme's primary color.
 */
public class DatePickerDialogFragment extends DaggerAppCompatDialogFragment {

    /** Month is zero-based, as in Calendar. */
    public interface OnDateSetListener {
        void onDateSet(DatePickerDialogFragment view, int year, int monthOfYear, int dayOfMonth);
    }

    ThemeColors themeColors;

    private OnDateSetListener listener;

    public static DatePickerDialogFragment newInstance(OnDateSetListener listener) {
        DatePickerDialogFragment fragment = new DatePickerDialogFragment();
        fragment.listener = listener;
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Calendar today = Calendar.getInstance();
        DatePickerDialog dialog = new DatePickerDialog(requireContext(),
                (picker, year, month, dayOfMonth) -> {
                    if (listener != null) {
                        listener.onDateSet(this, year, month, dayOfMonth);
                    }
                },
                today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
        if (themeColors != null) {
            dialog.setOnShowListener(d -> {
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(themeColors.getPrimary());
                dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(themeColors.getPrimary());
            });
        }
        return dialog;
    }
}
