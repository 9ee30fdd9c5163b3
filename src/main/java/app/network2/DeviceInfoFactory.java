/*
 * Supplies DeviceInfo for injection and builds a new instance on every get. The stateless factory
 * itself is one shared object kept in a lazily loaded holder class.
 */
package app.network2;

import dagger.internal.Factory;

public final class DeviceInfoFactory implements Factory<DeviceInfo> {

    private static final class DeviceInfoHolder {
        static final DeviceInfoFactory instance = new DeviceInfoFactory();
    }

    public static DeviceInfoFactory create() {
        return DeviceInfoHolder.instance;
    }

    public static DeviceInfo provideDeviceInfo() {
        return new DeviceInfo();
    }

    @Override
    public DeviceInfo get() {
        return provideDeviceInfo();
    }
}
