/*
 * Shows a bottom sheet of phone actions for one phone number and reports the chosen action to a
 * listener. newInstance stores the phone, wrapped with Parceler, and an icon tint color in safe
 * arguments. onAttach injects dependencies and looks up the listener. onCreateDialog builds the
 * menu from the navigation_drawer layout, tints its icons and hides the SMS entry for landlines. A
 * menu tap maps the item to a PhoneAction, passes it with the phone to the listener and closes the
 * sheet.
 */
package app.report.list;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.navigation.NavigationView;
import com.zennetec.sdk.rest.models.general.Phone;

import dagger.android.support.AndroidSupportInjection;

import com.zennetec.mobilesky.R;

import app.databinding.NavigationDrawerBindingBase;

import app.dialog.BaseBottomSheetDialogFragment;

import org.parceler.Parcels;

import app.model.ThemeColors;

import logging.Logger;

@SuppressWarnings({"WeakerAccess", "SameParameterValue"})
public class PhoneOptionsDialogFragment extends BaseBottomSheetDialogFragment
        implements NavigationView.OnNavigationItemSelectedListener {

    // The order matters: onCreateDialog uses SEND_SMS.ordinal() as a menu item index.
    public enum PhoneAction {
        DIAL_NUMBER,
        SEND_SMS
    }

    public interface PhoneNumberOptionListener {

        /**
         * Called when an option selected from the dialog
         *
         * @param action the selected action, or null if none matched
         */
        void onPhoneOptionSelected(PhoneAction action, @NonNull Phone phone);
    }

    public static final String TAG = "t0";

    @javax.inject.Inject
    ThemeColors presenter;
    @javax.inject.Inject
    LiveData<Boolean> phoneLive;
    // The parent fragment or host activity that receives the selection; it stays null when neither
    // implements the interface.
    private PhoneNumberOptionListener listener;

    private static final String PHONE_KEY = "phone_number";
    private static final String KEY_PRIMARY_COLOR = "KEY_PRIMARY_COLOR";

    private Phone getPhoneArg() {
        return Parcels.unwrap(getSafeArguments().getParcelable(PHONE_KEY));
    }

    private int getPrimaryColorArg() {
        return getSafeArguments().getInt(KEY_PRIMARY_COLOR);
    }

    public static PhoneOptionsDialogFragment newInstance(
            @NonNull Phone phone,
            @ColorInt int primaryColor) {
        final PhoneOptionsDialogFragment fragment = new PhoneOptionsDialogFragment();
        final Bundle arguments = new Bundle();
        arguments.putParcelable(PHONE_KEY, Parcels.wrap(phone));
        arguments.putInt(KEY_PRIMARY_COLOR, primaryColor);
        fragment.setSafeArguments(arguments);
        return fragment;
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        final PhoneAction action;
        // Ids other than the two menu actions produce a null action, which is still reported.
        switch (item.getItemId()) {
            case R.id.action_dial_number:
                action = PhoneAction.DIAL_NUMBER;
                break;
            case R.id.action_send_message:
                action = PhoneAction.SEND_SMS;
                break;
            default:
                action = null;
                break;
        }
        if (listener != null) {
            listener.onPhoneOptionSelected(
                    action,
                    getPhoneArg()
            );
        }
        // The sheet closes and the selection counts as handled whether or not a listener was
        // found.
        dismiss();
        return true;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Injection runs here, before onCreateDialog reads presenter and phoneLive.
        AndroidSupportInjection.inject(this);
        final Fragment parent = getParentFragment();
        // get callback
        if (parent instanceof PhoneNumberOptionListener) {
            listener = (PhoneNumberOptionListener) parent;
        } else if (context instanceof PhoneNumberOptionListener) {
            listener = (PhoneNumberOptionListener) context;
        } else {
            Logger.error(
                    TAG,
                    "PhoneNumberOptionListener not found!"
            );
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        final NavigationDrawerBindingBase binding = DataBindingUtil.inflate(
                LayoutInflater.from(getContext()),
                R.layout.navigation_drawer,
                null,
                false
        );
        final int[] colors = {getPrimaryColorArg()};

        binding.setThemeColors(presenter);

        // An empty state set matches every view state, so this one-entry list tints the icons with
        // the primary color in all states.
        int[][] states = new int[][]{new int[]{}};
        ColorStateList colorStateList = new ColorStateList(states, colors);
        binding.navigationView.setItemIconTintList(colorStateList);

        // phoneLive drives the bound enabled state and, through its current value, the background
        // color applied below.
        binding.setEnabled(phoneLive);

        // Hiding by position relies on the menu listing its items in PhoneAction order; SEND_SMS
        // has ordinal 1, which is the second item.
        if (getPhoneArg().getType() == Phone.Type.LANDLINE) {
            binding.navigationView.getMenu().getItem(PhoneAction.SEND_SMS.ordinal()).setVisible(
                    false
            );
        }
        binding.navigationView.setNavigationItemSelectedListener(this);
        BottomSheetDialog dialog = new BottomSheetDialog(requireContext());
        super.applyBackgroundColor(dialog, presenter, phoneLive.getValue());
        dialog.setContentView(binding.getRoot());
        setupShowListener(dialog);
        return dialog;
    }
}
