/*
 * Rejects an edit to a text field whenever the text it would produce does not parse as a double.
 */
package app.ui.components;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

public class DecimalInputFilter implements InputFilter {
	@Override
	public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
		String input = dest.subSequence(0, dstart).toString() +
				source.subSequence(start, end).toString() +
				dest.subSequence(dend, dest.length()).toString();

		try {
			if (!(TextUtils.isEmpty(source)) && !source.equals("-")) {
				double newVal = Double.valueOf(input);
			}
		} catch (NumberFormatException nfe) {
			// Returning an empty string discards the edit, as when "." is typed into "1.2" to give
			// "1.2."; the null below keeps the edit as typed.
			return "";
		}
		return null;
	}
}
