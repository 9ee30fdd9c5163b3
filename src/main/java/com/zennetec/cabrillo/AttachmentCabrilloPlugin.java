/*
 * Bridges web page requests to add or view attachments to native code through
 * AttachmentCabrilloCallback, and gathers upload results into one callback script. An addFile or
 * addFiles message clears earlier state, remembers the message and asks the callback to start the
 * picker. Each later activity result that carries REQUEST_CODE adds the parsed server response to
 * attachments, or its text to errorsArray. Two seconds after each result a check compares the
 * collected count with TOTAL_FILES_COUNT. Once all results have arrived, or any error is present,
 * it sends the formatAttachments output through the bridge and resets the shared state. viewFile
 * is handled at once by passing the attachment's sys id to the callback.
 */
package com.zennetec.cabrillo;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashSet;
import java.util.Map;

import javax.inject.Inject;

import logging.Logger;

/**
 * Cabrillo plugin for adding and viewing attachments
 */

public class AttachmentCabrilloPlugin extends CabrilloPlugin {

    public static final String TOTAL_FILES_COUNT = "TOTAL_FILES_COUNT";
    public static final String SERVER_RESPONSE = "SERVER_RESPONSE";
    public static final int REQUEST_CODE = 9583;

    private Gson gson;
    private AttachmentCabrilloCallback attachmentCabrilloCallback;
    /**
     * The message of the add request in progress; it supplies the callback name when results are
     * sent back, and it is null once those results have been delivered.
     */
    CabrilloMessage cabrilloMessage;
    /**
     * A set, so two results that are equal as JSON collapse into one entry and count once towards
     * the uploaded total.
     */
    private HashSet<JsonElement> attachments = new HashSet<>();
    private JsonArray errorsArray = new JsonArray();

    /**
     * Adds an "ext" property taken from "file_name"; for example "scan.pdf" gives "pdf", while a
     * missing or non-primitive name stores ext as JSON null, and non-objects pass through
     * unchanged.
     */
    private JsonElement addExtraFields(JsonElement element) {
        if (element == null || !element.isJsonObject()) {
            return element;
        }

        JsonObject attachment = element.getAsJsonObject();
        JsonElement fileName = attachment.get("file_name");
        String extension = null;

        if (fileName != null && fileName.isJsonPrimitive()) {
            extension = getExtensionFromFilename(fileName.getAsJsonPrimitive().getAsString());
        }

        attachment.addProperty("ext", extension);
        return attachment;
    }

    private void clearAttachments() {
        errorsArray = new JsonArray();
        attachments.clear();
    }

    private JsonElement formatAttachments(HashSet<JsonElement> attachments, String action) {
        JsonObject jsonObject = new JsonObject();

        try {
            // HashSet.toString joins each element's JSON text as "[a, b]", which Gson reads back
            // as an array; the set's iteration order is unspecified, so the order of attachments
            // is too.
            JsonArray attachmentArray = gson.fromJson(
                    attachments.toString(),
                    JsonArray.class
            );

            if (attachmentArray.size() > 0) {
                // For addFiles the result is {"attachments": [...], "errors": [...]}; for addFile
                // it is the first attachment object with "errors" added; with no attachments it is
                // just {"errors": [...]}.
                if (action.contains("addFiles"))
                    jsonObject.add("attachments", attachmentArray);
                else
                    jsonObject = attachmentArray.get(0).getAsJsonObject();
            }

            jsonObject.add("errors", errorsArray);

        } catch (Exception e) {
            Logger.error("formatAttachments exception");
        }
        return jsonObject;
    }

    private JsonElement formatResults(String jsonString) {
        if (jsonString == null || jsonString.isEmpty()) return null;

        try {
            // Only the "result" member of the server response is kept; if that member is absent
            // the method returns null, and if the text is not a JSON object the exception is
            // logged and the method also returns null.
            return addExtraFields(gson.fromJson(jsonString, JsonObject.class).get("result"));
        } catch (Exception e) {
            Logger.error("formatResults exception");
        }
        return null;
    }

    private String getExtensionFromFilename(String filename) {
        if (filename == null || filename.isEmpty()) {
            return null;
        }

        // Uses the last dot, so "archive.tar.gz" gives "gz"; a name with no dot, or one ending in
        // a dot, gives null.
        int dotIndex = filename.lastIndexOf('.');
        if (dotIndex < 0 || dotIndex == filename.length() - 1) {
            return null;
        }

        return filename.substring(dotIndex + 1);
    }

    private boolean getIsSingleSelection(CabrilloMessage message) {
        JsonObject args = gson.fromJson(message.getOptions(), JsonObject.class);
        AttachmentUploadMessage attachmentMessage = gson.fromJson(args, AttachmentUploadMessage.class);

        return attachmentMessage.isSingleSelection;
    }

    private void handleAddFile(CabrilloMessage message, String action) {
        JsonObject args = gson.fromJson(message.getOptions(), JsonObject.class);
        AttachmentUploadMessage attachmentMessage = gson.fromJson(args, AttachmentUploadMessage.class);

        // Both the table and the record id are required; without them no picker is requested and
        // cabrilloMessage is not replaced.
        if (attachmentMessage.params.containsKey("sysparm_table") && attachmentMessage.params.containsKey("sysparm_sys_id")) {
            String tableName = attachmentMessage.params.get("sysparm_table");
            String sysId = attachmentMessage.params.get("sysparm_sys_id");
            String encryptionContext = attachmentMessage.params.get("sysparm_encryption_context");
            String hiddenAttachmentSources = attachmentMessage.hiddenAttachmentSources;
            // Single-file action always selects one file
            boolean isSingleSelection = action.equals("addFiles") ? attachmentMessage.isSingleSelection : true;

            // Stored before the callback runs so that results arriving afterwards are answered to
            // this message.
            this.cabrilloMessage = message;
            attachmentCabrilloCallback.addFile(tableName, sysId, encryptionContext, isSingleSelection, hiddenAttachmentSources);

        }
    }

    private boolean handleViewFile(CabrilloMessage message) {
        if (attachmentCabrilloCallback == null) {
            return false;
        }

        JsonObject args = gson.fromJson(message.getOptions(), JsonObject.class);
        // A message without an "attachment" object still returns true but triggers nothing.
        JsonObject attachment = args.getAsJsonObject("attachment");
        if (attachment != null) {
            NOWAttachment nowAttachment = gson.fromJson(attachment, NOWAttachment.class);
            if (nowAttachment == null || nowAttachment.getSysId() == null) {
                attachmentCabrilloCallback.onError(new Exception("Attachment sysId cannot be null"));
                return false;
            }
            attachmentCabrilloCallback.viewFile(nowAttachment.getSysId());
        }
        return true;
    }

    @Inject
    public AttachmentCabrilloPlugin(Gson gson, AttachmentCabrilloCallback attachmentCabrilloCallback) {
        this.gson = gson;
        this.attachmentCabrilloCallback = attachmentCabrilloCallback;
    }

    @Override
    protected String[] getActions() {
        return new String[] {
                "addFile",
                "addFiles",
                "viewFile"
        };
    }

    @Override
    public String getIdentifier() {
        return "com.zennetec.cabrillo.attachments";
    }

    @Override
    protected String[] getPreLoginActions() {
        return new String[0];
    }

    @Override
    boolean handleMessage(String action, CabrilloMessage message, CabrilloBridge bridge) {
        if (message.getOptions() == null) {
            return false;
        }
        switch (action) {
            case "addFile":
            case "addFiles":
                // Clearing first discards results from any earlier request, so counting starts
                // from zero for the new one.
                clearAttachments();
                handleAddFile(message, action);
                // Returns false even after the picker has been started; the results arrive later
                // through handleOnActivityResult.
                return false;
            case "viewFile":
                return handleViewFile(message);
            default:
                return false;
        }
    }

    @Override
    protected boolean handleOnActivityResult(int requestCode, int resultCode, Intent data, CabrilloBridge cabrilloBridge) {

        if (requestCode != REQUEST_CODE) {
            return false;
        }

        // A cancelled result counts as an error only when it carries a server response; a bare
        // cancel returns false and adds nothing.
        if (resultCode == Activity.RESULT_CANCELED) {
            String data2 = data.getStringExtra(SERVER_RESPONSE);

            if(data2 == null || data2.isEmpty()) {
                return false;
            }

            errorsArray.add(data2);
        }

        // A response without a parsable "result" object adds nothing to attachments.
        JsonElement element = formatResults(data.getStringExtra(SERVER_RESPONSE));
        if (element != null) {
            attachments.add(element);
        }

        // Handler() binds to the current thread's looper, and each result schedules its own check.
        // For example, with TOTAL_FILES_COUNT 3 the checks after the first two results see 1 and 2
        // and do nothing, while the third sees 3 and sends. After a check sends, cabrilloMessage
        // is null, so any later checks do nothing.
        new Handler().postDelayed(() -> {
            int total = data.getIntExtra(TOTAL_FILES_COUNT, 0);
            String action = cabrilloMessage != null ? cabrilloMessage.getAction() : "";
            int uploaded = attachments.size() + errorsArray.size();
            boolean hasErrors = !errorsArray.isEmpty();

            if(cabrilloMessage != null && (uploaded == total || hasErrors)) {
                cabrilloBridge.executeCallbackScript(cabrilloMessage, formatAttachments(attachments, action));
                clearAttachments();
                cabrilloMessage = null;
            }
        }, 2000);

        return true;
    }

    /**
     * Gson fills these fields from the message options; params, isSingleSelection and
     * hiddenAttachmentSources are the ones read here.
     */
    private static class AttachmentUploadMessage {
        Map<String, String> params;
        String uploadParamName;
        String apiPath;
        boolean isSingleSelection = false;
        String hiddenAttachmentSources = null;

    }

    /**
     * Implemented by the host to open the picker, show an attachment and receive errors;
     * handleOnActivityResult only accepts picker results that carry REQUEST_CODE.
     */
    public interface AttachmentCabrilloCallback {
        void addFile(String sysTable, String sysId, String encryptionContext, boolean isSingleSelection, String hiddenAttachmentSources);
        void viewFile(String attachmentId);
        void onError(Throwable error);
    }
}
