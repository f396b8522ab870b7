package ch.zenrotix.segmentedbutton;

import android.content.Context;
import android.util.AttributeSet;

/**
 * One segment of a SegmentedTextToggleButton: a toggle button whose label stays the same when
 * checked or unchecked.
 */
public class ImageToggleButton extends StaticTextToggleButton {

    public ImageToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
