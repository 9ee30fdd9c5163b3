/*
 * The dialog keeps its title and message in the fragment arguments, so the system can recreate it
 * after a configuration change, and onCreateDialog rebuilds the same alert from them.
 */
package com.zennetec.mobilesky.utils;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

/**
 * Tells the user that the chosen action, named by the title, cannot run while impersonating
 * another user; it only has an OK button.
 */
public class ImpersonationWarningDialog extends DialogFragment {
    private static final String ARG_TITLE = "arg_title";
    private static final String ARG_MESSAGE = "arg_message";

    public static ImpersonationWarningDialog newInstance(Context context, String title) {
        ImpersonationWarningDialog dialog = new ImpersonationWarningDialog();
        Bundle args = new Bundle();
        args.putString(ARG_TITLE, title);
        // The message is resolved from the resource when the dialog is created, which is why
        // newInstance needs a Context.
        args.putString(ARG_MESSAGE, context.getString(com.zennetec.mobilesky.R.string.not_available_while_impersonating));
        dialog.setArguments(args);
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Bundle args = requireArguments();
        // A null OK listener just dismisses the dialog when the button is tapped.
        return new AlertDialog.Builder(requireContext())
                .setTitle(args.getString(ARG_TITLE))
                .setMessage(args.getString(ARG_MESSAGE))
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
