package com.wx.weilidai;

import android.widget.TextView;

import com.wx.weilidai.ui.activity.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void welcomeShowsManifestChannel() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        assertEquals("official", ((TextView) welcome.findViewById(R.id.tv_channel)).getText().toString());
    }
}
