package com.zennetec.sdk.offline;

/**
 * An attachment added while offline: its type, name and size, the local id it is kept under until
 * the instance gives it one, and the url it is to be uploaded to.
 */
public class OfflineAttachmentMetadata {

    private final String contentType;
    private final String fileName;
    private final long fileSize;
    private final String attachmentGuid;
    private final String url;

    public OfflineAttachmentMetadata(String contentType, String fileName, long fileSize, String attachmentGuid, String url) {
        this.contentType = contentType;
        this.fileName = fileName;
        this.fileSize = fileSize;
        this.attachmentGuid = attachmentGuid;
        this.url = url;
    }

    public String getContentType() {
        return contentType;
    }

    public String getFileName() {
        return fileName;
    }

    public long getFileSize() {
        return fileSize;
    }

    public String getAttachmentGuid() {
        return attachmentGuid;
    }

    public String getUrl() {
        return url;
    }
}
