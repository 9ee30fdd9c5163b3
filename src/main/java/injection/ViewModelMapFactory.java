/*
 * Builds the ViewModelFactory from a map of ViewModel classes to providers. get() resolves the map
 * provider and passes the map straight to the ViewModelFactory constructor, with no module call or
 * null check.
 */
package injection;

import androidx.lifecycle.ViewModel;

import com.zennetec.nowchat.viewmodel.ViewModelFactory;

import java.util.Map;

public final class ViewModelMapFactory implements dagger.internal.Factory<ViewModelFactory> {
  /**
   * The map values are providers, so a view model is created only when a provider's get is called,
   * not when the map is built.
   */
  private final dagger.internal.Provider<Map<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>>> viewModelMap;

  public ViewModelMapFactory(
      dagger.internal.Provider<Map<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>>> viewModelMap) {
    this.viewModelMap = viewModelMap;
  }

  @Override
  public ViewModelFactory get() {
    return provide(viewModelMap.get());
  }

  public static ViewModelMapFactory create(
      dagger.internal.Provider<Map<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>>> viewModelMap) {
    return new ViewModelMapFactory(viewModelMap);
  }

  public static ViewModelFactory provide(
      Map<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>> viewModelMap) {
    return new ViewModelFactory(viewModelMap);
  }
}
