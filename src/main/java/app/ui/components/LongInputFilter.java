/*
 * Rejects an edit to a text field whenever the text it would produce does not parse as a long.
 */
package app.ui.components;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

public class LongInputFilter implements InputFilter {
	@Override
	public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
		String input = dest.subSequence(0, dstart).toString() +
				source.subSequence(start, end).toString() +
				dest.subSequence(dend, dest.length()).toString();

		try {
			// Deletions, and a source equal to "-", skip the parse, so a lone minus sign can be
			// typed before any digits.
			if (!(TextUtils.isEmpty(source)) && !source.equals("-")) {
				long newVal = Long.valueOf(input);
			}
		} catch (NumberFormatException nfe) {
			// Values outside the long range are rejected too, for example a 0 typed after
			// 9223372036854775807.
			return "";
		}
		return null;
	}
}
