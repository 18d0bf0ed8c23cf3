package com.wx.weilidai;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.wx.weilidai.ui.activity.MarketActivity;
import com.wx.weilidai.ui.activity.WelcomeActivity;
import com.wx.weilidai.util.AppStore;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: runs the app in Robolectric as a phone would (application from the manifest, the
 * launcher activity created and resumed) against the stand-in server, from the welcome screen to
 * the main screen and its three tabs; saves a PNG of each screen under target/ and prints the
 * screen's texts. Run it with the README's start command.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class StartApp extends AppCase {

    @Test
    public void start() throws Exception {
        // Granting all five up front skips the permission request, so welcome goes straight to the
        // market.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        show(welcome, "welcome");
        waitFor(welcome::isFinishing);
        Intent next = shadowOf(welcome).getNextStartedActivity();
        // Built from the intent welcome started, so the market gets the same extras.
        MarketActivity market = Robolectric.buildActivity(MarketActivity.class, next).setup().get();

        // The device's location fix, as the location client would hand it over.
        AMapLocation fix = new AMapLocation("gps");
        fix.setProvince("广东省");
        fix.setCity("深圳市");
        fix.setDistrict("南山区");
        Field listener = MarketActivity.class.getDeclaredField("locationListener");
        listener.setAccessible(true);
        // The fix is handed over only once the featured loan is stored.
        waitFor(() -> AppStore.getLoanBean() != null);
        ((AMapLocationListener) listener.get(market)).onLocationChanged(fix);

        ViewPager pager = market.findViewById(R.id.vp_main);
        String[] tabs = {"home", "market", "account"};
        for (int i = 0; i < tabs.length; i++) {
            pager.setCurrentItem(i);
            // Fragment i of the manager is taken as page i of the pager.
            View page = market.getSupportFragmentManager().getFragments().get(i).getView();
            RecyclerView list = page.findViewById(R.id.recyclerView);
            // A page with no list is captured at once; one with a list waits for at least one row.
            waitFor(() -> list == null || (list.getAdapter() != null && list.getAdapter().getItemCount() > 0));
            show(market, tabs[i]);
        }
    }

    static void show(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        // The decor view must be laid out: a zero width or height makes createBitmap throw
        // IllegalArgumentException.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Relative to the working directory; if target/ does not exist, FileOutputStream throws
        // FileNotFoundException.
        File png = new File("target/screen-" + name + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== " + name + " (" + png + ")");
        printTexts(root);
    }

    private static void printTexts(View view) {
        // INVISIBLE and GONE views are skipped along with everything under them.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are left out.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
