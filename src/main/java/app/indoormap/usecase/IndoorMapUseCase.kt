package app.indoormap.usecase

import app.indoormap.repository.IndoorMapRepository
import obrelia.NotificationSettings as MobileCardsPropertyProvider

/**
 * The indoor map's document work: reads custom map templates and floor lists through the
 * repository, with the mobile cards' properties beside it.
 */
class IndoorMapUseCase(
    private val indoorMapRepository: IndoorMapRepository,
    private val mobileCardsPropertyProvider: MobileCardsPropertyProvider,
)
