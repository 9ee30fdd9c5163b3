package callback

/**
 * Callback a video view is given by the screen that hosts it.
 */
interface VideoCallback
