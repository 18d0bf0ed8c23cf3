/*
 * Frame layout that stacks a full-size CircularProgressBar with a centred TextView and keeps the
 * text equal to the bar's percentage followed by %. Its setters forward to the bar and then
 * refresh the text. Changing the bar directly through getCircularProgressBar leaves the text stale
 * until the next setter call here.
 */
package com.wx.weilidai.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A circular progress bar with its percentage written in the middle.
 */
public class RateTextCircularProgressBar extends FrameLayout {
    private final CircularProgressBar circularProgressBar;
    private final TextView rateText;

    public RateTextCircularProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        circularProgressBar = new CircularProgressBar(context);
        addView(circularProgressBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        rateText = new TextView(context);
        addView(rateText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // Shows 0% at first, since the bar's progress starts at 0.
        updateText();
    }

    public CircularProgressBar getCircularProgressBar() {
        return circularProgressBar;
    }

    public void setProgress(int progress) {
        circularProgressBar.setProgress(progress);
        updateText();
    }

    public void setMax(int max) {
        circularProgressBar.setMax(max);
        updateText();
    }

    private void updateText() {
        rateText.setText(circularProgressBar.getPercent() + "%");
    }
}
