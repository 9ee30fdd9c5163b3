package com.zennetec.mobilesky.ui.params;

import alerts.AlertTextFormatter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.activity.OnBackPressedCallback;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.res.IdResources;
import app.res.LayoutResources;
import app.res.OfflineModeManager;
import app.res.StringResources;

import app.ui3.ServiceNowActivity;

import com.zennetec.mobilesky.SkyNowApp;
import com.zennetec.mobilesky.ui.dynamic_menu.core.FragmentStackManager;
import com.zennetec.mobilesky.ui.dynamic_menu.core.TabBarViewModel;
import com.zennetec.mobilesky.ui.dynamic_menu.core.destination.DestinationScreen;
import com.zennetec.mobilesky.ui.params.input.image.SignatureFragment;
import com.zennetec.mobilesky.utils.ActionManager;
import com.zennetec.mobilesky.utils.ActivityResultData;
import com.zennetec.mobilesky.utils.CustomSnackbar;
import com.zennetec.mobilesky.utils.SnackbarHelper;
import com.zennetec.sdk.SecurityPolicy;
import com.zennetec.sdk.analytics.AppseeAnalyticsTracker;
import com.zennetec.sdk.offline.OutboxItem;
import com.zennetec.sdk.rest.models.actions.AlertModel;
import com.zennetec.sdk.rest.models.application.report.params.field.ParamFieldModel;
import com.zennetec.sdk.rest.models.application.report.params.policies.PolicyModel;
import com.zennetec.sdk.rest.models.application.report.params.policies.operand.Operand;
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue;
import com.zennetec.sdk.rest.models.general.Redirection;
import com.zennetec.sdk.rest.responces.AlertResponse;

import app.databinding.CoordinatorBinding;

import app.logging.Logs;

import kotlin.Unit;

import com.zennetec.nowchat.viewmodel.ViewModelFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Provider;

import app.listpicker.ListPickerFragment;
import app.listpicker.ParamListFragment;

import logging.Logger;

import app.model.ThemeColors;
import app.model.ThemedActivityHelper;

import org.parceler.Parcels;

import ui.paramedit.ParamEditFragment;

import results.UiEvent;

import app.offline4.TabStateHolder;

import viewmodel.ActionConfirmDialogFragment;

public class ParamsActivity extends ServiceNowActivity implements ParamsHostActivity,
        ActionConfirmDialogFragment.Listener,
        ActionManager.ActionResultListener {

    /**
     * Set once in setupWriteBack and then used to pick the tracking in showFragmentFor and the
     * submit path in submitResult.
     */
    private boolean isWriteBack;
    private ReportParamsViewModel paramsViewModel;
    /**
     * Created only for write-back or outbox launches, in setupWriteBack.
     */
    private ActionManager actionManager;
    private CoordinatorBinding binding;
    @Inject SecurityPolicy windowHelper;
    @Inject ViewModelFactory viewModelFactory;
    @Inject ThemedActivityHelper sessionHelper;
    @Inject TabBarViewModel dynamicMenuController;
    @Inject TabStateHolder paramsRepository;
    @Inject Provider<AppseeAnalyticsTracker> analyticsTracker;
    @Inject AlertTextFormatter alertFormatter;
    @Inject OfflineModeManager userSession;
    @Inject Provider<ThemeColors> messageProvider;

    /**
     * Enabled or disabled by updateBackCallback after each fragment change. While enabled, back
     * presses go to the view model's navigateBack.
     */
    OnBackPressedCallback backPressedCallback = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
            paramsViewModel.navigateBack();
        }
    };

    public static List<ParamValue<?>> getResultParamValues(Intent intent) {
        // Reads the list that submitResult wrapped under "resultParamValues".
        return ParamValue.unwrapParcelList(intent.getParcelableExtra("resultParamValues"));
    }

    private Bundle getBundleArguments() {
        // Every getter below re-fetches the bundle through this key. A missing key throws, while a
        // key the cache no longer holds yields null, which closeIfBundleMissing handles.
        String bundleCacheKey = getIntent().getStringExtra("bundle_cache_key");
        if (bundleCacheKey != null) {
            return SkyNowApp.getUtils().get(bundleCacheKey);
        } else {
            Logger.e("No extras provided via a bundle cache key");
            throw new RuntimeException("Must provide a bundle to ParamsActivity " +
                    "via the makeSafeArguments() method.");
        }
    }

    private Map<String, Operand> getSymbolsMap() {
        Bundle bundle = getBundleArguments();
        // Values are stored wrapped by Parceler and must be unwrapped, not cast.
        return Parcels.unwrap(bundle.getParcelable("symbolsMap"));
    }

    public static boolean hasResultKeyObject(Intent intent) {
        // Only the plain-mode path of submitResult puts this extra.
        return intent.hasExtra("resultKeyObject");
    }

    private void setupWriteBack() {
        // The assignment stores the write-back flag even when it is false. Outbox launches also
        // get an ActionManager and a submitAction call, but keep isWriteBack false.
        if ((isWriteBack = isWriteBackAction()) || getOutboxId() != 0) {
            actionManager = new ActionManager(this, this);
            paramsViewModel.submitAction(getPreviousDocumentId(),
                    getDocumentParamValues(), getDocumentContext(), actionManager);
        }
    }

    private void initViewModel() {
        paramsViewModel = new ViewModelProvider(this, viewModelFactory)
                .get(ReportParamsViewModel.class);
        // Bundle.getInt returns 0 for a missing key, so 0 means not an outbox launch. Outbox
        // launches load their own fields, while every other launch passes the cached fields,
        // values, policies and symbols.
        if (getOutboxId() != 0) {
            paramsViewModel.loadOutboxItem(getOutboxId(), getScreenTitle());
        } else {
            paramsViewModel.initParams(getParamFields(), getParamValues(),
                    getPolicies(), getSymbolsMap(), getRequestContext(),
                    getScreenTitle(), getFormId(), getRedirection());
        }
    }

    /**
     * The Unit argument only matches the close-signal observer, and any emission finishes the
     * activity.
     */
    private void closeScreen(Unit signal) {
        finish();
    }

    private void onFragmentShown() {
        // Runs once the fragment transaction is applied, so screen tracking and the back-callback
        // state reflect the fragment actually shown.
        paramsViewModel.trackScreenViews();
        updateBackCallback();
    }

    public static Bundle wrapCacheBundle(Bundle bundle) {
        // Stores the bundle in the cache and returns extras holding only its key, which
        // getBundleArguments later uses to look it up.
        Bundle extras = new Bundle();
        extras.putString("bundle_cache_key", SkyNowApp.getUtils().save(bundle));
        return extras;
    }

    private void observeViewModel() {
        // Each screen emission replaces the fragment in the container, and each close signal
        // finishes the activity.
        paramsViewModel.getScreenState().observe(this, screen -> showFragmentFor(screen));
        paramsViewModel.getCloseSignal().observe(this, (signal) -> closeScreen(signal));
    }

    private void showFragment(Fragment fragment, String tag) {
        getSupportFragmentManager()
                .beginTransaction()
                .replace(IdResources.fragment_container, fragment, tag)
                .runOnCommit(() -> onFragmentShown())
                .commit();
    }

    private void showAlerts(List<AlertModel> alerts, boolean isResultBlocking) {
        // An empty list gives an empty message, and so the generic error snackbar.
        boolean hasAlerts = alerts.size() != 0;

        String errorMessage = hasAlerts
                ? alertFormatter.formatAlerts(alerts)
                : "";

        // Any empty message, including one the formatter returns for a non-empty list, falls back
        // to the generic error text. Otherwise the ActionManager builds a snackbar from the
        // alerts.
        CustomSnackbar errorSnackbar = TextUtils.isEmpty(errorMessage)
                ? SnackbarHelper.createErrorSnackbar(getString(StringResources.generic_error), messageProvider.get())
                : actionManager.buildAlertSnackbar(alerts, errorMessage, true, isResultBlocking);
        showSnackbar(errorSnackbar);
    }

    private void showFragmentFor(ParamsScreen screen) {
        // In write-back mode the key object is a WriteBackAction, and every screen change records
        // an event with that action's id and name.
        if (isWriteBack) {
            String actionId = ((ActionManager.WriteBackAction) getKeyObject()).getActionMetadata().getId();
            String actionName = ((ActionManager.WriteBackAction) getKeyObject()).getActionMetadata().getName();
            paramsViewModel.trackEvent(actionId, actionName);
        }

        Fragment fragment = null;
        String tag = null;
        switch (screen) {
            case PARAMS_FRAGMENT:
                tag = ParamsFragment.TAG;
                // Reuses a fragment already registered under this tag instead of building a new
                // one, and the same lookup-or-create pattern repeats for each screen.
                fragment = getSupportFragmentManager().findFragmentByTag(tag);
                if (fragment == null) {
                    fragment = ParamsFragment.newInstance();
                }
                break;
            case PARAMS_MULTI_ENTRY_FRAGMENT:
                tag = MultiEntryFragment.TAG;
                fragment = getSupportFragmentManager().findFragmentByTag(tag);
                if (fragment == null) {
                    fragment = MultiEntryFragment.newInstance();
                }
                break;
            case PARAMS_MULTI_ENTRY_REVIEW_FRAGMENT:
                tag = ParamsMultiEntryReviewFragment.TAG;
                fragment = getSupportFragmentManager().findFragmentByTag(tag);
                if (fragment == null) {
                    fragment = ParamsMultiEntryReviewFragment.newInstance();
                }
                break;

            case PARAM_INPUT_LIST_FRAGMENT:
                tag = ParamListFragment.TAG;
                fragment = getSupportFragmentManager().findFragmentByTag(tag);
                if (fragment == null) {
                    fragment = ParamListFragment.newInstance();
                }
                break;
            case PARAM_INPUT_SEARCH_LIST_FRAGMENT:
                tag = ListPickerFragment.TAG;
                fragment = getSupportFragmentManager().findFragmentByTag(tag);
                if (fragment == null) {
                    fragment = ListPickerFragment.newInstance();
                }
                break;
            case PARAM_INPUT_EDIT_TEXT_FRAGMENT:
                tag = ParamEditFragment.TAG;
                fragment = getSupportFragmentManager().findFragmentByTag(tag);
                if (fragment == null) {
                    fragment = ParamEditFragment.newInstance();
                }
                break;

            case PARAM_INPUT_SIGNATURE_FRAGMENT:
                tag = SignatureFragment.TAG;
                fragment = getSupportFragmentManager().findFragmentByTag(tag);
                if (fragment == null) {
                    fragment = SignatureFragment.newInstance();
                }
                break;
        }

        // A screen not covered by the switch leaves fragment null, and nothing is shown.
        if (fragment != null) {
            showFragment(fragment, tag);
        }
    }

    private void submitResult(List<ParamValue<?>> paramValues) {
        // Priority order: a write-back goes to ActionManager, an outbox item is resubmitted by its
        // id, and otherwise the values return to the caller.
        if (isWriteBack) {
            actionManager.onParamsConfirmed(paramValues, getKeyObject());
        } else if (getOutboxId() != 0) {
            actionManager.submitForm(getOutboxId(), paramValues, null);
        } else {
            Intent data = new Intent();
            // The plain result carries the key object, the wrapped values and the previous
            // document id, which getResultKeyObject and getResultParamValues read back.
            data.putExtra("resultKeyObject", Parcels.wrap(getKeyObject()));
            data.putExtra("resultParamValues", ParamValue.wrapParcelList(paramValues));
            data.putExtra("previous_document_id", getPreviousDocumentId());
            setResult(Activity.RESULT_OK, data);
            finish();
        }
    }

    private void returnResult(List<AlertModel> alerts, boolean isResultBlocking,
                              DestinationScreen destinationScreen, Redirection redirection,
                              boolean navigateUp) {
        // Without a params WBA uuid the result goes to the caller. With one, it is dispatched to
        // the view model under that uuid, with request code 2222, instead. The activity finishes
        // in both cases.
        String wbaUuid = getParamsWbaUuid();
        Intent intent = UiEvent.buildResultIntent(alerts, isResultBlocking, destinationScreen,
                redirection, navigateUp);
        if (wbaUuid == null) {
            setResult(Activity.RESULT_OK, intent);
        } else {
            paramsViewModel.dispatchAction(wbaUuid, new ActivityResultData(2222, intent));
        }
        finish();
    }

    private void showSnackbar(CustomSnackbar snackbar) {
        // A null snackbar is ignored.
        if (snackbar != null) {
            snackbar.makeSnackbarFor(binding.container);
        }
    }

    private void updateBackCallback() {
        // The callback is disabled on the main params screen, and on an input screen when the view
        // model's matching check is true. Example: on PARAM_INPUT_LIST_FRAGMENT with isListParam
        // true, the list clause is false and the callback is off, so back uses the dispatcher's
        // default handling; with isListParam false it stays on and back goes to navigateBack.
        ParamsScreen screen = paramsViewModel.getScreenState().getValue();
        backPressedCallback.setEnabled(screen != ParamsScreen.PARAMS_FRAGMENT &&
                (screen != ParamsScreen.PARAMS_MULTI_ENTRY_FRAGMENT || !paramsViewModel.isMultiEntrySingle()) &&
                (screen != ParamsScreen.PARAM_INPUT_LIST_FRAGMENT || !paramsViewModel.isListParam()) &&
                (screen != ParamsScreen.PARAM_INPUT_SEARCH_LIST_FRAGMENT || !paramsViewModel.isSearchListParam()) &&
                (screen != ParamsScreen.PARAM_INPUT_EDIT_TEXT_FRAGMENT || !paramsViewModel.isTextBoxParam()) &&
                (screen != ParamsScreen.PARAM_INPUT_SIGNATURE_FRAGMENT || !paramsViewModel.isSignatureParam()));
    }

    /**
     * Plain-mode launch: no write-back flag, redirection or document data, so submitResult returns
     * the values to the caller.
     */
    public static Intent newIntent(Context context, Object keyObject, String formId,
                                   String screenTitle, List<ParamFieldModel> paramFields,
                                   List<? extends ParamValue> paramValues,
                                   List<PolicyModel> policies,
                                   Map<String, Operand> symbolsMap) {
        Intent intent = new Intent(context, ParamsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("keyObject", Parcels.wrap(keyObject));
        bundle.putString("title", screenTitle);
        bundle.putString("form_id", formId);
        bundle.putParcelable("paramFields", Parcels.wrap(paramFields));
        bundle.putParcelable("paramValues", Parcels.wrap(paramValues));
        bundle.putParcelable("policies", Parcels.wrap(policies));
        bundle.putParcelable("symbolsMap", Parcels.wrap(symbolsMap));
        Bundle extras = wrapCacheBundle(bundle);
        intent.putExtras(extras);
        return intent;
    }

    /**
     * Write-back launch: sets is_write_back_action and adds the document id, values and context
     * that setupWriteBack passes to submitAction, plus the uuid that returnResult checks.
     */
    public static Intent newWriteBackIntent(Context context, String formId,
                                            String screenTitle, Object keyObject,
                                            Redirection redirection,
                                            List<ParamFieldModel> paramFields,
                                            List<? extends ParamValue> paramValues,
                                            List<PolicyModel> policies,
                                            Map<String, Operand> symbolsMap,
                                            String previousDocumentId,
                                            List<? extends ParamValue<?>> documentParamValues,
                                            String documentContext,
                                            String masterItemId,
                                            String paramsWbaUuid) {
        Intent intent = new Intent(context, ParamsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("keyObject", Parcels.wrap(keyObject));
        bundle.putString("title", screenTitle);
        bundle.putString("form_id", formId);
        bundle.putParcelable("redirection", Parcels.wrap(redirection));
        bundle.putParcelable("paramFields", Parcels.wrap(paramFields));
        bundle.putParcelable("paramValues", Parcels.wrap(paramValues));
        bundle.putParcelable("policies", Parcels.wrap(policies));
        bundle.putParcelable("symbolsMap", Parcels.wrap(symbolsMap));
        bundle.putString("previous_document_id", previousDocumentId);
        bundle.putParcelable("document_params_value",
                Parcels.wrap(documentParamValues));
        bundle.putString("document_context", documentContext);
        bundle.putString("master_item_id", masterItemId);
        bundle.putBoolean("is_write_back_action", true);
        bundle.putString("params_wba_uuid", paramsWbaUuid);

        Bundle extras = ParamsActivity.wrapCacheBundle(bundle);
        intent.putExtras(extras);
        return intent;
    }

    /**
     * Outbox launch: only the id and label are cached, and the view model loads the rest from the
     * outbox item.
     */
    public static Intent newOutboxIntent(Context context, OutboxItem item) {
        Intent intent = new Intent(context, ParamsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("outbox_id", item.getId());
        bundle.putString("title", item.getLabel());
        Bundle extras = ParamsActivity.wrapCacheBundle(bundle);
        intent.putExtras(extras);
        return intent;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // ActionManager gets the first chance at the result, and only results it does not consume
        // reach the default handling.
        if (!actionManager.onActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window policy and the content view are applied before the bundle check, so even a launch
        // that closes at once has its layout set.
        windowHelper.applyToWindow(this.getWindow());
        binding = DataBindingUtil.setContentView(this, LayoutResources.coordinator);
        binding.setItem(messageProvider.get());
        // Must run before initViewModel, whose getters would dereference a null bundle.
        if (closeIfBundleMissing()) {
            return;
        }
        // Order matters: the view model must exist before setupWriteBack calls submitAction and
        // before its LiveData are observed.
        initViewModel();
        setupWriteBack();
        observeViewModel();
        // Registered with this activity as lifecycle owner, so the dispatcher manages the callback
        // with the activity's lifecycle.
        getOnBackPressedDispatcher().addCallback(this, backPressedCallback);
    }

    private boolean closeIfBundleMissing() {
        Bundle bundle = getBundleArguments();
        // the cache may no longer hold a bundle for the given key
        if (bundle == null) {
            Logs.log("Close ParamsActivity. getSafeArguments() method returns null, " +
                    "activity without cached bundle");
            // The caller sees RESULT_CANCELED, and onCreate returns before creating the view
            // model.
            setResult(Activity.RESULT_CANCELED);
            finish();
            return true;
        }
        return false;
    }

    private String getDocumentContext() {
        Bundle bundle = getBundleArguments();
        return bundle.getString("document_context");
    }

    private List<ParamValue<?>> getDocumentParamValues() {
        Bundle bundle = getBundleArguments();
        return Parcels.unwrap(bundle.getParcelable("document_params_value"));
    }

    private String getFormId() {
        Bundle bundle = getBundleArguments();
        return bundle.getString("form_id");
    }

    private boolean isWriteBackAction() {
        Bundle bundle = getBundleArguments();
        // Defaults to false, so plain and outbox launches are not write-back.
        return bundle.getBoolean("is_write_back_action", false);
    }

    private Object getKeyObject() {
        Bundle bundle = getBundleArguments();
        return Parcels.unwrap(bundle.getParcelable("keyObject"));
    }

    private int getOutboxId() {
        Bundle bundle = getBundleArguments();
        // 0 when the key is absent, which is how non-outbox launches are detected.
        return bundle.getInt("outbox_id");
    }

    private List<ParamFieldModel> getParamFields() {
        Bundle bundle = getBundleArguments();
        return Parcels.unwrap(bundle.getParcelable("paramFields"));
    }

    private List<ParamValue<?>> getParamValues() {
        Bundle bundle = getBundleArguments();
        return Parcels.unwrap(bundle.getParcelable("paramValues"));
    }

    private List<PolicyModel> getPolicies() {
        Bundle bundle = getBundleArguments();
        return Parcels.unwrap(bundle.getParcelable("policies"));
    }

    private String getDestinationScreenName() {
        // Gives the title of the previous ALP screen in the selected tab's stack, or null when
        // there is no tab content or no such screen.
        FragmentStackManager fragmentStackManager = dynamicMenuController.getSelectedTabContent();
        if (fragmentStackManager != null) {
            DestinationScreen.AlpDestinationScreen previousScreen = fragmentStackManager.findPreviousAlpScreen();
            if (previousScreen != null) {
                return previousScreen.getTitle();
            }
        }
        return null;
    }

    private String getScreenTitle() {
        Bundle bundle = getBundleArguments();
        return bundle.getString("title");
    }

    private String getParamsWbaUuid() {
        Bundle bundle = getBundleArguments();
        return bundle.getString("params_wba_uuid");
    }

    private String getPreviousDocumentId() {
        Bundle bundle = getBundleArguments();
        return bundle.getString("previous_document_id");
    }

    private Redirection getRedirection() {
        Bundle bundle = getBundleArguments();
        return Parcels.unwrap(bundle.getParcelable("redirection"));
    }

    private String getRequestContext() {
        // Each call unwraps the redirection again, and a plain launch has none, so this yields
        // null.
        return getRedirection() != null ? getRedirection().getRequestContext() : null;
    }

    public static Object getResultKeyObject(Intent intent) {
        return Parcels.unwrap(intent.getParcelableExtra("resultKeyObject"));
    }

    @Override
    public void onParamsSubmitted() {
        // Copies all current values into a new list, which goes both into the WriteBackAction and
        // to submitResult.
        ArrayList<ParamValue<?>> paramValues = new ArrayList<>(paramsViewModel.getAllValues());
        ActionManager.WriteBackAction writeBackAction = new ActionManager.WriteBackAction(
                paramValues,
                null,
                getRedirection(),
                getPreviousDocumentId(),
                getDestinationScreenName());
        // A redirection with non-empty confirmation text shows the confirm dialog with the
        // WriteBackAction instead of submitting at once.
        if (getRedirection() != null &&
                !TextUtils.isEmpty(getRedirection().getConformationText())) {
            ActionConfirmDialogFragment.newInstance(getSupportFragmentManager(), writeBackAction);
        } else {
            submitResult(paramValues);
        }
    }

    @Override
    public void showAlertsResult(List<AlertModel> alerts, boolean isResultBlocking,
                                 DestinationScreen destinationScreen, Redirection redirection,
                                 Map<String, AlertResponse.AttachmentResponse> attachments, boolean navigateUp) {
        // Forwards to returnResult, which finishes the activity; the attachments map is not passed
        // on.
        returnResult(alerts, isResultBlocking, destinationScreen, redirection, navigateUp);
    }

    @Override
    public void onConfirmed(String category, String action, String label) {
        // The provider may yield null, in which case the confirmation is not tracked. Otherwise it
        // is tracked with the current offline state and screen type INPUT_FROM.
        AppseeAnalyticsTracker sessionListener = analyticsTracker.get();
        if (sessionListener != null) {
            sessionListener.trackConfirmation(
                    category,
                    action,
                    label,
                    userSession.isOffline(),
                    AppseeAnalyticsTracker.ScreenType.INPUT_FROM);
        }
    }

    @Override
    public void showAlertsSimple(List<AlertModel> alerts, boolean showSnackbar, boolean isResultBlocking) {
        // Shows the alerts, marks the result cancelled and leaves the activity open so the user
        // can retry. The showSnackbar flag is passed as showAlerts' blocking argument.
        showAlerts(alerts, showSnackbar);
        setResult(Activity.RESULT_CANCELED, null);
    }

    @Override
    public void onWriteBack(ActionManager.WriteBackAction writeBackAction) {
        // Submits the parameters carried by the confirmed WriteBackAction through the same
        // mode-based path as an unconfirmed submit.
        submitResult(writeBackAction.getParams());
    }
}
