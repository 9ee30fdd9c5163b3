/*
 * Hands out a new AppModule on each get, through one shared factory that is created lazily.
 */
package app.ui.components;

import dagger.internal.Factory;

/**
 * A factory for creating AppModule objects.
 */
public final class ServiceFactory implements Factory<AppModule> {

	public static ServiceFactory getInstance() {
		return InstanceHolder.instance;
	}

	public static AppModule newService() {
		return new AppModule();
	}

	@Override
	public AppModule get() {
		return newService();
	}

	/**
	 * This holder class is initialized on the first getInstance call, which the JVM does exactly
	 * once.
	 */
	private static final class InstanceHolder {
		static final ServiceFactory instance = new ServiceFactory();
	}
}
