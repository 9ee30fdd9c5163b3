package app.template

/**
 * Makes the reservation map's template model; the indoor map use cases convert documents through it.
 */
interface ReservationTemplateModelFactory
