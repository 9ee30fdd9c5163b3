package intents;

import android.content.Intent;

/**
 * Builds the intent that opens a web address outside the app; IntentFactory implements it.
 */
public interface BaseBinding {
    Intent createWebIntent(String webUrl);
}
