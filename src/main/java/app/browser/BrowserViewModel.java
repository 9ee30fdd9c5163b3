package app.browser;

import androidx.lifecycle.ViewModel;

/**
 * The in-app browser screen's view model, bound as the progress layout's progress state
 * (ProgressBinding4).
 */
public class BrowserViewModel extends ViewModel {
}
