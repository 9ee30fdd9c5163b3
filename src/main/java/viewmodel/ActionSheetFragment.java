/*
 * Shows a bottom sheet of actions in one of two modes, chosen by whether the arguments hold an
 * Input. newInstance stores a list of ActionButtonModel for plain buttons; newInstanceWithInput
 * stores a list of ParameterAction, the Input and a ParameterEventHandler for comment, attachment
 * and navigation inputs. onAttach injects the fields through the application component and finds
 * the Listener, then onCreateView builds one row per entry and dims or disables rows while
 * offline. A click goes either to the handler or to the Listener, is tracked with the current
 * offline flag, and dismisses the sheet. Both cancel and dismiss notify the Listener.
 */
package viewmodel;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;

import app.action.ParameterEventHandler;
import app.databinding.ActionButtonBinding5;
import app.databinding.ActionSheetBinding;
import app.databinding.InputActionBinding;
import app.dialog.BaseBottomSheetDialogFragment;
import app.model.ThemeColors;
import app.res.OfflineModeManager;
import app.res.ResourceIds;
import app.res.ResourceIdsMain;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.zennetec.mobilesky.SkyNowApp;
import com.zennetec.mobilesky.repository.DocumentRepository;
import com.zennetec.mobilesky.ui.params.ParamValueFactory;
import com.zennetec.sdk.analytics.AppseeAnalyticsTracker;
import com.zennetec.sdk.rest.models.application.report.documents.DocumentMetadata;
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionButtonModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.RedirectionActionModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.StyleName;
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input;
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.MenuType;
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.ParameterAction;
import com.zennetec.sdk.rest.models.general.IconModel;
import com.zennetec.sdk.rest.models.general.Redirection;
import com.zennetec.sdk.utils.IconDrawables;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcels;

import javax.inject.Inject;

public class ActionSheetFragment extends BaseBottomSheetDialogFragment {
  /**
   * Held as a provider, so each tracking call fetches a tracker and skips the event when the
   * provider yields null.
   */
  @Inject javax.inject.Provider<AppseeAnalyticsTracker> analyticsProvider;
  @Inject DocumentRepository documentRepository;
  @Inject ThemeColors themeProvider;
  /**
   * The offline state is read when rows are built, to dim or disable them, and again at each
   * tracked click.
   */
  @Inject OfflineModeManager settings;
  @Inject LiveData<Boolean> darkModeEnabled;
  /**
   * Set only through the one-argument constructor; newInstance passes null. Only the comment and
   * attachment paths of handleParameterAction call it.
   */
  private ParameterEventHandler actionHandler;
  private Listener listener;

  public ActionSheetFragment() {
  }

  public ActionSheetFragment(ParameterEventHandler actionHandler) {
    this.actionHandler = actionHandler;
  }

  public interface Listener {
    void onActionSelected(@NonNull ActionModel actionModel,
                          @NonNull ActionButtonModel buttonModel);

    void onDismissed();
  }

  /**
   * Static entry point used by each input row's click listener. It forwards to the private
   * handleParameterAction on the given fragment.
   */
  public static void handleAction(ActionSheetFragment fragment, InputActionBinding actionBiding, Bundle args,
                                  ParameterAction parameterAction, ActionButtonModel actionButtonModel,
                                  Redirection redirection, String alpId, View v) {
    fragment.handleParameterAction(actionBiding, args, parameterAction, actionButtonModel, redirection, alpId, v);
  }

  /**
   * Reports an input click with no redirection type or destination id.
   */
  private void trackInputClick(String clickTarget, String labelText) {
    AppseeAnalyticsTracker analyticsTracker = analyticsProvider.get();
    if (analyticsTracker != null) {
      analyticsTracker.trackEvent(AppseeAnalyticsTracker.EventName.ACTION_INPUT_CLICK.getValue(), labelText, clickTarget, null, null, settings.isOffline());
    }
  }

  /**
   * Sends the same event name as trackInputClick but adds the redirection type and destination id.
   */
  private void trackNavigationClick(String clickTarget, String labelText, Redirection.RedirectionType type, String alpId) {
    AppseeAnalyticsTracker analyticsTracker = analyticsProvider.get();
    if (analyticsTracker != null) {
      analyticsTracker.trackEvent(AppseeAnalyticsTracker.EventName.ACTION_INPUT_CLICK.getValue(), labelText, clickTarget, type, alpId, settings.isOffline());
    }
  }

  /**
   * Only entries whose type is exactly "InputAction" get a row; others are skipped. For a
   * BUTTON-type input whose redirection has a destination, the destination document's metadata is
   * looked up, and when its parameter fields are clonable the row is built but not added to the
   * container.
   */
  private void addInputViews(ActionSheetBinding actionSheetBiding, Bundle args) {
    final List<ParameterAction> actions = new ArrayList<>(getParameterActions(args));
    for (int i = 0; i < actions.size(); i++) {
      ParameterAction action = actions.get(i);
      if (action.getType() != null && action.getType().equals("InputAction")) {
        InputActionBinding inputBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), ResourceIdsMain.input_action, actionSheetBiding.container, false);
        inputBinding.setAction(action);
        inputBinding.setThemeProvider(themeProvider);
        inputBinding.setDarkModeEnabled(darkModeEnabled);
        boolean isClonable = false;
        String alpId = "";
        ActionButtonModel buttonModel = null;
        Redirection redirection = null;
        DocumentMetadata metadata = null;

        // The attribute type is compared case-insensitively with the value of MenuType.BUTTON. A
        // missing attribute or type makes this false.
        boolean isInputButton = (action.getAttributes() != null && action.getAttributes().getType() != null) && action.getAttributes().getType().equalsIgnoreCase(MenuType.BUTTON.getValue());

        if (isInputButton) {
          if (action.getButtonModel() != null && action.getButtonModel().getActionModel() != null) {
            buttonModel = action.getButtonModel();
            redirection = ((RedirectionActionModel)buttonModel.getActionModel()).getRedirection();
            // alpId stays empty and metadata stays null unless the redirection has a destination.
            if (redirection != null && redirection.getDestination() != null) {
              alpId = redirection.getDestination().getDocumentId();
              metadata = documentRepository.getDocumentMetadata(alpId);
            }
          }
        }
        if (metadata != null) {
          isClonable = ParamValueFactory.isClonable(metadata.getParamFields());
        }

        // Final copies of the values worked out above, so the click lambda can capture them.
        final boolean inputClonable = isClonable;
        final ActionButtonModel model = buttonModel;
        final String inputAlpId = alpId;
        final Redirection inputRedirection = redirection;

        // Offline rows are drawn at alpha 0.25 instead of 1 and disabled, so they can't be
        // clicked.
        final boolean isButtonDisabled = settings.isOffline();
        inputBinding.inputView.setAlpha(isButtonDisabled ? 0.25f : 1.f);
        inputBinding.inputView.setEnabled(!isButtonDisabled);
        inputBinding.inputView.setOnClickListener(
                (v) ->
                  handleAction(this, inputBinding, args, action, model, inputRedirection, inputAlpId, v)
        );
        // The icon comes from the action's button model. It is coloured with the positive button
        // colour when created and tinted with the same colour again.
        IconModel iconModel = action.getButtonModel() != null ? action.getButtonModel().getIconModel() : null;
        if (iconModel != null) {
          Drawable icon = IconDrawables.createIconDrawable(requireContext(), iconModel,
                  requireContext().getResources().getDimensionPixelSize(ResourceIds.skynow_action_sheet_button_icon_width),
                  requireContext().getResources().getDimensionPixelSize(ResourceIds.skynow_action_sheet_button_icon_height),
                  themeProvider.getPositiveButtonColor());
          IconDrawables.tintDrawable(icon, themeProvider.getPositiveButtonColor());
          inputBinding.inputView.setCompoundDrawablesRelative(icon, null, null, null);
        }

        // A row whose destination is clonable is built but never shown.
        if (!inputClonable) {
          actionSheetBiding.container.addView(inputBinding.inputView);
        }
      }
    }
  }

  @SuppressWarnings("deprecation")
  private List<ActionButtonModel> getButtons(@NonNull Bundle args) {
    List<ActionButtonModel> buttons = Parcels.unwrap(args.getParcelable("buttons"));
    return buttons == null ? new ArrayList<>() : buttons;
  }

  @SuppressWarnings("deprecation")
  private Input getInput(@NonNull Bundle args) {
    return Parcels.unwrap(args.getParcelable("Input"));
  }

  @SuppressWarnings("deprecation")
  private List<ParameterAction> getParameterActions(@NonNull Bundle args) {
    List<ParameterAction> buttons = Parcels.unwrap(args.getParcelable("buttons"));
    return buttons == null ? new ArrayList<>() : buttons;
  }

  /**
   * Does nothing, not even dismiss, unless a listener is set and the bound action has an attribute
   * type. Comment and attachment inputs go to the handler with the stored Input. A button goes to
   * the Listener only when it has an action model and a redirection destination. Any other type
   * still dismisses the sheet.
   */
  private void handleParameterAction(InputActionBinding actionBiding, Bundle args,
                                     ParameterAction parameterAction, ActionButtonModel actionButtonModel,
                                     Redirection redirection, String alpId, View v) {
    if (listener != null && actionBiding.getAction().getAttributes() != null && actionBiding.getAction().getAttributes().getType() != null) {
      boolean isComment = actionBiding.getAction().getAttributes().getType().equalsIgnoreCase(MenuType.COMMENT.getValue());
      boolean isAttachment = actionBiding.getAction().getAttributes().getType().equalsIgnoreCase(MenuType.ATTACHMENT.getValue());
      boolean isButton = actionBiding.getAction().getAttributes().getType().equalsIgnoreCase(MenuType.BUTTON.getValue());

      if (isComment) {
        actionHandler.showCommentInput(getInput(args));
        trackInputClick(AppseeAnalyticsTracker.ClickTarget.COMMENT.getTargetName(), parameterAction.getLabel());
      } else if (isAttachment) {
        actionHandler.showInput(getInput(args));
        trackInputClick(AppseeAnalyticsTracker.ClickTarget.ATTACHMENT.getTargetName(), parameterAction.getLabel());
      } else if (isButton && actionButtonModel != null && actionButtonModel.getActionModel() != null) {
        if (redirection != null && redirection.getDestination() != null) {
          listener.onActionSelected(actionButtonModel.getActionModel(), actionButtonModel);
          Redirection.RedirectionType type = redirection.getType();
          String componentId = redirection.getDestination().getAlpId();
          // Prefers the document id found in addInputViews, and falls back to the destination's
          // alp id when that id is null or empty.
          String destinationId = (alpId != null && !alpId.isEmpty()) ? alpId : componentId;
          trackNavigationClick(AppseeAnalyticsTracker.ClickTarget.NAVIGATION.getTargetName(), parameterAction.getLabel(), type, destinationId);
        }
      }
      dismiss();
    }
  }

  /**
   * Reports the button's action model together with the button, then dismisses even when no
   * listener is set.
   */
  private void onButtonClicked(ActionButtonModel actionButtonModel, View view) {
    if (listener != null) {
      listener.onActionSelected(actionButtonModel.getActionModel(), actionButtonModel);
    }
    dismiss();
  }

  /**
   * Passes null as the handler, so only plain ActionButtonModel rows can be built.
   */
  public static ActionSheetFragment newInstance(List<ActionButtonModel> buttons) {
    ActionSheetFragment f = new ActionSheetFragment(null);
    Bundle args = new Bundle();
    args.putParcelable("buttons", Parcels.wrap(buttons));
    f.setSafeArguments(args);
    return f;
  }

  /**
   * Stores the Input next to the actions; its presence is what makes onCreateView build input
   * rows.
   */
  public static ActionSheetFragment newInstanceWithInput(List<ParameterAction> buttons, ParameterEventHandler handler, Input input) {
    ActionSheetFragment f = new ActionSheetFragment(handler);
    Bundle args = new Bundle();
    args.putParcelable("buttons", Parcels.wrap(buttons));
    args.putParcelable("Input", Parcels.wrap(input));
    f.setSafeArguments(args);
    return f;
  }

  @Override
  public void onAttach(Context context) {
    // After super, the fields are injected through the application's component. This has to happen
    // before onCreateDialog reads themeProvider and darkModeEnabled.
    super.onAttach(context);
    ((SkyNowApp)(context.getApplicationContext())).getAppComponent().inject(this);
    Fragment parent = getParentFragment();
    // The parent fragment is checked before the host context. If neither implements Listener,
    // attaching throws.
    if (parent instanceof ActionSheetFragment.Listener) {
      listener = (ActionSheetFragment.Listener)parent;
    } else if (context instanceof ActionSheetFragment.Listener) {
      listener = (ActionSheetFragment.Listener)context;
    } else {
      throw new RuntimeException("OnActionClickListener not found!");
    }
  }

  @Override
  public void onCancel(DialogInterface dialog) {
    super.onCancel(dialog);
    // Notifies the Listener on cancel as well as in onDismiss.
    if (listener != null) {
      listener.onDismissed();
    }
  }
  @NonNull
  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    BottomSheetDialog dlg = (BottomSheetDialog)super.onCreateDialog(savedInstanceState);
    // The dark mode value is read once here, so a later change does not recolour an open sheet.
    super.applyBackgroundColor(dlg, themeProvider, darkModeEnabled.getValue());
    setupShowListener(dlg);
    return dlg;
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle state) {
    final ActionSheetBinding actionSheetBiding = DataBindingUtil.inflate(inflater, ResourceIdsMain.action_sheet, container, false);
    Bundle args = getSafeArguments();

    // Any Input in the arguments selects parameter-action rows; otherwise plain button rows are
    // built.
    if (args.getParcelable("Input") != null) {
      addInputViews(actionSheetBiding, args);
    } else {
      actionSheetBiding.getRoot().setAccessibilityPaneTitle("");
      final List<ActionButtonModel> buttons = new ArrayList<>(getButtons(args));
      for (int i = 0; i < buttons.size(); i++) {
        ActionButtonModel actionButtonModel = buttons.get(i);
        ActionButtonBinding5 buttonTitleView = DataBindingUtil.inflate(LayoutInflater.from(getContext()), ResourceIdsMain.action_button, actionSheetBiding.container, false);
        buttonTitleView.setActionButton(actionButtonModel);
        buttonTitleView.setState(themeProvider);
        buttonTitleView.setEnabledData(darkModeEnabled);
        // A button without an action model counts as not available offline.
        boolean offlineAvailable = actionButtonModel.getActionModel() != null && actionButtonModel.getActionModel().isAvailableOffline();
        buttonTitleView.titleView.setOnClickListener((v) -> onButtonClicked(actionButtonModel, v));

        boolean isOffline = settings.isOffline();
        // While offline, unavailable buttons are dimmed to half opacity but stay clickable. Only
        // an action flagged unsupported offline also loses its click listener and is disabled.
        if (isOffline && !offlineAvailable) {
          buttonTitleView.titleView.setAlpha(0.5f);
          if (actionButtonModel.getActionModel().isUnsupportedOffline()) {
            buttonTitleView.titleView.setEnabled(false);
            buttonTitleView.titleView.setOnClickListener(null);
          }
        }

        IconModel iconModel = actionButtonModel.getIconModel();
        if (iconModel != null) {
          StyleName styleName = actionButtonModel.getStyleName();
          int color = themeProvider.getPositiveButtonColor();
          // Icon colour by style: DESTRUCTIVE uses the destructive colour, POSITIVE uses the
          // styled positive colour, and any other style, or none, uses the positive button colour.
          if (styleName != null) {
            switch (styleName) {
              case DESTRUCTIVE:
                color = themeProvider.getDestructiveColor();
                break;
              case POSITIVE:
                color = themeProvider.getStyledPositiveColor();
                break;
              default:
                color = themeProvider.getPositiveButtonColor();
                break;
            }
          }
          Drawable icon = IconDrawables.createIconDrawable(requireContext(), iconModel,
                  requireContext().getResources().getDimensionPixelSize(ResourceIds.skynow_action_sheet_button_icon_width),
                  requireContext().getResources().getDimensionPixelSize(ResourceIds.skynow_action_sheet_button_icon_height),
                  color);
          buttonTitleView.titleView.setCompoundDrawablesRelative(icon, null, null, null);
        }
        // Rows are added in list order, so the sheet shows the buttons in the order they were
        // passed.
        actionSheetBiding.container.addView(buttonTitleView.titleView);
      }
    }

    return actionSheetBiding.getRoot();
  }

  @Override
  public void onDismiss(DialogInterface dialog) {
    // Every dismissal reaches this method, including a cancel and the dismiss called by the click
    // handlers.
    super.onDismiss(dialog);
    if (listener != null) {
      listener.onDismissed();
    }
  }
}
