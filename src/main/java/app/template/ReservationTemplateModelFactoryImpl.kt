package app.template

import javax.inject.Inject

/**
 * The reservation template model factory that the indoor map's reservation use cases are given
 * (ReservationItemsUseCase); the interface names no member, so there is nothing more to it.
 */
class ReservationTemplateModelFactoryImpl @Inject constructor() : ReservationTemplateModelFactory
