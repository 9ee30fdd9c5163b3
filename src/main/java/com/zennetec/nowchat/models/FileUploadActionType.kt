/*
 * Pairs an Android Intent and its request code with the callback for the returned result. The
 * three subclasses add no behaviour and only mark which kind of action the intent launches.
 */
package com.zennetec.nowchat.models

import android.content.Intent

/**
 * func takes the arguments of an activity result: requestCode, resultCode and a nullable data
 * Intent.
 */
public sealed class FileUploadActionType(val intent: Intent, val requestCode: Int, val func: (requestCode: Int, resultCode: Int, data: Intent?) -> Unit) {
    public class OpenCamera(intent: Intent, requestCode: Int, onFileSelected: (requestCode: Int, resultCode: Int, data: Intent?) -> Unit) : FileUploadActionType(intent, requestCode, onFileSelected)

    public class OpenLibrary(intent: Intent, requestCode: Int, onFileSelected: (requestCode: Int, resultCode: Int, data: Intent?) -> Unit) : FileUploadActionType(intent, requestCode, onFileSelected)

    public class AttachFile(intent: Intent, requestCode: Int, onFileSelected: (requestCode: Int, resultCode: Int, data: Intent?) -> Unit) : FileUploadActionType(intent, requestCode, onFileSelected)
}
