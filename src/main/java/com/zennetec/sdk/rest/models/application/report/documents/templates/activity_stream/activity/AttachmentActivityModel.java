/*
 * Extends the activity model with the file details of an attachment: content type, name, size and
 * URL, all mapped from JSON by Gson. The content type alone decides isImage and isVideo. equals
 * and hashCode add these four fields to the ones ActivityModel already compares.
 */
package com.zennetec.sdk.rest.models.application.report.documents.templates.activity_stream.activity;

import android.text.TextUtils;

import com.zennetec.sdk.rest.models.general.UrlModel;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

import org.parceler.Parcel;

@Parcel
public class AttachmentActivityModel extends ActivityModel {

    @SerializedName("ContentType") String contentType;
    @SerializedName("FileName") String fileName;
    @SerializedName("FileSize") int fileSize;
    @SerializedName("AttachmentURL") UrlModel url;

    public AttachmentActivityModel() {
        super();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        // super.equals also compares the classes and the shared fields, so both checks have to
        // pass.
        if (!super.equals(o)) return false;
        AttachmentActivityModel that = (AttachmentActivityModel) o;
        return fileSize == that.fileSize &&
                Objects.equals(contentType, that.contentType) &&
                Objects.equals(fileName, that.fileName) &&
                Objects.equals(url, that.url);
    }

    public String getContentType() {
        return contentType;
    }

    public String getFileName() {
        return fileName;
    }

    public int getFileSize() {
        return fileSize;
    }

    public UrlModel getUrl() {
        // Never returns null: a missing URL gives a new empty UrlModel on each call, and that
        // object is not stored back.
        return url != null ? url : new UrlModel();
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), contentType, fileName, fileSize, url);
    }

    public boolean isImage() {
        // A plain case-sensitive substring test, so "image/png" is true and "IMAGE/PNG" is false;
        // null or empty gives false.
        return !TextUtils.isEmpty(contentType) && contentType.contains("image");
    }

    public boolean isVideo() {
        return !TextUtils.isEmpty(contentType) && contentType.contains("video");
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFileSize(int fileSize) {
        this.fileSize = fileSize;
    }

    public void setUrl(UrlModel url) {
        this.url = url;
    }

}
