package com.zennetec.sdk.rest.models.application.report.documents.templates;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelConverter;
import org.parceler.Parcels;

/**
 * Writes a template of any class through its own Parceler wrapper, so that it reads back as the
 * same class.
 */
public class TemplateModelConverter implements ParcelConverter<TemplateModel> {

  @Override
  public void toParcel(TemplateModel input, Parcel parcel) {
    parcel.writeParcelable(input == null ? null : Parcels.wrap(input), 0);
  }

  @Override
  public TemplateModel fromParcel(Parcel parcel) {
    Parcelable wrapped = parcel.readParcelable(TemplateModelConverter.class.getClassLoader());
    return wrapped == null ? null : (TemplateModel) Parcels.unwrap(wrapped);
  }
}
