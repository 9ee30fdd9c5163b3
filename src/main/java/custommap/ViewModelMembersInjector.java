/*
 * Sets the two injected fields of ParameterMapFragment directly: the theme colour LiveData and the
 * view model factory. The fragment must expose both as fields reachable from this package.
 */
package custommap;

import androidx.lifecycle.LiveData;
import app.model.ThemeColors;
import dagger.MembersInjector;
import com.zennetec.nowchat.viewmodel.ViewModelFactory;

public final class ViewModelMembersInjector {
    public static void injectLiveData(ParameterMapFragment instance, LiveData<ThemeColors> liveData) {
        instance.themeColorsLiveData = liveData;
    }

    public static void injectCallbacks(ParameterMapFragment instance, ViewModelFactory viewModelProvider) {
        instance.viewModelFactory = viewModelProvider;
    }
}
