/*
 * Provides the ServerPropertiesStore from RxHelpers.getSettings. The factory has no state, so one
 * shared instance serves all callers, and it is created when getInstance first loads Holder.
 */
package app.di3;

import com.zennetec.sdk.properties.ServerPropertiesStore;
import dagger.internal.Factory;

public final class PropertiesFactory implements Factory<ServerPropertiesStore> {

    private static final class Holder {
        static final PropertiesFactory INSTANCE = new PropertiesFactory();
    }

    public static PropertiesFactory getInstance() {
        return Holder.INSTANCE;
    }

    public static ServerPropertiesStore provideProperties() {
        return RxHelpers.getSettings();
    }

    @Override
    public ServerPropertiesStore get() {
        return provideProperties();
    }
}
