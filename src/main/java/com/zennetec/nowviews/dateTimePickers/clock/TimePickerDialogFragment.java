package com.zennetec.nowviews.dateTimePickers.clock;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Calendar;

import dagger.android.support.DaggerAppCompatDialogFragment;
import theme.ThemeColors;

/**
 * A time picker dialog that starts on the current time and hands the picked time to its
 * listener, with itself as the view, so the listener can dismiss it. The clock shows 24 hours
 * only when asked. The picker has no seconds, so the listener gets 0 for them. The dialog's
 * buttons take the chat theme's primary color.
 */
public class TimePickerDialogFragment extends DaggerAppCompatDialogFragment {

    public interface OnTimeSetListener {
        void onTimeSet(TimePickerDialogFragment view, int hourOfDay, int minute, int second);
    }

    ThemeColors themeColors;

    private OnTimeSetListener listener;
    private boolean is24HourMode;

    public static TimePickerDialogFragment newInstance(OnTimeSetListener listener, boolean is24HourMode) {
        TimePickerDialogFragment fragment = new TimePickerDialogFragment();
        fragment.listener = listener;
        fragment.is24HourMode = is24HourMode;
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Calendar now = Calendar.getInstance();
        TimePickerDialog dialog = new TimePickerDialog(requireContext(),
                (picker, hourOfDay, minute) -> {
                    if (listener != null) {
                        listener.onTimeSet(this, hourOfDay, minute, 0);
                    }
                },
                now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), is24HourMode);
        if (themeColors != null) {
            dialog.setOnShowListener(d -> {
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(themeColors.getPrimary());
                dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(themeColors.getPrimary());
            });
        }
        return dialog;
    }
}
