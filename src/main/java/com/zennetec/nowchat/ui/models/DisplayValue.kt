package com.zennetec.nowchat.ui.models

/** Item that provides a text to display */
interface DisplayValue {

	/** Text to be displayed for the item */
	val displayValue: String
}
