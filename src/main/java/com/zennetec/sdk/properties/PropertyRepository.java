package com.zennetec.sdk.properties;

/**
 * The instance's properties as the session holds them (AppModule.providePropertyRepository, from EnvironmentManager.getPropertyRepository). No caller reads a member of it yet.
 */
public interface PropertyRepository {
}
