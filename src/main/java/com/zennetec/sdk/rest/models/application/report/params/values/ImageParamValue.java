/*
 * Holds an image parameter's value as a list of ImageData entries, each pairing a file key and
 * content type with a random id made when the entry is built. The id constructor creates the list
 * empty, addImageData extends it and getImageData returns that same list, so changes made through
 * either show up in the value itself.
 */
package com.zennetec.sdk.rest.models.application.report.params.values;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.UUID;

import org.parceler.Parcel;

@Parcel
public class ImageParamValue extends ParamValue<ArrayList<ImageParamValue.ImageData>> {

    /**
     * The no-argument constructor leaves value unset, which is why isEmpty and toString both allow
     * for a null list.
     */
    ImageParamValue() {
    }

    public ImageParamValue(String id) {
        super(id);
        this.value = new ArrayList<>();
    }

    @Override
    public ParamValue<ArrayList<ImageData>> clone() {
        ImageParamValue param = new ImageParamValue(this.id);
        // The clone gets a new list holding the same ImageData elements, so adding to the clone
        // leaves this list alone while the entries themselves stay shared.
        param.value = new ArrayList<>(this.value);
        return param;
    }

    public void addImageData(ImageData imageData) {
        // The list must be non-null here, and after setImagesData(null) this call throws
        // NullPointerException.
        this.value.add(imageData);
    }

    public List<ImageData> getImageData() {
        return this.value;
    }

    @Override
    public ParamValueType getType() {
        return ParamValueType.IMAGE;
    }

    @Override
    public boolean isEmpty() {
        return value == null || value.isEmpty();
    }


    public void setImagesData(ArrayList<ImageData> value) {
        this.value = value;
    }

    public void setParamId(String id) {
        super.setId(id);
    }

    @Override
    public String toString() {
        return value != null ? value.toString() : "";
    }

    @Parcel
    public static class ImageData {
        String fileKey;
        String contentType;

        // Random id assigned on creation
        String uniqueId;

        ImageData() {
        }

        /**
         * Each call gets a fresh uniqueId, so two ImageData built from an equal file key and
         * content type still differ in equals and hashCode.
         */
        public ImageData(String fileKey, String contentType) {
            this.fileKey = fileKey;
            this.contentType = contentType;
            this.uniqueId = "image-" + UUID.randomUUID().toString();
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof ImageData)) return false;

            ImageData imageData = (ImageData) o;

            return Objects.equals(fileKey, imageData.fileKey)
                    && Objects.equals(contentType, imageData.contentType)
                    && Objects.equals(uniqueId, imageData.uniqueId);

        }

        public String getContentType() {
            return contentType;
        }

        public String getFileKey() {
            return fileKey;
        }

        public String getUniqueId() {
            return uniqueId;
        }

        @Override
        public int hashCode() {
            return Objects.hash(fileKey, contentType, uniqueId);
        }
    }
}
