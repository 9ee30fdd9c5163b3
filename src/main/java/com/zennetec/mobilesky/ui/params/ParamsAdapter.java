/*
 * Shows a list of report parameters in a RecyclerView, one row per Param, and picks each row's
 * layout and view holder from the field's input type, or a multi-entry layout when the field is
 * multi-entry. onCreateViewHolder inflates a data-binding layout for the view type, and
 * onBindViewHolder casts the holder back to the matching class, binds the Param and attaches row
 * taps that report to the listeners set through the package-level setters. Values typed or toggled
 * in a row come back through applyParamValue or updateParamValue, which replace the value on the
 * Param with the same id and then notify a listener. All rows share adapter state: the theme
 * LiveData, the enabled and locked flags, the display mode and the focused and pending-focus
 * positions. Changing the enabled flag or the focused position re-binds the rows it affects, and
 * setParams swaps the list through a DiffUtil pass.
 */
package com.zennetec.mobilesky.ui.params;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityManager;
import android.view.inputmethod.EditorInfo;
import android.widget.DatePicker;
import android.widget.EditText;

import androidx.core.content.ContextCompat;
import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.DateBinding;
import app.databinding.ImagePickerBinding;
import app.databinding.ListPickerBinding;
import app.databinding.MultiEntryBinding;
import app.databinding.ParamEditBinding;
import app.databinding.ParamFieldBaseBinding;
import app.databinding.ParamFieldBindingBase;
import app.databinding.SignatureBinding;
import app.databinding.SwitchItemBinding;
import app.model.ThemeColors;
import app.res.IdResources;
import app.res.DrawableIds2;
import app.res.OfflineModeTracker;
import app.res.ResourceIds2;
import app.res.ResourceIdsMain;
import app.ui.components.DecimalInputFilter;
import app.ui.components.LongInputFilter;
import com.zennetec.mobilesky.utils.ContextUtils;
import com.zennetec.mobilesky.utils.TextChangeWatcher;
import com.zennetec.sdk.auth.GlideUtils;
import com.zennetec.sdk.rest.models.application.report.params.field.Input;
import com.zennetec.sdk.rest.models.application.report.params.field.ParamFieldModel;
import com.zennetec.sdk.rest.models.application.report.params.values.BooleanParamValue;
import com.zennetec.sdk.rest.models.application.report.params.values.DateParamValue;
import com.zennetec.sdk.rest.models.application.report.params.values.DecimalParamValue;
import com.zennetec.sdk.rest.models.application.report.params.values.ImageParamValue;
import com.zennetec.sdk.rest.models.application.report.params.values.IntegerParamValue;
import com.zennetec.sdk.rest.models.application.report.params.values.MultiEntryParamValue;
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue;
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValueWrapper;
import com.zennetec.sdk.rest.models.application.report.params.values.StringParamValue;
import com.zennetec.sdk.utils.AccessibilityUtils;
import com.zennetec.sdk.utils.ColorUtils2;
import com.zennetec.storage.DecryptingFileInputStream;
import com.zennetec.storage.SecureStorage;

import logging.Logger;
import diff.ParamDiffCallback;
import obrelia.CardsProvider;
import app.util.DimensionUtils;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

public class ParamsAdapter extends RecyclerView.Adapter {
    /**
     * One filter array is shared by every numeric text row; setFilters replaces whatever filters
     * the EditText had before.
     */
    private static final InputFilter[] NUMERIC_FILTERS = new InputFilter[]{new LongInputFilter()};
    private static final InputFilter[] DECIMAL_FILTERS = new InputFilter[]{new DecimalInputFilter()};
    /**
     * Backing list; an adapter position is an index into it, and getParams hands out only a copy.
     */
    private final List<Param> params = new ArrayList();
    /**
     * Receives every ParamValue built by applyParamValue, which covers inline text rows and
     * checkbox rows.
     */
    private ParamChangeListener valueListener;
    /**
     * Told whenever an inline text field gains or loses focus.
     */
    private ParamSelectionListener editListener;
    /**
     * Receives taps on text box, list picker, date, signature, sub-form and multi-entry rows.
     */
    private ParamItemListener actionListener;
    /**
     * Receives QR row events and the values stored by updateParamValue.
     */
    private ParamActionListener clickListener;
    /**
     * Not final because setTheme can swap it; holders created before a swap keep the LiveData
     * handed to them at creation, while code that reads this field at bind time sees the new one.
     */
    private LiveData<ThemeColors> theme;

    /**
     * Given to every checkbox binding as its checked data when the holder is created.
     */
    private final LiveData<Boolean> booleanState;

    /**
     * Read only by QR rows; while false their input field is disabled and no watcher or listener
     * is attached.
     */
    private boolean enabled = true;

    /**
     * The QR row whose bound index equals this value takes focus on bind; it starts at 0.
     */
    private int focusedPosition;

    /**
     * While true, QR rows keep their icon button hidden even when empty.
     */
    private boolean locked;

    /**
     * Captured once from the offline tracker; list pickers whose field has no list are shown
     * disabled when it is true.
     */
    private final boolean compact;

    /**
     * -1 means no row is waiting for focus, since adapter positions start at 0.
     */
    private int pendingFocusPosition = -1;

    /**
     * Chooses the text watcher and key handling for QR rows; it is also written into each QR
     * binding when the holder is created.
     */
    private ParamType displayMode = ParamType.SINGLE;

    /**
     * Refreshes a text field's accessibility state with the param's mandatory flag on every style
     * refresh.
     */
    private final ParamAccessibilityDelegate validationHelper;

    private final ImageParamMediator mediator;

    private final SecureStorage fileVault;

    private CardsProvider cardsProvider;

    /**
     * Set the first time a rebound inline text field shows the keyboard; no shown code resets it,
     * so that path runs at most once per adapter.
     */
    private boolean focusRequested;

    public ParamsAdapter(final OfflineModeTracker offlineModeTracker,
                         final LiveData<ThemeColors> theme,
                         final ImageParamMediator mediator,
                         final SecureStorage fileVault,
                         final CardsProvider cardsProvider,
                         final LiveData<Boolean> booleanState,
                         final ParamAccessibilityDelegate validationHelper) {
        // The offline state is read only here, so a later change in offline mode does not reach
        // rows.
        this.compact = offlineModeTracker.isOffline();
        this.theme = theme;
        this.mediator = mediator;
        this.fileVault = fileVault;
        this.cardsProvider = cardsProvider;
        this.booleanState = booleanState;
        this.validationHelper = validationHelper;
    }

    /**
     * Reports a multi-entry row tap as onItemRemoved with the bound position and then
     * onParamClicked with its Param; the view argument is not read, and nothing happens without an
     * action listener.
     */
    private void notifyItemClicked(final int position, final Param param, final View view) {
        if (actionListener != null) {
            actionListener.onItemRemoved(position);
            actionListener.onParamClicked(param);
        }
    }

    /**
     * Same two calls as notifyItemClicked, for date rows.
     */
    private void notifyDateClicked(final int position, final Param param, final View view) {
        if (actionListener != null) {
            actionListener.onItemRemoved(position);
            actionListener.onParamClicked(param);
        }
    }

    /**
     * Same two calls as notifyItemClicked, for text box rows.
     */
    private void notifyTextBoxClicked(final int position, final Param param, final View view) {
        if (actionListener != null) {
            actionListener.onItemRemoved(position);
            actionListener.onParamClicked(param);
        }
    }

    /**
     * Same two calls as notifyItemClicked, for enabled list picker rows.
     */
    private void notifyListClicked(final int position, final Param param, final View view) {
        if (actionListener != null) {
            actionListener.onItemRemoved(position);
            actionListener.onParamClicked(param);
        }
    }

    /**
     * Same two calls as notifyItemClicked, for signature rows.
     */
    private void notifySignatureClicked(final int position, final Param param, final View view) {
        if (actionListener != null) {
            actionListener.onItemRemoved(position);
            actionListener.onParamClicked(param);
        }
    }

    /**
     * Same two calls as notifyItemClicked, for sub-form rows.
     */
    private void notifySubFormClicked(final int position, final Param param, final View view) {
        if (actionListener != null) {
            actionListener.onItemRemoved(position);
            actionListener.onParamClicked(param);
        }
    }

    /**
     * Stores a QR row value on the first Param whose id matches and passes the ordinal and clear
     * flag on to the click listener; when no Param matches, nothing is stored and no callback is
     * made.
     */
    private void updateParamValue(final ParamValue paramValue, final int ordinal, final boolean clear) {
        Param param = null;
        for (Param p : params) {
            if (p.getId().equals(paramValue.getId())) {
                param = p;
                param.setParamValue(paramValue);
                break;
            }
        }

        if (clickListener != null && param != null) {
            clickListener.onParamChanged(param, ordinal, clear);
        }
    }


    /**
     * Replaces the value of the first Param with a matching id, first copying the old value's
     * encryption table, field and context onto the new one so a value rebuilt from typed text
     * keeps those settings.
     */
    private void applyParamValue(ParamValue paramValue) {
        for (Param p : params) {
            if (p.getId().equals(paramValue.getId())) {
                if (p.getParamValue() != null) {
                    // For example, typing 12 in a numeric row builds IntegerParamValue(id, 12L),
                    // which takes over the encryption settings of the value it replaces.
                    paramValue.setEncryptionTable(p.getParamValue().getEncryptionTable());
                    paramValue.setEncryptionField(p.getParamValue().getEncryptionField());
                    paramValue.setEncryptionContext(p.getParamValue().getEncryptionContext());
                }
                p.setParamValue(paramValue);
                break;
            }
        }

        // The value listener is called even when no Param matched the id.
        if (valueListener != null) {
            valueListener.onParamValueChanged(paramValue);
        }
    }

    /**
     * Sends an accessibility event of type 8 from the view; focusWithDelay posts this after a
     * delay.
     */
    private static void requestAccessibilityFocus(final View view) {
        view.sendAccessibilityEvent(8);
    }

    /**
     * Binds date and date-time rows, choosing the text, icon and spoken description from the
     * field's input type.
     */
    private static class DateViewHolder extends RecyclerView.ViewHolder {
        private final DateBinding binding;

        private final LiveData<ThemeColors> theme;

        private final CardsProvider cardsProvider;

        DateViewHolder(final DateBinding binding, final LiveData<ThemeColors> theme, CardsProvider cardsProvider) {
            super(binding.getRoot());
            this.binding = binding;
            this.theme = theme;
            this.cardsProvider = cardsProvider;
        }

        public void bind(final Param param) {
            binding.setParam(param);
            int resId;
            String contentDescription;
            // Date-time rows show getDateTimeInUTC when cards are enabled and param.toString()
            // otherwise; any other input type bound here shows getDateInUTC and the plain date
            // icon.
            if (param.getParamField().getInput().getInputType() == Input.InputType.INLINE_DATE_TIME_PICKER) {
                resId = DrawableIds2.ic_date_time;
                contentDescription = binding.getRoot().getResources().getString(ResourceIds2.date_time_picker_description);
                if (cardsProvider.getIsCardsEnabled()) {
                    binding.dateText.setText(((DateParamValue) param.getParamValue()).getDateTimeInUTC());
                } else {
                    binding.dateText.setText(param.toString());
                }

            } else {
                binding.dateText.setText(((DateParamValue) param.getParamValue()).getDateInUTC());
                resId = DrawableIds2.ic_date;
                contentDescription =
                        binding.getRoot().getResources().getString(ResourceIds2.date_picker_description);
            }
            // The icon is tinted with the theme's positive button color using SRC_IN, so the theme
            // LiveData must hold a value by the time bind runs.
            final Drawable drawable =
                    ContextCompat.getDrawable(itemView.getContext(), resId);
            drawable.setColorFilter(theme.getValue().getPositiveButtonColor(),
                    PorterDuff.Mode.SRC_IN);
            binding.icon.setImageDrawable(drawable);

            binding.icon.setContentDescription(contentDescription);
            // Makes accessibility services describe the whole row with the DatePicker class name.
            AccessibilityUtils.setAccessibilityClassName(
                    this.binding.getRoot(), DatePicker.class.getSimpleName(), null);
        }
    }

    /**
     * Only binds the Param; the adapter attaches the row tap in onBindViewHolder.
     */
    private static class TextBoxViewHolder extends RecyclerView.ViewHolder {
        private final ParamFieldBaseBinding binding;

        TextBoxViewHolder(final ParamFieldBaseBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bind(Param param) {
            this.binding.setParam(param);
        }
    }

    /**
     * Serves both multi-entry fields and SUB_FORM fields, which share one layout.
     */
    private static class MultiEntryViewHolder extends RecyclerView.ViewHolder {
        private final MultiEntryBinding binding;

        MultiEntryViewHolder(final MultiEntryBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * Shows how many entries a multi-entry value holds, counting a null list as 0; for a value
         * of any other type the count view is left as it was.
         */
        private void bindEntryCount(final Param param) {
            if (param.getParamValue() instanceof MultiEntryParamValue) {
                final ArrayList<ParamValueWrapper> entries =
                        (ArrayList<ParamValueWrapper>) ((MultiEntryParamValue) param.getParamValue())
                                .getValue();
                final int size = entries == null ? 0 : entries.size();
                // For example, three wrapped entries format the entry_count string with 3.
                final String countText =
                        itemView.getResources().getString(ResourceIds2.entry_count, size);
                binding.countView.setText(countText);
            }
        }

        public void bind(final Param param) {
            this.binding.setParam(param);
            // The title comes from ParamTitleKt.resolveParamTitle rather than from the binding.
            this.binding.titleView.setText(ParamTitleKt.resolveParamTitle(param));
            bindEntryCount(param);
        }
    }

    private static class ImagePickerViewHolder extends RecyclerView.ViewHolder {
        private final ImagePickerBinding binding;

        /**
         * The mediator is attached once per holder, and a tap on the container calls openPicker on
         * it without passing the bound Param.
         */
        ImagePickerViewHolder(final ImagePickerBinding binding,
                              final ImageParamMediator mediator) {
            super(binding.getRoot());
            this.binding = binding;
            binding.imageView.setImageParameterMediator(mediator);
            binding.container.setOnClickListener((view) -> openPicker(mediator, view));
        }

        private static void openPicker(ImageParamMediator mediator, View view) {
            mediator.openPicker();
        }

        /**
         * The file vault is handed to the image view on every bind; image data is set only for an
         * ImageParamValue, and the param id only when the field is present.
         */
        public void bind(Param param, SecureStorage fileVault) {
            binding.setParam(param);

            binding.imageView.setFileVault(fileVault);
            if (param.getParamValue() instanceof ImageParamValue) {
                final ImageParamValue paramValue =
                        (ImageParamValue) param.getParamValue();
                if (paramValue != null) {
                    binding.imageView.setImageData(paramValue.getImageData());
                }
            }
            ParamFieldModel paramField = param.getParamField();
            if (paramField != null) {
                binding.imageView.setParamID(paramField.getId());
            }
        }
    }

    private static class SignatureViewHolder extends RecyclerView.ViewHolder {
        private final SignatureBinding binding;
        private final SecureStorage fileVault;


        SignatureViewHolder(final SignatureBinding binding, final SecureStorage fileVault) {
            super(binding.getRoot());
            this.binding = binding;
            this.fileVault = fileVault;
        }

        /**
         * Loads the first stored image of a signature value by its file key, decrypting it through
         * the vault and handing the stream to Glide.
         */
        public void bind(final Param param) {
            binding.setParam(param);

            if (param.getParamValue() instanceof ImageParamValue) {
                final ImageParamValue paramValue = (ImageParamValue) param.getParamValue();
                if (paramValue != null && !paramValue.getImageData().isEmpty()) {
                    final DecryptingFileInputStream file;
                    try {
                        // If the file cannot be opened, the error is logged and bind returns,
                        // leaving the image view and description as they were.
                        file = fileVault.open(paramValue.getImageData().get(0).getFileKey());
                    } catch (FileNotFoundException e) {
                        Logger.error(e);
                        return;
                    }

                    GlideUtils.getRequestManager(binding.imageView)
                              .load(file)
                              .into(binding.imageView);

                    // The content description tells the two states apart: "signature" when an
                    // image is shown, "signature-empty" when the image list is empty.
                    binding.placeholderView.setContentDescription("signature");
                } else {
                    binding.imageView.setImageDrawable(null);
                    binding.placeholderView.setContentDescription("signature-empty");
                }
            }
        }
    }

    private static class ListPickerViewHolder extends RecyclerView.ViewHolder {
        private final ListPickerBinding binding;

        /**
         * The theme argument is accepted but not stored.
         */
        ListPickerViewHolder(final ListPickerBinding binding,
                             final LiveData<ThemeColors> theme) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * Walks the view tree and sets alpha only on leaf views, 1.0 when enabled and 0.5
         * otherwise; leaves with the fixed_alpha_view id are skipped, and the groups themselves
         * keep their alpha.
         */
        private void applyEnabledAlpha(View view, boolean enabled) {
            float alpha = enabled ? 1.0f : 0.5f;
            if (view instanceof ViewGroup) {
                ViewGroup viewGroup = (ViewGroup) view;
                for (int i = 0; i < viewGroup.getChildCount(); i++) {
                    applyEnabledAlpha(viewGroup.getChildAt(i), enabled);
                }
            } else {
                if (view.getId() == IdResources.fixed_alpha_view) {
                    return;
                }
                view.setAlpha(alpha);
            }
        }

        /**
         * A row is disabled when offline mode is on and its field has no list, or when the Param
         * is inactive; the disabled branch also drops the click listener.
         */
        public void bind(Param param, boolean compact) {
            if ((compact && !param.paramField.hasList()) || (!param.isActive())) {
                itemView.setEnabled(false);
                itemView.setOnClickListener(null);
                applyEnabledAlpha(itemView, false);
            } else {
                // The enabled branch attaches no click listener; onBindViewHolder adds one only
                // after checking itemView.isEnabled.
                applyEnabledAlpha(itemView, true);
                itemView.setEnabled(true);
            }
            binding.setParam(param);
        }
    }

    /**
     * An inner class because it reads the adapter's theme, params list, listeners and validation
     * helper.
     */
    private class TextFieldViewHolder extends RecyclerView.ViewHolder {
        private final ParamFieldBindingBase binding;
        /**
         * The value watcher from the last bind; bind removes it before binding a new Param.
         */
        private TextWatcher textWatcher;
        private Param param;
        /**
         * Stays null while binding so value callbacks that fire in between store nothing.
         */
        private String paramId = null;

        TextFieldViewHolder(final ParamFieldBindingBase binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        private Context getContext5() {
            return itemView.getContext();
        }


        /**
         * Restyles on every text change so the title, placeholder and hint follow whether the
         * field is empty.
         */
        private void onTextChanged(String text) {
            refreshStyle();
        }

        /**
         * The edit listener hears both focus gain and focus loss; the keyboard is shown on gain
         * and hidden on loss.
         */
        private void onFocusChanged(Param param, View view, boolean hasFocus) {
            if (editListener != null) {
                editListener.onParamSelected(param);
            }

            if (hasFocus) {
                DimensionUtils.showKeyboard(getContext5(), binding.valueEditText);
            } else {
                DimensionUtils.hideKeyboard(binding.valueEditText);
            }

            refreshStyle();
        }

        /**
         * Empty text and a lone "-" typed on the way to a negative number are stored as null; for
         * example "-4" becomes -4L and "-" becomes null.
         */
        private void onIntegerChanged(String text) {
            if (paramId != null) {
                Long num = null;
                if (!TextUtils.isEmpty(text) && !text.equals("-"))
                    num = Long.valueOf(text);
                applyParamValue(new IntegerParamValue(paramId, num));
            }
        }

        /**
         * Same rule for decimals: "3." parses to 3.0 with Double.valueOf, while "" and "-" store
         * null.
         */
        private void onDecimalChanged(String text) {
            if (paramId != null) {
                Double num = null;
                if (!TextUtils.isEmpty(text) && !text.equals("-"))
                    num = Double.valueOf(text);
                applyParamValue(new DecimalParamValue(paramId, num));
            }
        }

        /**
         * Text fields of any other param type store the raw text, an empty string included.
         */
        private void onStringChanged(String text) {
            if (paramId != null) {
                applyParamValue(new StringParamValue(paramId, text));
            }
        }

        /**
         * A focused field gets the positive color on its title and a 2 dp divider, while an
         * unfocused one gets the divider color on a 1 dp divider and the negative color on its
         * title.
         */
        private void refreshStyle() {
            if (binding.valueEditText.isFocused()) {
                binding.divider.setBackgroundColor(theme.getValue().getPositiveButtonColor());
                binding.divider.getLayoutParams().height = ColorUtils2.dpToPx(getContext5(), 2.0f);
                binding.titleText.setTextColor(theme.getValue().getPositiveButtonColor());
            } else {
                binding.divider.setBackgroundColor(theme.getValue().getDividerColor());
                binding.divider.getLayoutParams().height = ColorUtils2.dpToPx(getContext5(), 1.0f);
                binding.titleText.setTextColor(theme.getValue().getNegativeButtonColor());
            }
            // An unfocused empty field hides the title and shows the placeholder, with the
            // visualization title as hint; any other state shows the title and clears the hint.
            if (!binding.valueEditText.isFocused() && TextUtils.isEmpty(binding.valueEditText.getText())) {
                binding.titleText.setVisibility(View.GONE);
                binding.placeholderTextView.setVisibility(View.VISIBLE);
                binding.valueEditText.setHint(param.getParamField().getVisualization().getTitle());
            } else {
                binding.titleText.setVisibility(View.VISIBLE);
                binding.placeholderTextView.setVisibility(View.GONE);
                binding.valueEditText.setHint(null);
            }

            // Requires this.param to be set, which is why bind assigns it before the first
            // refreshStyle.
            validationHelper.bindAccessibility(binding, param.isMandatory);
        }

        /**
         * The old value watcher is removed and paramId cleared before the new Param is bound, so
         * text the binding writes cannot be stored against the previous or the new id.
         */
        public void bind(Param param) {
            this.param = param;
            binding.valueEditText.removeTextChangedListener(textWatcher);
            paramId = null;
            final ParamFieldModel paramField = param.getParamField();
            binding.setParam(param);
            refreshStyle();
            binding.valueEditText.addTextChangedListener(new TextChangeWatcher(this::onTextChanged));
            binding.valueEditText.setOnFocusChangeListener(
                    (view, hasFocus) -> onFocusChanged(param, view, hasFocus));

            // NUMERIC fields get a signed integer keyboard with LongInputFilter, and DECIMAL
            // fields add the decimal flag with DecimalInputFilter; other types only get a string
            // watcher, and input type and filters are not set for them here.
            switch (paramField.getParamType()) {
                case NUMERIC:
                    binding.valueEditText.setInputType(InputType.TYPE_CLASS_NUMBER |
                            InputType.TYPE_NUMBER_FLAG_SIGNED);
                    binding.valueEditText.setFilters(NUMERIC_FILTERS);
                    textWatcher = new TextChangeWatcher(this::onIntegerChanged);
                    break;

                case DECIMAL:
                    binding.valueEditText.setInputType(
                            InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED |
                                    InputType.TYPE_NUMBER_FLAG_DECIMAL);
                    binding.valueEditText.setFilters(DECIMAL_FILTERS);
                    textWatcher = new TextChangeWatcher(this::onDecimalChanged);
                    break;
                default:
                    textWatcher = new TextChangeWatcher(this::onStringChanged);
            }

            // The field wraps over several lines and the keyboard shows no enter action.
            binding.valueEditText.setSingleLine(false);
            binding.valueEditText.setImeOptions(EditorInfo.IME_FLAG_NO_ENTER_ACTION);
            // paramId is set only now, just before the new value watcher is attached.
            paramId = param.getId();
            binding.valueEditText.addTextChangedListener(textWatcher);

            binding.valueEditText.setContentDescription(param.getParamField().getName());

            // Forces data binding to write the bound text at once so the next line can put the
            // cursor after it.
            binding.executePendingBindings();
            binding.valueEditText.setSelection(binding.valueEditText.length());
            // A list with a single row focuses its field; otherwise the field gives up focus.
            if (params.size() == 1) {
                binding.valueEditText.requestFocus();
            } else {
                binding.valueEditText.clearFocus();
            }
        }
    }

    private class CheckBoxViewHolder extends RecyclerView.ViewHolder {
        private final SwitchItemBinding binding;
        private String paramId = null;


        /**
         * The switch itself takes no clicks, so every toggle goes through the content's listener
         * and onToggle.
         */
        CheckBoxViewHolder(final SwitchItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            this.binding.switchView.setClickable(false);
            binding.content.setOnClickListener(v -> onToggle(binding, v));
        }

        /**
         * Flips the switch, announces the new checked or unchecked string to accessibility
         * services and stores a BooleanParamValue once the row is bound.
         */
        private void onToggle(SwitchItemBinding binding, View v) {
            final boolean checked = !binding.switchView.isChecked();
            final String contentDesc = checked ? binding.getRoot().getContext().getString(
                    ResourceIds2.checked_state) : binding.getRoot().getContext().getString(
                    ResourceIds2.unchecked_state);
            binding.switchView.setChecked(checked);
            final AccessibilityManager accessibilityManager =
                    (AccessibilityManager) binding.getRoot().getContext()
                              .getSystemService(Context.ACCESSIBILITY_SERVICE);
            AccessibilityUtils.sendAnnouncement(
                    accessibilityManager, contentDesc,
                    binding.getRoot().getContext().getPackageName());

            if (paramId != null) {
                applyParamValue(new BooleanParamValue(paramId, checked));
            }
        }

        /**
         * paramId is cleared while binding, so a toggle during binding stores nothing; the
         * accessibility delegate is replaced each bind so it speaks the current Param's title.
         */
        public void bind(final Param param) {
            paramId = null;
            binding.setParam(param);
            binding.setItemData(theme);
            paramId = param.getId();

            ViewCompat.setAccessibilityDelegate(binding.content,
                    new AccessibilityDelegateCompat() {
                        @Override
                        public void onInitializeAccessibilityNodeInfo(final View host,
                                                                      final AccessibilityNodeInfoCompat info) {
                            super.onInitializeAccessibilityNodeInfo(host, info);
                            // The node is spoken as a switch, with its state read from the switch
                            // when the node is built and the click action given a custom label.
                            info.setRoleDescription(binding.getRoot().getContext()
                                                            .getString(ResourceIds2.switch_role));
                            info.setStateDescription(
                                    binding.switchView.isChecked() ? binding.getRoot()
                                                                             .getContext().getString(ResourceIds2.checked_state)
                                            : binding.getRoot().getContext().getString(
                                                    ResourceIds2.unchecked_state));
                            info.setContentDescription(
                                    param.getParamField().getVisualization().getTitle());
                            info.addAction(new AccessibilityNodeInfoCompat.AccessibilityActionCompat(
                                    AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_CLICK.getId(),
                                    binding.getRoot().getContext().getString(
                                            ResourceIds2.click_action_label)));
                        }
                    });
        }
    }

    /**
     * Holds a blank View for input types that onCreateViewHolder has no layout for, such as
     * UNSUPPORTED; onBindViewHolder binds nothing to it.
     */
    private static class EmptyViewHolder extends RecyclerView.ViewHolder {
        EmptyViewHolder(final View view) {
            super(view);
        }
    }

    /**
     * An inner class because it reads the adapter's theme, display mode, enabled and locked flags,
     * focused position and click listener.
     */
    private class QrViewHolder extends RecyclerView.ViewHolder {
        private final ParamEditBinding binding;
        /**
         * Replaced on each bind after the previous one is removed from the input field.
         */
        private TextChangeWatcher textWatcher;

        QrViewHolder(final ParamEditBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            binding.setItemLiveData(theme);
            // The display mode is written into the binding only here, when the holder is created.
            binding.setParamOption(displayMode);
        }

        private void setButtonVisible(boolean visible) {
            binding.iconView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }

        /**
         * Dims the input to 0.25 only when the text is null or empty and the Param is empty as
         * well; otherwise it is fully opaque.
         */
        private void updateAlpha(final String input, final boolean empty) {
            if ((input == null || input.isEmpty()) && empty) {
                binding.inputField.setAlpha(0.25f);
            } else {
                binding.inputField.setAlpha(1.0f);
            }
        }

        /**
         * The input must be non-null; valueView is shown only while it is empty.
         */
        private void setPlaceholderVisible(String input) {
            binding.valueView.setVisibility(input.isEmpty() ? View.VISIBLE : View.GONE);
        }

        private void setClearVisible(boolean visible) {
            binding.clearIcon.setVisibility(visible ? View.VISIBLE : View.GONE);
        }

        /**
         * Only MULTI and GROUPED modes install this key handler.
         */
        private void bindKeyListener(Param param, int index) {
            binding.inputField.setOnKeyListener(
                    (view, code, event) -> onKey(param, index, view, code, event));
        }

        private void bindMultiWatcher(Param param, int index) {
            this.textWatcher = new TextChangeWatcher(s -> onMultiTextChanged(param, index, s));
        }

        private void bindSingleWatcher(Param param, int index) {
            this.textWatcher = new TextChangeWatcher(s -> onSingleTextChanged(param, index, s));
        }

        /**
         * Reports focus gain only; losing focus is ignored.
         */
        private void onFocusChanged(Param param, int index, View view, boolean hasFocus) {
            if (clickListener != null && hasFocus) {
                clickListener.onQrEditTextFocused(param, index);
            }
        }

        private void onTextClicked(Param param, int index, View view) {
            if (clickListener != null) {
                clickListener.onParamViewClicked(param, index, view);
            }
        }

        private void onClearClicked(Param param, int index, View view) {
            if (clickListener != null) {
                clickListener.onParamClearClicked(param, index);
            }
        }

        private void onSearchClicked(Param param, int index, View view) {
            if (clickListener != null) {
                clickListener.onQrCameraIconClicked(param, index);
            }
        }

        /**
         * Enter on key-down stores the field's text with clear set to true and consumes the key;
         * every other key passes through.
         */
        private boolean onKey(Param param, int index, View view, int code, KeyEvent event) {
            if (event.getAction() == KeyEvent.ACTION_DOWN && code == KeyEvent.KEYCODE_ENTER) {
                final EditText editText = ((EditText) view);
                final String value = editText.getText().toString();
                updateParamValue(new StringParamValue(param.getParamField(), value), index, true);

                return true;
            }
            return false;
        }

        /**
         * Dims or undims the input, then stores the text with clear set to false and updates the
         * clear icon, placeholder and icon button.
         */
        private void onMultiTextChanged(Param param, int index, String newValue) {
            updateAlpha(newValue, param.isEmpty());
            // Drop a trailing line break before storing and updating the views
            if (!newValue.isEmpty() && newValue.charAt(newValue.length() - 1) == '\n') {
                newValue = newValue.substring(0, newValue.length() - 1);
            }
            updateParamValue(new StringParamValue(param.getParamField(), newValue),
                    index, false);

            setClearVisible(!newValue.isEmpty());
            setPlaceholderVisible(newValue);
            // The icon button shows only when the row is unlocked and the text is empty.
            setButtonVisible(!locked && newValue.isEmpty());
        }

        /**
         * Unlike the multi watcher, every change is stored with clear set to true and the text is
         * stored as typed.
         */
        private void onSingleTextChanged(Param param, int index, String newValue) {
            updateAlpha(newValue, param.isEmpty());
            updateParamValue(new StringParamValue(param.getParamField(), newValue), index, true);
            setClearVisible(!newValue.isEmpty());
            setPlaceholderVisible(newValue);
            setButtonVisible(!locked && newValue.isEmpty());
        }

        /**
         * Only the row at focusedPosition takes focus; it requests focus with the soft input state
         * set to hidden and then switches it to visible, and every other row, or a row with no
         * activity found, clears focus.
         */
        private void focusIfNeeded(int index) {
            Activity activity = ContextUtils.findActivity(binding.inputField.getContext());
            if (index == focusedPosition && activity != null) {
                activity.getWindow().setSoftInputMode(
                        WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
                binding.inputField.requestFocus();
                activity.getWindow().setSoftInputMode(
                        WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
            } else {
                binding.inputField.clearFocus();
            }
        }

        @SuppressLint("ClickableViewAccessibility")
        public void bind(final Param param, final int index) {
            binding.setParam(param);
            binding.inputField.removeTextChangedListener(textWatcher);
            binding.inputField.setEnabled(enabled);
            // When the adapter is disabled the row shows only its icon button and returns early,
            // so no listeners or watcher are attached.
            if (!enabled) {
                setClearVisible(false);
                setButtonVisible(true);
                return;
            }

            // Focus alone does not open the soft keyboard; focusIfNeeded switches the soft input
            // mode instead.
            binding.inputField.setShowSoftInputOnFocus(false);
            binding.inputField.setOnFocusChangeListener(
                    (view, hasFocus) -> onFocusChanged(param, index, view, hasFocus));

            binding.inputField.setOnClickListener(view -> onTextClicked(param, index, view));
            // A tap on iconView reports onParamClearClicked and a tap on clearIcon reports
            // onQrCameraIconClicked, through the handlers below.
            binding.iconView.setOnClickListener(view -> onClearClicked(param, index, view));
            binding.clearIcon.setColorFilter(theme.getValue().getPositiveButtonColor(),
                    PorterDuff.Mode.SRC_IN);
            binding.clearIcon.setOnClickListener(
                    view -> onSearchClicked(param, index, view));

            // MULTI and GROUPED both get the Enter key handler and the multi watcher, and GROUPED
            // also shows the clear icon when the Param has a value; SINGLE only gets the single
            // watcher.
            switch (displayMode) {
                case MULTI:
                    bindKeyListener(param, index);
                    bindMultiWatcher(param, index);
                    break;

                case GROUPED:
                    bindKeyListener(param, index);
                    bindMultiWatcher(param, index);
                    setClearVisible(!param.isEmpty());
                    break;

                case SINGLE:
                    bindSingleWatcher(param, index);
                    break;
            }

            // The icon button's visibility is updated here only when a click listener is set.
            if (clickListener != null) {
                setButtonVisible(!locked && param.isEmpty());
            }

            // The watcher is attached after the listeners and visibility are in place, and the
            // alpha is then set from the text already in the field.
            binding.inputField.addTextChangedListener(textWatcher);
            final Editable text = binding.inputField.getText();
            updateAlpha(text != null ? text.toString() : null, param.isEmpty());
            focusIfNeeded(index);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent,
                                                      final int viewType) {
        // 999 is the view type of multi-entry fields
        if (viewType == 999) {
            final MultiEntryBinding binding = DataBindingUtil.inflate(
                    LayoutInflater.from(parent.getContext()),
                    ResourceIdsMain.param_multi_entry, parent, false);
            // The binding gets the theme LiveData that the adapter held when this holder was
            // created.
            binding.setItemData(theme);
            return new MultiEntryViewHolder(binding);
        }

        // Any other view type is an Input.InputType ordinal from getItemViewType, mapped back to
        // its constant.
        final Input.InputType inputType = Input.InputType.values()[viewType];
        switch (inputType) {
            case TEXT_BOX:
                final ParamFieldBaseBinding baseBinding =
                        DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                                ResourceIdsMain.param_text_box, parent, false);
                baseBinding.setItemData(theme);
                return new TextBoxViewHolder(baseBinding);

            case INLINE_TEXT_FIELD:
            case INLINE_TEXT_VIEW:
                final ParamFieldBindingBase binding =
                        DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                                ResourceIdsMain.param_inline_text_field, parent, false);
                binding.setItemData(theme);
                return new TextFieldViewHolder(binding);

            case LIST_PICKER:
            case SEARCH_LIST_PICKER:
                final ListPickerBinding listPickerBinding =
                        DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                                ResourceIdsMain.param_list_picker, parent, false);
                listPickerBinding.setItemData(theme);
                return new ListPickerViewHolder(listPickerBinding, theme);

            case INLINE_DATE_PICKER:
            case INLINE_DATE_TIME_PICKER:
                final DateBinding dateBinding =
                        DateBinding.inflate(LayoutInflater.from(parent.getContext()), parent,
                                false);
                dateBinding.setItemData(theme);
                return new DateViewHolder(dateBinding, theme, this.cardsProvider);

            case CHECK_BOX:
                final SwitchItemBinding itemBinding =
                        SwitchItemBinding.inflate(LayoutInflater.from(parent.getContext()),
                                parent, false);
                itemBinding.setItemData(theme);
                // Every checkbox binding gets the same checked-state LiveData.
                itemBinding.setCheckedData(booleanState);
                return new CheckBoxViewHolder(itemBinding);

            case IMAGE_PICKER:
                final ImagePickerBinding imagePickerBinding =
                        DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                                ResourceIdsMain.param_image_picker, parent, false);
                imagePickerBinding.setItemData(theme);
                // The theme colors are read once here, so the LiveData must already hold a value
                // when an image picker row is created.
                imagePickerBinding.imageView.setThemeColors(theme.getValue());
                return new ImagePickerViewHolder(imagePickerBinding, mediator);

            case SIGNATURE_PICKER:
                final SignatureBinding signatureBinding =
                        DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                                ResourceIdsMain.param_signature, parent, false);
                signatureBinding.setItemData(theme);
                return new SignatureViewHolder(signatureBinding, fileVault);

            case SUB_FORM:
                final MultiEntryBinding multiEntryBinding = DataBindingUtil.inflate(
                        LayoutInflater.from(parent.getContext()),
                        ResourceIdsMain.param_multi_entry, parent, false);
                multiEntryBinding.setItemData(theme);
                return new MultiEntryViewHolder(multiEntryBinding);

            case QR:
                final ParamEditBinding qrBinding =
                        DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                                ResourceIdsMain.param_qr, parent, false);
                qrBinding.setItemLiveData(theme);
                return new QrViewHolder(qrBinding);
        }

        // Reached for input types with no case above, such as the UNSUPPORTED type
        // resolveInputType returns for a field with no Input.
        View view = new View(parent.getContext());
        return new EmptyViewHolder(view);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final Param param = params.get(position);

        // Multi-entry fields are checked first, so they bind as multi-entry rows whatever their
        // input type is.
        if (getItemViewType(position) == 999) {
            final MultiEntryViewHolder viewHolder = (MultiEntryViewHolder) holder;
            viewHolder.bind(param);
            // Each click lambda captures the position and Param as they were at this bind.
            holder.itemView.setOnClickListener((view) -> notifyItemClicked(position, param,
                    view));
            return;
        }

        final Input.InputType inputType = getInputType2(position);
        switch (inputType) {
            case TEXT_BOX:
                ((TextBoxViewHolder) holder).bind(param);
                holder.itemView.setOnClickListener((view) -> notifyTextBoxClicked(position,
                        param, view));
                break;
            case INLINE_TEXT_FIELD:
            case INLINE_TEXT_VIEW:
                final TextFieldViewHolder viewHolder = (TextFieldViewHolder) holder;
                // Identity check: the keyboard is shown when the holder is rebound to the same
                // Param object it already held, and only the first time, because focusRequested
                // stays true.
                if (!focusRequested && param == viewHolder.param) {
                    focusRequested = true;
                    DimensionUtils.showKeyboard(holder.itemView.getContext(), viewHolder.binding.valueEditText);
                }
                viewHolder.bind(param);
                break;
            case LIST_PICKER:
            case SEARCH_LIST_PICKER:
                final ListPickerViewHolder listViewHolder = (ListPickerViewHolder) holder;
                listViewHolder.bind(param, compact);
                // Rows disabled by ListPickerViewHolder.bind get no listener, so taps on them
                // report nothing.
                if (holder.itemView.isEnabled()) {
                    holder.itemView
                            .setOnClickListener((view) -> notifyListClicked(position, param,
                                    view));
                }
                break;
            case INLINE_DATE_PICKER:
            case INLINE_DATE_TIME_PICKER:
                ((DateViewHolder) holder).bind(param);
                holder.itemView.setOnClickListener((view) -> notifyDateClicked(position,
                        param, view));
                break;
            // Checkbox, image picker and QR rows get no adapter click listener; they handle their
            // own taps.
            case CHECK_BOX:
                ((CheckBoxViewHolder) holder).bind(param);
                break;
            case IMAGE_PICKER:
                ((ImagePickerViewHolder) holder).bind(param, fileVault);
                break;
            case SUB_FORM:
                ((MultiEntryViewHolder) holder).bind(param);
                holder.itemView.setOnClickListener((view) -> notifySubFormClicked(position,
                        param, view));
                break;
            case QR:
                ((QrViewHolder) holder).bind(param, position);
                break;
            case SIGNATURE_PICKER:
                SignatureViewHolder holder1 = (SignatureViewHolder) holder;
                holder1.bind(param);
                holder.itemView.setOnClickListener((view) -> notifySignatureClicked(position,
                        param, view));
        }

        // The waiting row takes focus at once and gets its accessibility event later; the field is
        // not reset, so each rebind of that position repeats this.
        if (position == pendingFocusPosition) {
            focusWithDelay(holder.itemView);
        }
    }

    @Override
    public int getItemCount() {
        return params.size();
    }

    public void setParams(final List<Param> newParams) {
        // The diff is computed against the current list before it is cleared, then dispatched so
        // only changed rows are notified.
        final DiffUtil.DiffResult diffResult =
                DiffUtil.calculateDiff(new ParamDiffCallback(params, newParams));
        params.clear();
        // The adapter keeps its own list, so later changes to the caller's list do not reach it.
        params.addAll(newParams);
        diffResult.dispatchUpdatesTo(this);
    }

    void setClickListener(ParamActionListener listener) {
        this.clickListener = listener;
    }

    void setActionListener(ParamItemListener listener) {
        actionListener = listener;
    }

    void setEditListener(ParamSelectionListener listener) {
        editListener = listener;
    }

    void setValueListener(ParamChangeListener listener) {
        valueListener = listener;
    }

    /**
     * Triggers no rebind; QR rows pick up the new flag on their next bind or text change.
     */
    void setLocked(boolean locked) {
        this.locked = locked;
    }

    /**
     * Triggers no rebind; QR holders already created keep the option written into their binding,
     * though their next bind reads the new mode.
     */
    public void setDisplayMode(ParamType displayOption) {
        this.displayMode = displayOption;
    }

    /**
     * Triggers no rebind; only code that reads the theme field later sees the new LiveData.
     */
    public void setTheme(LiveData<ThemeColors> theme) {
        this.theme = theme;
    }

    /**
     * Triggers no rebind; the row gains focus the next time its position is bound.
     */
    public void setPendingFocusPosition(int position) {
        this.pendingFocusPosition = position;
    }

    /**
     * Focus is requested at once, and the accessibility event is posted 1500 ms later on a Handler
     * bound to the calling thread's looper.
     */
    private void focusWithDelay(View view) {
        view.requestFocus();
        new Handler().postDelayed(() -> requestAccessibilityFocus(view), 1500);
    }

    /**
     * Multi-entry fields get 999, kept apart from the input type ordinals that onCreateViewHolder
     * maps back to constants.
     */
    @Override
    public int getItemViewType(final int position) {
        final Param p = params.get(position);
        if (p.getParamField().isMultiEntry()) {
            return 999;
        }
        return getInputType2(position).ordinal();
    }

    private Input.InputType getInputType2(final int position) {
        return resolveInputType(params.get(position).getParamField());
    }

    /**
     * A field with no Input is UNSUPPORTED before its param type is checked, so a BOOLEAN field
     * without an Input still gets an empty row; otherwise a BOOLEAN field is CHECK_BOX whatever
     * its input says.
     */
    private Input.InputType resolveInputType(final ParamFieldModel field) {
        if (field.getInput() == null) {
            return Input.InputType.UNSUPPORTED;
        }

        switch (field.getParamType()) {
            case BOOLEAN:
                return Input.InputType.CHECK_BOX;
            default:
                return field.getInput().getInputType();
        }
    }

    /**
     * Rebinding both rows lets the old one clear focus and the new one take it through
     * focusIfNeeded; for example moving from 0 to 3 notifies rows 0 and 3, and setting the same
     * value does nothing.
     */
    public void setFocusedPosition(final int focusedPosition) {
        if (this.focusedPosition != focusedPosition) {
            final int oldPosition = this.focusedPosition;
            this.focusedPosition = focusedPosition;
            notifyItemChanged(oldPosition);
            notifyItemChanged(focusedPosition);
        }
    }

    /**
     * Repeated calls return early; otherwise every row is rebound, since each QR row reads the
     * flag when it binds.
     */
    public void disable() {
        if (!enabled) {
            return;
        }
        enabled = false;
        notifyDataSetChanged();
    }

    /**
     * Mirrors disable: no-op when already enabled, otherwise a full rebind.
     */
    public void enable() {
        if (enabled) {
            return;
        }
        enabled = true;
        notifyDataSetChanged();
    }

    /**
     * QR mode is the disabled state: QR rows take no typing and show only their scan icon.
     */
    public void setQrModeEnabled(boolean qrMode) {
        // Each branch does nothing when the adapter is already in that state.
        if (qrMode) {
            disable();
        } else {
            enable();
        }
    }

    /**
     * A shallow copy: callers cannot change the adapter's list, but the Param objects in it are
     * the same ones the rows are bound to.
     */
    public List<Param> getParams() {
        return new ArrayList<>(params);
    }
}
