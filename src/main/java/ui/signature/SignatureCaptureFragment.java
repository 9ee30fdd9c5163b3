/*
 * Shows a bottom sheet where the user draws a signature, or submits a name typed earlier, and
 * delivers the result to a ParamListener. The Signature model travels in the arguments, optionally
 * with a typed name added by presentWithName. When that name is present, onCreateView shows it and
 * enables submit. submit() sends a StringParamValue for a non-empty typed name. Otherwise it saves
 * the drawing via an io-scheduled Single and sends an ImageParamValue with PNG-labelled data on
 * the main thread. The enabled states of submit and clear are kept across recreation through the
 * saved instance state.
 */
package ui.signature;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.databinding.ToolbarBinding;
import app.model.ThemeColors;
import app.res.ResourceIdsMain;
import app.ui.components.ExpandedBottomSheetFragment;

import app.ui4.ColorUtils2;

import com.zennetec.mobilesky.SkyNowApp;
import com.zennetec.mobilesky.ui.params.ParamListener;
import com.zennetec.sdk.properties.ServerPropertiesStore;
import com.zennetec.sdk.rest.models.application.report.params.values.ImageParamValue;
import com.zennetec.sdk.rest.models.application.report.params.values.StringParamValue;
import com.zennetec.sdk.rest.models.general.signature.Signature;
import com.zennetec.storage.SecureStorage;

import javax.inject.Inject;
import javax.inject.Provider;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import logging.Logger;

import org.parceler.Parcels;

import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class SignatureCaptureFragment extends ExpandedBottomSheetFragment {
    private final DateFormat timestampFormat = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US);

    private static final String ARG_SIGNATURE = "signature";
    private static final String ARG_SIGNATURE_NAME = "name";
    private static final String ARG_SUBMIT_ENABLED = "is_submit_enabled";
    private static final String ARG_CLEAR_ENABLED = "is_clear_enabled";
    /**
     * Both present methods use this as the fragment transaction tag.
     */
    public static final String TAG = "r";

    private ToolbarBinding binding;

    /**
     * SignatureCaptureMembersInjector sets this, and onCreateView hands it to the signature view.
     */
    @Inject
    SecureStorage fileVault;
    /**
     * Supplies the theme colors; get() is called again each time a color is applied.
     */
    @Inject
    Provider<ThemeColors> sessionProvider;
    @Inject
    Provider<ServerPropertiesStore> propertiesProvider;

    /**
     * Stays null when onAttach finds no host listener. In that case onImageReady only dismisses
     * and submitTypedName does nothing.
     */
    private ParamListener listener;

    private void onClearClicked(@NonNull final View v) {
        // Dims the clear icon to 25% opacity, the same dimmed look used by onSignatureChanged and
        // onCreateView.
        binding.icon.setColorFilter(ColorUtils2.withOpacity(this.sessionProvider.get().getIconColor(), 0.25f));
        binding.signatureView.clear();
        clearSignature();
        // Submit is disabled because both the drawing and the typed name are gone.
        binding.templateBinding.submitButton.setEnabled(false);
    }

    /**
     * Hides the typed-name label and overwrites the stored name with null rather than removing the
     * key. getTypedName therefore finds the key but unwraps no name, and submit() takes the image
     * path.
     */
    private void clearSignature() {
        binding.titleView.setVisibility(View.GONE);
        Bundle arguments = getSafeArguments();
        if (arguments != null) {
            if (arguments.containsKey(ARG_SIGNATURE_NAME)) {
                arguments.putParcelable(ARG_SIGNATURE_NAME, null);
            }
        }
    }

    public static Bundle createArguments(Signature signature) {
        Bundle args = new Bundle();
        args.putParcelable(ARG_SIGNATURE, Parcels.wrap(signature));
        return args;
    }

    public static Bundle createArgumentsWithName(Signature signature, String name) {
        // Blank input such as three spaces becomes null, while any other name is stored untrimmed.
        final String typedName = name == null || name.trim().isEmpty() ? null : name;
        Bundle arguments = new Bundle();
        arguments.putParcelable(ARG_SIGNATURE, Parcels.wrap(signature));
        // The String is wrapped with Parcels, so getTypedName and clearSignature must read and
        // write this key the same way.
        arguments.putParcelable(ARG_SIGNATURE_NAME, Parcels.wrap(typedName));
        return arguments;
    }

    private String getTypedName() {
        Bundle arguments = getSafeArguments();
        if (arguments != null && arguments.containsKey(ARG_SIGNATURE_NAME)) {
            return Parcels.unwrap(arguments.getParcelable(ARG_SIGNATURE_NAME));
        }

        return null;
    }

    /**
     * Returns null when there are no arguments or the key is absent.
     */
    private Signature getSignature() {
        Bundle arguments = getSafeArguments();
        if (arguments != null && arguments.containsKey(ARG_SIGNATURE)) {
            return Parcels.unwrap(arguments.getParcelable(ARG_SIGNATURE));
        }

        return null;
    }

    private void onSubmitClicked(@NonNull final View v) {
        submit();
    }

    private void onTypeNameClicked(@NonNull final View v) {
        openNameEntry();
    }

    /**
     * The signature view calls this with whether it is now empty. For example, after the first
     * stroke isSignatureEmpty is false, so the icon gets its full color and both submit and clear
     * become enabled.
     */
    private void onSignatureChanged(boolean isSignatureEmpty) {
        if (isSignatureEmpty) {
            binding.icon.setColorFilter(ColorUtils2.withOpacity(this.sessionProvider.get().getIconColor(), 0.25f));
        } else {
            binding.icon.setColorFilter(this.sessionProvider.get().getIconColor());
        }

        // Any drawing change hides the typed-name label but leaves the name in the arguments.
        binding.titleView.setVisibility(View.GONE);
        binding.templateBinding.submitButton.setEnabled(!isSignatureEmpty);
        binding.icon.setEnabled(!isSignatureEmpty);
    }

    @SuppressLint("CheckResult")
    private void submitSignatureImage() {

        Signature signature = getSignature();

        if (signature == null) {
            dismiss();
        }

        // createImage runs on the io scheduler and the result is delivered on the main thread,
        // where onImageReady dismisses the sheet. Any error is only passed to Logger.exception.
        Single.<ImageParamValue>create(emitter -> createImage(signature, emitter))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((imageValue) -> onImageReady(imageValue), Logger::exception);
    }

    private void createImage(final Signature signature, final SingleEmitter<ImageParamValue> emitter)
            throws Throwable {
        // The field id is null when there is no Signature argument.
        final ImageParamValue value = new ImageParamValue(signature != null ? signature.getSignatureFieldId() : null);
        // The Single succeeds only once the save callback hands back the image data string.
        binding.signatureView.save((imageData) -> emitSignatureImage(value, emitter, imageData));
    }

    private static void emitSignatureImage(final ImageParamValue value, final SingleEmitter<ImageParamValue> emitter, final String imageData) {

        final ArrayList<ImageParamValue.ImageData> images = new ArrayList<>();
        // The list always holds exactly this one entry, labelled image/png.
        images.add(new ImageParamValue.ImageData(imageData, "image/png"));
        value.setImagesData(images);
        emitter.onSuccess(value);
    }

    /**
     * Runs on the main thread and dismisses even when no listener is attached.
     */
    private void onImageReady(ImageParamValue value) throws Throwable {

        if (listener != null) {
            listener.onParamValueSubmitted(value);
        }

        dismiss();
    }

    private void openNameEntry() {
        // Passes the same Signature to the name-entry sheet and then closes this one, so the two
        // sheets replace each other.
        SignatureDialogFragment.present(getFragmentManager(), getSignature());
        dismiss();
    }

    private void submit() {
        // A typed name takes priority over the drawing; a null or empty name falls back to saving
        // the drawing.
        if (TextUtils.isEmpty(getTypedName())) {
            submitSignatureImage();
        } else {
            submitTypedName();
        }

    }

    private void submitTypedName() {
        Signature signature = getSignature();
        // All three conditions must hold; otherwise nothing is sent and the sheet stays open.
        if (signature != null && listener != null && !TextUtils.isEmpty(getTypedName())) {
            // The name is sent under the Signature's typed-name field id, not its signature field
            // id.
            final StringParamValue value = new StringParamValue(signature.getTypedNameFieldId(), getTypedName());
            listener.onParamValueSubmitted(value);
            dismiss();
        }
    }

    /**
     * Create and display a new instance of the signature capture dialog fragment.
     *
     */
    public static void present(final FragmentManager fragmentManager, Signature signature) {
        SignatureCaptureFragment fragment = new SignatureCaptureFragment();
        // No name is stored, so getTypedName returns null and the sheet opens with submit
        // disabled.
        fragment.setSafeArguments(SignatureCaptureFragment.createArguments(signature));
        fragment.show(fragmentManager, TAG);
    }

    public static void presentWithName(final FragmentManager fragmentManager,
                                       final Signature signature, final String name) {
        SignatureCaptureFragment fragment = new SignatureCaptureFragment();
        fragment.setSafeArguments(SignatureCaptureFragment.createArgumentsWithName(signature, name));
        fragment.show(fragmentManager, TAG);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ((SkyNowApp) context.getApplicationContext()).getAppComponent().injectSignatureCaptureFragment(this);
        final Fragment parent = getParentFragment();
        if (parent instanceof ParamListener) {
            this.listener = (ParamListener) parent;
        } else if (context instanceof ParamListener) {
            this.listener = (ParamListener) context;
        } else {
            // A missing listener is logged and the sheet is dismissed, instead of throwing as the
            // other sheets here do.
            Logger.error("wrong configuration");
            dismiss();
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, ResourceIdsMain.toolbar, container, false);
        binding.setItem(this.sessionProvider.get());
        binding.templateBinding.setPositiveButtonColor(this.sessionProvider.get().getPositiveButtonColor());
        binding.templateBinding.setPositiveButtonTextColor(this.sessionProvider.get().getButtonTextPositive());
        binding.signatureView.setSignatureColor(this.sessionProvider.get().getTitleTextColor());
        binding.backButton.setVisibility(View.GONE);

        // Replaces the submit label only when the store is available; otherwise the layout's own
        // text remains.
        if (propertiesProvider.get() != null) {
            binding.templateBinding.submitButton.setText(propertiesProvider.get().getUiWritebackSubmitLabel());
        }
        // Submit starts disabled until the user draws a stroke or a typed name is present.
        binding.templateBinding.submitButton.setEnabled(false);

        binding.icon.setColorFilter(ColorUtils2.withOpacity(this.sessionProvider.get().getIconColor(), 0.25f));
        binding.icon.setOnClickListener(this::onClearClicked);
        binding.icon.setEnabled(false);

        binding.templateBinding.submitButton.setOnClickListener(this::onSubmitClicked);
        binding.addIcon.setOnClickListener(this::onTypeNameClicked);

        binding.signatureView.setFileVault(fileVault);
        binding.signatureView.setSignatureViewListener(this::onSignatureChanged);

        // A name typed in SignatureDialogFragment is shown and enables both submit and clear
        // without any drawing.
        if (getTypedName() != null) {
            binding.titleView.setVisibility(View.VISIBLE);
            binding.titleView.setText(getTypedName());
            binding.icon.setEnabled(true);
            binding.templateBinding.submitButton.setEnabled(true);
        }

        // The restored flags are applied last, so after recreation they override both the defaults
        // and the typed-name setup above.
        if (savedInstanceState != null) {
            binding.templateBinding.submitButton.setEnabled(savedInstanceState.getBoolean(ARG_SUBMIT_ENABLED));
            binding.icon.setEnabled(savedInstanceState.getBoolean(ARG_CLEAR_ENABLED));
        }

        return binding.getRoot();
    }

    @Override
    public void onSaveInstanceState(@NonNull final Bundle outState) {

        // Skips saving when there is no view, because the flags are read from the bound views.
        if (getView() != null) {
            outState.putBoolean(ARG_SUBMIT_ENABLED, binding.templateBinding.submitButton.isEnabled());
            outState.putBoolean(ARG_CLEAR_ENABLED, binding.icon.isEnabled());
        }

        super.onSaveInstanceState(outState);
    }

}
