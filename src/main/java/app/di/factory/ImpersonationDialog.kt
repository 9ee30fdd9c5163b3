/*
 * Shows a bottom sheet with two actions: starting an impersonation by opening a user list screen,
 * and ending the current impersonation through the view model. On Android 12 (API 31) and above,
 * the sheet first checks that exact alarms may be scheduled before opening the list. If they may
 * not, a non-cancelable alert offers to open the permission settings instead. Ending runs in
 * ImpersonationViewModel, and setUpView observes its resultLiveData: success sends a logout log,
 * logs out with the impersonation reason and closes the sheet, while failure shows an error
 * snackbar. The injected fields must be set before onCreateView, because setUpView reads them.
 */
package app.di.factory

import android.app.AlarmManager
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import app.databinding.TitleSubtitleBinding
import dialogs.DialogHelper
import app.feedback.Severity
import app.logging.RemoteLogSender
import app.model.applyDialogBackground
import app.model.applyPrimaryButtonColors
import app.model.setThemedTitle
import app.model.ThemeColors
import app.res.ResourceIds2
import app.res.ResourceIdsMain
import app.ui.components.SettingsLauncher
import app.ui.components.getDynamicMenuHost
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zennetec.mobilesky.utils.CustomSnackbar
import com.zennetec.sdk.EnvironmentManager
import com.zennetec.sdk.auth.InstanceSwitchReason

/**
 * Bottom sheet dialog for handling impersonation.
 * */
class ImpersonationDialog @javax.inject.Inject constructor() : BottomSheetDialogFragment() {
  /**
   * Assigned in onCreateView. Any access before that throws UninitializedPropertyAccessException.
   */
  private lateinit var binding: TitleSubtitleBinding
  lateinit var impersonationViewModel: ImpersonationViewModel

  @javax.inject.Inject
  lateinit var viewModelFactory: ViewModelProvider.Factory

  @javax.inject.Inject
  lateinit var themeColors: @JvmSuppressWildcards LiveData<ThemeColors>

  @javax.inject.Inject
  lateinit var serviceNow: EnvironmentManager

  @javax.inject.Inject
  lateinit var firebaseLogger: RemoteLogSender

  /**
   * A Provider is used so the AlarmManager is fetched only inside the click handler, and only
   * after the SDK check has passed.
   */
  @javax.inject.Inject
    lateinit var alarmManagerProvider: @JvmSuppressWildcards javax.inject.Provider<AlarmManager>

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    binding = DataBindingUtil.inflate(inflater, ResourceIdsMain.dialog_impersonation, container, false)

    setUpView()

    return binding.root
  }

  private fun setUpView() {
    // Scoped to this fragment, so the same instance, and its pending result, survives
    // configuration changes.
    impersonationViewModel = ViewModelProvider(this, viewModelFactory).get(ImpersonationViewModel::class.java)
    binding.setViewModel(impersonationViewModel)
    binding.setStateData(themeColors)
    // The binding's LiveData expressions update only once a lifecycle owner is set. The view
    // lifecycle stops updates when the view is destroyed, even if the fragment lives on.
    binding.setLifecycleOwner(viewLifecycleOwner)

    binding.impersonateButton.setOnClickListener {
      // canScheduleExactAlarms exists only from API 31. The && short-circuit ensures it is never
      // called on older devices, which go straight to the user list.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && !alarmManagerProvider.get().canScheduleExactAlarms()) {
        val alert = AlertDialog.Builder(requireContext())
          .setTitle(ResourceIds2.title_dialog_EXACT_ALARM)
          .setMessage(getString(ResourceIds2.message_dialog_EXACT_ALARM, getString(ResourceIds2.exact_alarm_message_argument)))
          .setPositiveButton(ResourceIds2.button_positive_dialog_EXACT_ALARM) { _, _ ->
            SettingsLauncher.requestExactAlarmPermission(activity)
          }
          .setNegativeButton(ResourceIds2.button_negative_dialog_EXACT_ALARM) { dialog, _ -> dialog.dismiss() }.setCancelable(false)
          .create()

        DialogHelper.prepare(alert)

        // Button colours are applied in the show listener because the dialog's buttons exist only
        // once it is shown.
        alert.setOnShowListener {
          applyPrimaryButtonColors(alert, themeColors.value)
        }


        applyDialogBackground(alert, themeColors.value)
        val title = getString(ResourceIds2.title_dialog_EXACT_ALARM)
        setThemedTitle(alert, title, themeColors.value)
        // The sheet stays open behind the alert. The user must tap the button again after granting
        // the permission.
        DialogHelper.show(alert)
      } else {
        // The sheet closes before the user list screen is pushed, and the push is skipped when
        // getDynamicMenuHost returns null.
        dismiss()
        getDynamicMenuHost()?.pushScreen(ImpersonateListFragment.createDestination())
      }
    }

    binding.endImpersonationButton.setOnClickListener {
      impersonationViewModel.endImpersonation()
    }

    // The observer is bound to the view lifecycle, so results arriving while the view is destroyed
    // are not handled until a new view observes.
    impersonationViewModel.resultLiveData.observe(viewLifecycleOwner) { result ->
      if (result.isSuccess) {
        // The log is sent before logging out, while the impersonated session is still active.
        firebaseLogger.sendLogoutLog("Impersonation ended")
        serviceNow.logoutWithReason(InstanceSwitchReason.Impersonation)
        dismiss()
      } else {
        // The snackbar is attached to the sheet's root, and the sheet stays open so the user can
        // retry.
        CustomSnackbar.makeFromRes(ResourceIds2.error_end_impersonation, Severity.ERROR, themeColors.value).makeSnackbarFor(binding.root)
      }
    }
  }
}
