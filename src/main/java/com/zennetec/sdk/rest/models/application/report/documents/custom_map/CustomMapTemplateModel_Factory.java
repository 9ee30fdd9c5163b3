/*
 * Supplies CustomMapTemplateModel instances to Dagger: create returns one shared factory kept in a
 * lazily loaded holder class, while get and newInstance build a new model on every call.
 */
package com.zennetec.sdk.rest.models.application.report.documents.custom_map;

import dagger.internal.Factory;

public final class CustomMapTemplateModel_Factory implements Factory<CustomMapTemplateModel> {

  @Override
  public CustomMapTemplateModel get() {
    return newInstance();
  }

  public static CustomMapTemplateModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CustomMapTemplateModel newInstance() {
    return new CustomMapTemplateModel();
  }

  private static final class InstanceHolder {
    static final CustomMapTemplateModel_Factory INSTANCE =
        new CustomMapTemplateModel_Factory();
  }
}
