package com.zennetec.sdk.offline;

/**
 * An attachment added while offline: its type, name and size, the local id it is kept under until
 * the instance gives it one, and the url it is to be uploaded to. The first offline write scripts
 * also take the record it is attached to (table and sys id) and its content.
 */
public class OfflineAttachmentMetadata {

    private final String contentType;
    private final String fileName;
    private final long fileSize;
    private final String attachmentGuid;
    private final String url;
    private final String tableName;
    private final String sysId;
    private final String data;

    public OfflineAttachmentMetadata(String contentType, String fileName, long fileSize, String attachmentGuid, String url) {
        this(contentType, fileName, fileSize, attachmentGuid, url, null, null, null);
    }

    public OfflineAttachmentMetadata(String contentType, String fileName, long fileSize, String attachmentGuid, String url,
                                     String tableName, String sysId, String data) {
        this.tableName = tableName;
        this.sysId = sysId;
        this.data = data;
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

    /** The table of the record the attachment belongs to. */
    public String getTableName() {
        return tableName;
    }

    /** The sys id of the record the attachment belongs to. */
    public String getSysId() {
        return sysId;
    }

    /** The attachment's content as the offline write script takes it. */
    public String getData() {
        return data;
    }
}
