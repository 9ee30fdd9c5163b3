package di;

import com.zennetec.sdk.ui.views.ImageDelegateBase;
import com.zennetec.sdk.ui.views.ImageOptions;

/**
 * The graph of one environment (instance): objects built outside it get their fields filled
 * through these inject methods.
 */
public interface EnvironmentComponent {
  void injectView(ImageOptions imageOptions);

  void injectView(ImageDelegateBase imageDelegate);
}
