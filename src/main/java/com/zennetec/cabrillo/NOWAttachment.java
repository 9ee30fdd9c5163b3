/*
 * Holds attachment metadata that Gson reads from snake_case JSON keys, and implements
 * Serializable. Its getters add two derived results: a path that falls back to one built from the
 * sys_id, and a type classified from the content type.
 */
package com.zennetec.cabrillo;

import android.content.Context;
import android.text.TextUtils;
import android.text.format.Formatter;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class NOWAttachment implements Serializable {
    public enum AttachmentType {UNKNOWN, IMAGE, ANIMATED_GIF, VIDEO}

    @SerializedName("file_name")
    private String filename;

    @SerializedName("content_type")
    private String contentType;

    @SerializedName("size_bytes")
    private long sizeBytes;

    @SerializedName("average_image_color")
    private String averageImageColor;

    /**
     * Either "path" or "attachment_path" in the JSON fills this field; in the same way,
     * "thumb_src" or "thumbnail_path" fills thumbnailPath.
     */
    @SerializedName(value = "path", alternate = {"attachment_path"})
    private String path;

    @SerializedName(value = "thumb_src", alternate = {"thumbnail_path"})
    private String thumbnailPath;

    @SerializedName("image_path")
    private String imagePath;

    @SerializedName("sys_id")
    private String sysId;

    /**
     * Boxed, so an absent height or width stays null rather than 0.
     */
    @SerializedName("image_height")
    private Integer imageHeight;

    @SerializedName("image_width")
    private Integer imageWidth;

    public String getAverageImageColor() {
        return averageImageColor;
    }

    public String getContentType() {
        return contentType;
    }

    public String getFilename() {
        return filename;
    }

    public Integer getImageHeight() {
        return imageHeight;
    }

    public String getImagePath() {
        return imagePath;
    }

    public Integer getImageWidth() {
        return imageWidth;
    }

    /**
     * TextUtils.isEmpty treats null and "" alike. A path of "" with sysId "abc" gives "abc.iix",
     * and if both are empty the result is null.
     */
    public String getPath() {
        if (!TextUtils.isEmpty(path)) {
            return path;
        } else if (!TextUtils.isEmpty(sysId)) {
            // no path given, build one from the sys_id
            return sysId + ".iix";
        } else {
            return null;
        }
    }

    public long getSizeBytes() {
        return sizeBytes;
    }

    public String getSizeFormatted(Context context) {
        return Formatter.formatShortFileSize(context,getSizeBytes());
    }

    public String getSysId() {
        return sysId;
    }

    public String getThumbnailPath() {
        return thumbnailPath;
    }

    /**
     * Order matters because "image/gif" also starts with "image", so the GIF check runs first.
     * "image/png" gives IMAGE, "video/mp4" gives VIDEO, and null or "text/plain" gives UNKNOWN.
     */
    public AttachmentType getType() {
        if (isAnimatedGif()) {
            return AttachmentType.ANIMATED_GIF;
        } else if (isImage()) {
            return AttachmentType.IMAGE;
        } else if (isVideo()) {
            return AttachmentType.VIDEO;
        }
        return AttachmentType.UNKNOWN;
    }

    /**
     * Ignores case, unlike isImage and isVideo: "IMAGE/GIF" counts as a GIF, but "IMAGE/PNG" is
     * not an image.
     */
    public boolean isAnimatedGif() {
        return contentType != null && contentType.equalsIgnoreCase("image/gif");
    }

    public boolean isImage() {
        return contentType != null && contentType.startsWith("image");
    }

    public boolean isVideo() {
        return contentType != null && contentType.startsWith("video");
    }

}
