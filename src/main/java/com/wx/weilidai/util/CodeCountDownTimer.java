/*
 * Drives a TextView as a code-resend button. While ticking, it shows the whole seconds left plus a
 * suffix, disables clicks and uses the selected background. On finish, it restores the finish
 * text, the white colour, the default background and clickability. Callers start it through the
 * inherited CountDownTimer start().
 */
package com.wx.weilidai.util;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.wx.weilidai.R;

public class CodeCountDownTimer extends CountDownTimer {
    private Context context;
    private TextView textView;
    private String suffix;
    private String finishText;
    public CodeCountDownTimer(Context context, TextView textView, long millisInFuture, long countDownInterval, String suffixText, String finishText) {
        super(millisInFuture, countDownInterval);
        this.context = context;
        this.textView = textView;
        this.suffix = suffixText;
        this.finishText = finishText;
    }

    @Override
    public void onFinish() {
        cancel();
        textView.setText(finishText);
        textView.setClickable(true);
        textView.setTextColor(context.getResources().getColor(R.color.white));
        textView.setBackgroundResource(R.drawable.timer_bg);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        textView.setClickable(false);
        // Integer division drops the fraction: with 59,800 ms left and suffix "s", the view shows
        // "59s".
        textView.setText((millisUntilFinished / 1000) + suffix);
        textView.setTextColor(ContextCompat.getColor(context, R.color.white));
        textView.setBackgroundResource(R.drawable.timer_bg_sel);
        SpannableString spanString = new SpannableString(textView.getText().toString());
        ForegroundColorSpan span = new ForegroundColorSpan(ContextCompat.getColor(context, R.color.white));
        // The span covers the first two characters, which is a two-digit count such as "59".
        spanString.setSpan(span, 0, 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        textView.setText(spanString);
    }

}
