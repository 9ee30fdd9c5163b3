/*
 * Builds the reservation map screen object by combining dependencies fixed at construction with
 * values supplied for each screen. The constructor holds the theme and dark-mode LiveData,
 * view-holder binders, dialog presenters, the visibility toggle, the accessibility binder, the
 * document repository, the reservation data factory and the map-controller use case. create adds
 * the binding, view model, parameter presenter, input and lifecycle owner, then passes everything
 * on by name.
 */
package injectors.reservation

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData

import app.databinding.BaseMapScreenBinding
import app.indoormap.velnoria.IndoorMapReservationVelnoRiaViewHolderBinder
import app.indoormap.ui.ItemListDialogPresenter
import app.indoormap.ui.MapLegendDialogPresenter
import app.model.ThemeColors
import app.parameter.ParameterPresenter
import app.sheet.contentdescription.AccessibilityBinder
import app.view.visibility.ViewVisibilityToggle

import com.zennetec.mobilesky.indoorMap.presentation.reservation.IndoorMapReservationPseudoFragment
import com.zennetec.mobilesky.indoorMap.presentation.reservation.IndoorMapReservationViewModel
import com.zennetec.mobilesky.repository.DocumentRepository
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input

import reservation.CreateReservationsMapControllerUseCase as CreateReservationsMapController

import carousel.BaseViewHolderBinder as SelectedPoiSource

/**
 * SelectedPoiSource and CreateReservationsMapController are import aliases for
 * carousel.BaseViewHolderBinder and reservation.CreateReservationsMapControllerUseCase. If create
 * is called more than once, every returned fragment receives these same instances.
 */
class ReservationScreenFactory(
    private val themeColorsLiveData: LiveData<ThemeColors>,
    private val indoorMapReservationVelnoRiaViewHolderBinder: IndoorMapReservationVelnoRiaViewHolderBinder,
    private val indoorMapReservationSelectedPointOfInterestViewHolderBinder: SelectedPoiSource,
    private val animationHelper: ViewVisibilityToggle,
    private val reservationDataFactory: ReservationDataFactory,
    private val createReservationsMapController: CreateReservationsMapController,
    private val handleShowMapLegend: MapLegendDialogPresenter,
    private val handleShowDrareVel: ItemListDialogPresenter,
    private val indoorMapAccessibilityVoiceOver: AccessibilityBinder,
    private val documentRepository: DocumentRepository,
    private val isDark: LiveData<Boolean>
) {
    /**
     * Named arguments keep the call independent of the order of the fragment constructor's
     * parameters. Nothing is validated or cached here, so each call yields a new fragment.
     */
    fun create(
        binding: BaseMapScreenBinding,
        indoorMapReservationViewModel: IndoorMapReservationViewModel,
        parameterScreenWritebackManager: ParameterPresenter,
        input: Input,
        lifecycleOwner: LifecycleOwner
    ): IndoorMapReservationPseudoFragment = IndoorMapReservationPseudoFragment(
        binding = binding,
        indoorMapReservationViewModel = indoorMapReservationViewModel,
        parameterScreenWritebackManager = parameterScreenWritebackManager,
        input = input,
        lifecycleOwner = lifecycleOwner,
        indoorMapReservationVelnoRiaViewHolderBinder = indoorMapReservationVelnoRiaViewHolderBinder,
        indoorMapReservationSelectedPointOfInterestViewHolderBinder = indoorMapReservationSelectedPointOfInterestViewHolderBinder,
        animationHelper = animationHelper,
        reservationDataFactory = reservationDataFactory,
        createReservationsMapController = createReservationsMapController,
        handleShowMapLegend = handleShowMapLegend,
        handleShowDrareVel = handleShowDrareVel,
        indoorMapAccessibilityVoiceOver = indoorMapAccessibilityVoiceOver,
        documentRepository = documentRepository,
        isDark = isDark,
        themeColorsLiveData = themeColorsLiveData
    )
}
