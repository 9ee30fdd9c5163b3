// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves: one x/y point of a data set.
package com.github.mikephil.charting.data;

import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;

public class Entry extends BaseEntry implements Parcelable {
    private float x = 0f;

    public Entry() {}

    public Entry(float x, float y) { super(y); this.x = x; }

    public Entry(float x, float y, Object data) { super(y, data); this.x = x; }

    public Entry(float x, float y, Drawable icon) { super(y, icon); this.x = x; }

    public Entry(float x, float y, Drawable icon, Object data) { super(y, icon, data); this.x = x; }

    public float getX() { return x; }

    public void setX(float x) { this.x = x; }

    public Entry copy() { return new Entry(x, getY(), getData()); }

    public boolean equalTo(Entry e) {
        if (e == null) return false;
        if (e.getData() != this.getData()) return false;
        if (Math.abs(e.x - this.x) > com.github.mikephil.charting.utils.Utils.FLOAT_EPSILON) return false;
        return Math.abs(e.getY() - this.getY()) <= com.github.mikephil.charting.utils.Utils.FLOAT_EPSILON;
    }

    @Override
    public String toString() { return "Entry, x: " + x + " y: " + getY(); }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only x and y are written here, so the data object is lost. The library also parcels
        // Parcelable data and throws for data that is not Parcelable.
        dest.writeFloat(this.x);
        dest.writeFloat(this.getY());
    }

    protected Entry(Parcel in) {
        this.x = in.readFloat();
        this.setY(in.readFloat());
    }

    public static final Parcelable.Creator<Entry> CREATOR = new Parcelable.Creator<Entry>() {
        public Entry createFromParcel(Parcel source) { return new Entry(source); }

        public Entry[] newArray(int size) { return new Entry[size]; }
    };
}
