package com.zennetec.sdk.rest.models.application.report.documents.templates;

import android.os.Parcel;

import org.parceler.IdentityCollection;

/**
 * TemplateModel is an interface, so a template held as a TemplateModel is written with the
 * wrapper of its own class (see TemplateModelConverter). The identity map is not used: a
 * template is written whole each time.
 */
public final class TemplateModel$$Parcelable {

  private static final TemplateModelConverter CONVERTER = new TemplateModelConverter();

  private TemplateModel$$Parcelable() {
  }

  public static TemplateModel read(Parcel parcel, IdentityCollection identityMap) {
    return CONVERTER.fromParcel(parcel);
  }

  public static void write(TemplateModel templateModel, Parcel parcel, int flags, IdentityCollection identityMap) {
    CONVERTER.toParcel(templateModel, parcel);
  }
}
