package ch.zenrotix.segmentedbutton;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

/**
 * A row of toggle buttons, the segments being the child views declared in the layout. Exactly one
 * segment is checked; choosing one checks it, unchecks the others and, when the choice changed,
 * tells the listener set with setOnClickListener.
 */
public class SegmentedTextToggleButton extends LinearLayout {

    private int selectedIndex;
    private View.OnClickListener onClickListener;

    public SegmentedTextToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            final int index = i;
            getChildAt(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean changed = index != selectedIndex;
                    setSelectedIndex(index);
                    if (changed && onClickListener != null) {
                        onClickListener.onClick(SegmentedTextToggleButton.this);
                    }
                }
            });
        }
        setSelectedIndex(selectedIndex);
    }

    /**
     * The listener is told when another segment is chosen, with this view as argument.
     */
    @Override
    public void setOnClickListener(View.OnClickListener l) {
        onClickListener = l;
    }

    public void setSelectedIndex(int index) {
        selectedIndex = index;
        for (int i = 0; i < getChildCount(); i++) {
            ((CompoundButton) getChildAt(i)).setChecked(i == index);
        }
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }
}
