/*
 * Wraps one Player built at construction from a canvas model and a state listener, forwarding
 * stop, volume and release calls to it after a null check.
 */
package app.media;

import app.canvas.CanvasModel;
import app.player.Player;
import app.player.PlayerEvents;

public class MediaController2 {
    private Player player;

    public MediaController2(CanvasModel canvasModel, PlayerEvents.Listener mediaStateListener) {
        player = new Player(canvasModel, mediaStateListener);
    }

    public void release() {
        if (player != null) {
            // The player is stopped before its resources are released.
            player.stop();
            player.release();
        }
    }

    public void stop() {
        if (player != null) {
            player.stop();
        }
    }

    public void setVolume(float drawableVolume) {
        if (player != null) {
            // The volume is forwarded unchanged; no range check is done here.
            player.setVolume(drawableVolume);
        }
    }
}
