/*
 * Robolectric tests of the score gauge view. A Canvas subclass records what one draw writes: every
 * text in order, plus the centre of the last bitmap drawn, taken as the pointer. Each test sets a
 * score, advances the main looper clock so the animations run, draws once, and checks the score
 * text, the level word and the pointer's angle around the gauge centre.
 */
package com.wx.weilidai;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Looper;
import android.view.View;

import com.wx.weilidai.widget.DashboardView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DashboardViewTest {
    private DashboardView gauge;

    /** What one onDraw shows: its texts, and where the pointer bitmap is centred. */
    private static class Drawn extends Canvas {
        final List<String> texts = new ArrayList<>();
        float pointerX, pointerY;

        // each draw ends with the score, "分" and the level word
        String score() {
            return texts.get(texts.size() - 3);
        }

        String level() {
            return texts.get(texts.size() - 1);
        }

        Drawn() {
            super(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
        }

        @Override
        public void drawText(String text, float x, float y, Paint paint) {
            texts.add(text);
        }

        @Override
        public void drawBitmap(Bitmap bitmap, float left, float top, Paint paint) {
            // Each bitmap overwrites the previous position, so the last bitmap drawn counts as the
            // pointer.
            pointerX = left + bitmap.getWidth() / 2;
            pointerY = top + bitmap.getHeight() / 2;
        }
    }

    @Before
    public void showGauge() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        gauge = new DashboardView(activity);
        activity.setContentView(gauge);
        // Idling lets the view be attached and laid out, so its width is known before any draw.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The gauge as drawn after ms more milliseconds (animations run to their end unless paused). */
    private Drawn after(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
        Drawn canvas = new Drawn();
        gauge.draw(canvas);
        return canvas;
    }

    /** Checks the pointer's angle around the gauge centre, in degrees (-180 left end, 0 right end). */
    private void assertPointerAt(double degrees, Drawn drawn) {
        // Both coordinates of the centre are half the width: for a gauge 520 wide and 260 high,
        // the centre is (260, 260), the middle of its bottom edge.
        float c = gauge.getWidth() / 2f;
        double angle = Math.toDegrees(Math.atan2(drawn.pointerY - c, drawn.pointerX - c));
        // IEEEremainder folds the difference into -180 to 180, so -180 and 180 both match; the
        // tolerance is half a degree.
        assertEquals(0, Math.IEEEremainder(angle - degrees, 360), 0.5);
    }

    @Test
    public void scoreAnimatesPointerAndShowsScoreThenLevelAfterThreeSeconds() {
        // While paused, a frame is drawn only at each step of the looper's clock; the animation
        // starts at the first and takes 3 s from there.
        ShadowChoreographer.setPaused(true);
        gauge.setCurrentCount(650);
        // At 2990 ms the animation has not ended and the level is a single space; 20 ms more
        // passes 3 s and the word appears.
        assertEquals(" ", after(2990).level());
        assertEquals("良好", after(20).level());
        Drawn done = after(3000);
        assertEquals("650", done.score());
        // 650 ends at -67.5 degrees, between the 550 and 700 positions checked in the next test.
        assertPointerAt(-67.5, done);
    }

    @Test
    public void eachBandHasItsAngleAndWordAndScoresPast800AreCapped() {
        // 350 sits at the left end and 800 at the right end; 700 and 800 share the same word.
        int[] scores = {350, 550, 700, 800};
        double[] angles = {-180, -112.5, -45, 0};
        String[] words = {"较差", "中等", "优秀", "优秀"};
        for (int i = 0; i < scores.length; i++) {
            gauge.setCurrentCount(scores[i]);
            Drawn done = after(0);
            assertEquals(String.valueOf(scores[i]), done.score());
            assertEquals(words[i], done.level());
            assertPointerAt(angles[i], done);
        }
        // A score above 800 is shown and placed as 800.
        gauge.setCurrentCount(900);
        Drawn done = after(0);
        assertEquals("800", done.score());
        assertEquals("优秀", done.level());
        assertPointerAt(0, done);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void firstMeasureFitsTheHalfCircleAndDrawsBeforeAnyScore() {
        DashboardView fresh = new DashboardView(gauge.getContext());
        // Width of 520 with an unspecified height; the test passes if measuring, laying out and
        // drawing complete without a score ever being set.
        fresh.measure(View.MeasureSpec.makeMeasureSpec(520, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // The height is half the width: 260 for 520.
        assertEquals(260, fresh.getMeasuredHeight());
        fresh.layout(0, 0, 520, 260);
        fresh.draw(new Canvas(Bitmap.createBitmap(520, 260, Bitmap.Config.ARGB_8888)));
    }
}
