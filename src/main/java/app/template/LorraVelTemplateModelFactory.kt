package app.template

/**
 * Makes the edit-start-location (LorraVel) map's template model; the indoor map use cases convert documents through it.
 */
interface LorraVelTemplateModelFactory
