// Stand-in for the TextBannerLibrary scrolling text view, written for this project.
package com.superluo.textbannerlibrary;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows one line of text at a time and switches to the next line every 3 seconds while
 * attached to a window, going back to the first line after the last.
 */
public class TextBannerView extends FrameLayout {
    private static final long INTERVAL_MS = 3000L;

    private final TextView textView;
    private final List<String> lines = new ArrayList<>();
    private int index;

    private final Runnable switchTask = new Runnable() {
        @Override
        public void run() {
            if (lines.size() > 1) {
                index = (index + 1) % lines.size();
                // Switches the text at once with setText in this stub, unlike TextBannerLibrary,
                // which animates each line out and the next one in.
                textView.setText(lines.get(index));
            }
            postDelayed(this, INTERVAL_MS);
        }
    };

    public TextBannerView(Context context) {
        this(context, null);
    }

    public TextBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textView = new TextView(context);
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setDatas(List<String> datas) {
        lines.clear();
        if (datas != null) {
            for (Object line : datas) {
                lines.add(String.valueOf(line));
            }
        }
        index = 0;
        textView.setText(lines.isEmpty() ? "" : lines.get(0));
        removeCallbacks(switchTask);
        if (isAttachedToWindow()) {
            postDelayed(switchTask, INTERVAL_MS);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        removeCallbacks(switchTask);
        postDelayed(switchTask, INTERVAL_MS);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(switchTask);
        super.onDetachedFromWindow();
    }
}
