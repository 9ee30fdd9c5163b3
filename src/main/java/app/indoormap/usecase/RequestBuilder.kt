package app.indoormap.usecase

import app.template.LorraVelTemplateModelFactory

/**
 * The edit-start-location (LorraVel) screen's use case: builds that screen's template through the
 * LorraVel template model factory.
 */
class RequestBuilder(
    private val lorraVelTemplateModelFactory: LorraVelTemplateModelFactory,
)
