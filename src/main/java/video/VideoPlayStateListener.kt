package video

import callback.VideoCallback

/**
 * Listener the carousel hands to its video views; an empty object is a valid listener.
 */
interface VideoPlayStateListener : VideoCallback
