package injection;

import androidx.lifecycle.ViewModel;

import java.util.Map;

/**
 * Binding that wraps the class-keyed view model provider map in a ViewModelFactory.
 */
public final class ViewModelMapFactory implements ew.e_2<ViewModelFactory> {
  private final ew.k_2<Map<Class<? extends ViewModel>, vx.b<ViewModel>>> viewModelMap;

  public ViewModelMapFactory(
      ew.k_2<Map<Class<? extends ViewModel>, vx.b<ViewModel>>> viewModelMap) {
    this.viewModelMap = viewModelMap;
  }

  @Override
  public ViewModelFactory get() {
    // Fetches the map on every call, so each call yields a new ViewModelFactory.
    return provide(viewModelMap.get());
  }

  public static ViewModelMapFactory create(
      ew.k_2<Map<Class<? extends ViewModel>, vx.b<ViewModel>>> viewModelMap) {
    return new ViewModelMapFactory(viewModelMap);
  }

  /**
   * Keys are ViewModel classes; a class missing from the map has no provider in the created
   * factory.
   */
  public static ViewModelFactory provide(
      Map<Class<? extends ViewModel>, vx.b<ViewModel>> viewModelMap) {
    return new ViewModelFactory(viewModelMap);
  }
}
