package com.zennetec.nowchat.ui.models

/** Class to enable user to select the file type */
enum class FileTypeSelection {
	/** User wants to open library */
	OPEN_LIBRARY,

	/** User wants to open camera */
	OPEN_CAMERA,

	/** User wants to attach a file */
	ATTACH_FILE
}
