/*
 * A ToggleButton whose on and off labels are kept equal to its shown text, so toggling never swaps
 * the label; it uses the toggle_button background and greys its text when disabled.
 */
package ch.zenrotix.segmentedbutton;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ToggleButton;

import ch.zenrotix.R;

/** A ToggleButton that shows the same text in its on and off states. */
public class StaticTextToggleButton extends ToggleButton {

    public StaticTextToggleButton(Context context) {
        super(context);
        init(context);
    }

    public StaticTextToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);

        // Reads a plain "text" attribute from the namespace named in string resources; this runs
        // after init, so a given value replaces the empty text init set.
        String t = attrs.getAttributeValue(getResources().getString(R.string.namespace), "text");
        if (t != null) {
            setText(t);
        }
    }

    protected void init(Context context) {
        setText("");
        setBackgroundResource(R.drawable.toggle_button);
    }

    @Override
    public void setBackgroundResource(int resid) {
        super.setBackgroundResource(resid);
    }

    @Override
    public void setBackgroundDrawable(Drawable d) {
        super.setBackgroundDrawable(d);
    }

    /**
     * Also sets the on and off labels, because ToggleButton rewrites its text from them whenever
     * the checked state changes.
     */
    public void setText(String s) {
        super.setText(s);
        setTextOn(s);
        setTextOff(s);
    }

    @Override
    public void setEnabled(boolean enabled) {
        setTextColor(enabled ? Color.BLACK : Color.GRAY);
        super.setEnabled(enabled);
    }
}
