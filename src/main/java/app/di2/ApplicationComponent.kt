/*
 * Declares the app-wide injection surface: injection into the SkyNowApp application through
 * AndroidInjector, member-injection methods for fragments, views and helpers that receive
 * dependencies after creation, and getters that hand out shared objects directly. One instance is
 * built by AppInitializer through ApplicationComponentFactory from the other feature components
 * and kept in the companion's globalComponent. Callers reach that instance and pass themselves to
 * the matching inject method, or call a getter.
 */
package app.di2

import android.app.Application
import app.homepage.ActionSheetFragment
import app.barcode.BarcodeComponent
import app.datetime.DateTimeComponent
import ui.signature.AcknowledgeDialogFragment
import ui.signature.SignatureCaptureFragment
import ui.signature.TextInputDialogFragment
import app.firebase.FirebaseComponent
import app.velnoria.VelnoRiaDialogFragment
import app.mam.MamComponent
import app.model.ThemeColors
import app.injection.debug.MoreActionsBottomSheetFragment
import app.quickactions.QuickActionsFragment
import signature.ParameterInputDialogFragment
import signature.ParameterNameSignatureBottomSheetFragment
import signature.SignatureDialogFragment
import com.zennetec.mobilesky.utils.SnackbarHelper
import app.theming.ThemingComponent
import com.zennetec.nowchat.viewmodel.ViewModelFactory
import app.workmanager.WorkManagerComponent
import com.zennetec.mobilesky.SkyNowApp
import com.zennetec.mobilesky.indoorMap.presentation.lorraVel.IndoorMapLorraVelFragment
import com.zennetec.mobilesky.ui.cabrillo.AuthenticatedWebView
import com.zennetec.mobilesky.ui.cabrillo.PreLoginWebView
import com.zennetec.mobilesky.ui.core.mentions.MentionsEditText
import com.zennetec.mobilesky.ui.core.views.CornerOfflineCloudView
import com.zennetec.mobilesky.ui.core.views.PlayVideoView
import com.zennetec.mobilesky.ui.documents.templates.activitystream.AttachmentOptionsFragment
import com.zennetec.mobilesky.ui.documents.templates.activitystream.DownloadFileView
import com.zennetec.mobilesky.ui.documents.templates.activitystream.VideoPreviewView
import com.zennetec.mobilesky.ui.documents.templates.chart.bar.BarChartViewerView
import com.zennetec.mobilesky.ui.documents.templates.chart.line.LineChartViewerView
import com.zennetec.mobilesky.ui.offline.BannerMessageView
import com.zennetec.mobilesky.ui.params.input.list.ParamsSearchView
import com.zennetec.mobilesky.ui.pin.view.PinKeyboardView
import com.zennetec.mobilesky.utils.ActionManager
import com.zennetec.mobilesky.utils.OfflineAttachmentResolver
import com.zennetec.mobilesky.ui.search.SourceButtonsSheet
import com.zennetec.mobilesky.ui.environments.EnvironmentFragment
import com.zennetec.mobilesky.ui.environments.EnvironmentAdvancedSettingsBottomSheetFragment
import dagger.android.AndroidInjector

/**
 * Extending AndroidInjector<SkyNowApp> adds an inject method for the application object alongside
 * the methods declared here.
 */
interface ApplicationComponent : AndroidInjector<SkyNowApp> {

    fun injectEnvironmentsFragment(fragment: EnvironmentFragment)
    fun injectAuthenticatedWebView(authenticatedWebView: AuthenticatedWebView)

    fun injectPreLoginWebView(preLoginWebView: PreLoginWebView)

    fun injectMentionsEditText(mentionsEditText: MentionsEditText)
    fun injectDownloadFile(dfv: DownloadFileView)

    fun injectVideoPreview(vpv: VideoPreviewView)
    fun injectPlayVideoView(pvv: PlayVideoView)

    fun injectOfflineCloudView(view: CornerOfflineCloudView)

    fun injectSourcesBottomSheet(sourcesBottomFragment: SourceButtonsSheet)
    /**
     * Several methods share the name inject and are told apart only by parameter type, so adding
     * another overload for a type already covered will not compile.
     */
    fun inject(fragment: VelnoRiaDialogFragment)
    fun injectTextInputDialogFragment(credentialsBottomSheetDialogFragment: TextInputDialogFragment)
    fun injectAcknowledgeDialogFragment(acknowledgementBottomSheetDialogFragment: AcknowledgeDialogFragment)
    fun inject(singleSignatureBottomSheetFragment: ParameterInputDialogFragment)
    fun inject(parameterSignatureBottomSheetFragment: SignatureDialogFragment)
    fun inject(parameterSignatureBottomSheetFragment: ParameterNameSignatureBottomSheetFragment)
    fun injectSignatureCaptureFragment(signBottomSheetDialogFragment: SignatureCaptureFragment)
    fun injectEnvironmentAdvancedSettingsSheet(environmentAdvancedSettingsBottomSheetFragment: EnvironmentAdvancedSettingsBottomSheetFragment)
    fun injectParamsSearchView(view: ParamsSearchView)
    fun injectBarChartViewer(view: BarChartViewerView)
    fun injectLineChartViewer(view: LineChartViewerView)

    fun injectQuickActionsFragment(quickActionsFragment: QuickActionsFragment)
    fun injectBannerMessageView(oiv: BannerMessageView)

    fun injectAttachmentOptions(attachmentOptionsFragment: AttachmentOptionsFragment)

    fun injectActionManager(actionManager: ActionManager)

    fun injectPinKeyboardView(view: PinKeyboardView)

    fun inject(absdf: ActionSheetFragment)
    /**
     * This ActionSheetFragment is a different class from the imported app.homepage one; the
     * qualified name keeps the two overloads distinct.
     */
    fun inject(fragment: viewmodel.ActionSheetFragment)

    fun injectMoreActionsFragment(fragment: MoreActionsBottomSheetFragment)
    fun injectLorraVel(fragment: IndoorMapLorraVelFragment)

    /**
     * Getter names do not match what they return: getSessionStore yields a SnackbarHelper and
     * getDataStore a ViewModelFactory, so go by the return types.
     */
    fun getSessionStore(): SnackbarHelper
    fun getDataStore(): ViewModelFactory
    /**
     * Returns a Provider rather than a ThemeColors, so a caller can call get() at the moment it
     * needs colours instead of holding one object fetched earlier.
     */
    fun getProvider(): javax.inject.Provider<ThemeColors>
    fun offlineAttachmentResolver(): OfflineAttachmentResolver
    fun getSnackbarDecorator(): com.zennetec.mobilesky.utils.SnackbarDecorator
    fun getOfflineModeManager(): app.res.OfflineModeManager

    companion object {
        /**
         * JvmStatic exposes a static getter to Java callers; since the property is lateinit,
         * reading it before AppInitializer.initialize assigns it throws
         * UninitializedPropertyAccessException.
         */
        @get:JvmStatic
        lateinit var globalComponent: ApplicationComponent
    }

    /**
     * The parameter names match the named arguments AppInitializer passes; applicationMAMComponent
     * receives the GlobalComponent instance.
     */
    interface ApplicationComponentFactory {
        fun create(
            application: Application,
            themingComponent: ThemingComponent,
            barcodeComponent: BarcodeComponent,
            firebaseComponent: FirebaseComponent,
            mamComponent: MamComponent,
            workManagerComponent: WorkManagerComponent,
            dateTimeComponent: DateTimeComponent,
            applicationMAMComponent: GlobalComponent
        ): ApplicationComponent
    }
}
