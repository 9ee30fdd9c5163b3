package app.indoormap.io

/**
 * Runs the indoor map's API calls; [ApiCallHandlerImpl] carries the dispatcher they run on.
 */
interface ApiCallHandler
