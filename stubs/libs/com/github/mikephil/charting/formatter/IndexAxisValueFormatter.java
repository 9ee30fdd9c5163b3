// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves: labels an axis with the string at each value's index.
package com.github.mikephil.charting.formatter;

import java.util.Collection;

public class IndexAxisValueFormatter extends ValueFormatter {
    private String[] mValues = new String[] {};
    private int mValueCount = 0;

    public IndexAxisValueFormatter() {}

    public IndexAxisValueFormatter(String[] values) { if (values != null) setValues(values); }

    public IndexAxisValueFormatter(Collection<String> values) { if (values != null) setValues(values.toArray(new String[0])); }

    @Override
    public String getFormattedValue(float value) {
        int index = Math.round(value);
        if (index < 0 || index >= mValueCount || index != (int) value) return "";
        return mValues[index];
    }

    public String[] getValues() { return mValues; }

    public void setValues(String[] values) {
        if (values == null) values = new String[] {};
        this.mValues = values;
        this.mValueCount = values.length;
    }
}
