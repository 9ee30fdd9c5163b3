/*
 * Shows a bottom sheet of attachment sources, built in code from three parallel resource arrays,
 * and reports the tapped one's option id together with the selection properties. newInstance packs
 * the arrays and properties into the arguments, and onAttach injects the fragment through the app
 * component. onCreateView builds one themed row per option. A tap dismisses the sheet, then calls
 * the parent fragment, or else the activity, if it implements AttachmentOptionsListener.
 */
package com.zennetec.mobilesky.ui.documents.templates.activitystream;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.lifecycle.LiveData;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.zennetec.mobilesky.SkyNowApp;
import com.zennetec.mobilesky.attachment.AttachmentSelectionProperties;

import app.model.ThemeColors;

/**
 * Bottom sheet listing the attachment sources to choose from; the choice goes to the parent
 * fragment (or else the activity) as an {@link AttachmentOptionsListener}.
 */
public class AttachmentOptionsFragment extends BottomSheetDialogFragment {

    public static final String TAG = "AttachmentOptionsFragment";

    private static final String ARG_OPTION_IDS = "option_ids";
    private static final String ARG_ICONS = "option_icons";
    private static final String ARG_TITLES = "option_titles";
    private static final String ARG_PROPERTIES = "selection_properties";

    /** Receives the option id (the request code) of the chosen source. */
    public interface AttachmentOptionsListener {
        /**
         * requestCode is the entry of optionIds the user tapped, and properties is the object
         * given to newInstance.
         */
        void onOptionSelected(int requestCode, AttachmentSelectionProperties properties);
    }

    LiveData<Boolean> stateFlag;

    /**
     * Must be set by injection before onCreateView, which reads its colours without a null check.
     */
    ThemeColors theme;

    /**
     * Index i of optionIds, iconRes and titleRes together describe one row, so iconRes and
     * titleRes need at least as many entries as optionIds. An icon of 0 means no icon.
     */
    public static AttachmentOptionsFragment newInstance(int[] optionIds, int[] iconRes, int[] titleRes,
                                                        AttachmentSelectionProperties properties) {
        Bundle args = new Bundle();
        args.putIntArray(ARG_OPTION_IDS, optionIds);
        args.putIntArray(ARG_ICONS, iconRes);
        args.putIntArray(ARG_TITLES, titleRes);
        args.putParcelable(ARG_PROPERTIES, properties);
        AttachmentOptionsFragment fragment = new AttachmentOptionsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Injection runs before super.onAttach, so theme is in place well before onCreateView.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        ((SkyNowApp) context.getApplicationContext()).getAppComponent().injectAttachmentOptions(this);
        super.onAttach(context);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        Bundle args = requireArguments();
        int[] optionIds = args.getIntArray(ARG_OPTION_IDS);
        int[] icons = args.getIntArray(ARG_ICONS);
        int[] titles = args.getIntArray(ARG_TITLES);
        AttachmentSelectionProperties properties = args.getParcelable(ARG_PROPERTIES);

        Context context = inflater.getContext();
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(theme.getBackgroundColor());
        // 16 dp in pixels; at density 2.75 that is 44 px. It is used around each row and as the
        // icon gap, with half of it above and below the list.
        int padding = dp(context, 16);
        list.setPadding(0, padding / 2, 0, padding / 2);
        // If any array is missing, the result is just the empty, padded, themed sheet.
        if (optionIds == null || icons == null || titles == null) {
            return list;
        }
        for (int i = 0; i < optionIds.length; i++) {
            TextView option = new TextView(context);
            option.setText(titles[i]);
            option.setTextColor(theme.getTitleTextColor());
            option.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            option.setGravity(Gravity.CENTER_VERTICAL);
            option.setPadding(padding, padding, padding, padding);
            option.setCompoundDrawablePadding(padding);
            if (icons[i] != 0) {
                Drawable icon = AppCompatResources.getDrawable(context, icons[i]);
                if (icon != null) {
                    // mutate gives this drawable its own state, so the tint does not change other
                    // users of the same icon resource.
                    icon = DrawableCompat.wrap(icon.mutate());
                    DrawableCompat.setTintList(icon, ColorStateList.valueOf(theme.getIconTintColor()));
                    option.setCompoundDrawablesRelativeWithIntrinsicBounds(icon, null, null, null);
                }
            }
            // The lambda needs an effectively final copy of this row's id.
            int optionId = optionIds[i];
            option.setOnClickListener(v -> onOptionClicked(optionId, properties));
            list.addView(option, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return list;
    }

    private void onOptionClicked(int optionId, AttachmentSelectionProperties properties) {
        AttachmentOptionsListener listener = null;
        // The parent fragment wins over the activity when both implement the listener.
        if (getParentFragment() instanceof AttachmentOptionsListener) {
            listener = (AttachmentOptionsListener) getParentFragment();
        } else if (getActivity() instanceof AttachmentOptionsListener) {
            listener = (AttachmentOptionsListener) getActivity();
        }
        // The sheet is dismissed before the callback, and also when no listener is found, so a tap
        // always closes it.
        dismiss();
        if (listener != null) {
            listener.onOptionSelected(optionId, properties);
        }
    }

    private static int dp(Context context, int value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics()));
    }
}
