package app.cells;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.TextViewCompat;

/**
 * The header line of an attachment cell: its text takes the header text colour and its icons the
 * header accent colour.
 */
public class AttachmentHeaderView extends AppCompatTextView {
    public AttachmentHeaderView(Context context) {
        super(context);
    }

    public AttachmentHeaderView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setColors(int textColor, int accentColor) {
        setTextColor(textColor);
        TextViewCompat.setCompoundDrawableTintList(this, ColorStateList.valueOf(accentColor));
    }
}
