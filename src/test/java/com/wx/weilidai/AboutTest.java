/*
 * Robolectric tests of the about screen and the agreement list it opens. With the official
 * channel, the QQ number and all three agreement rows are shown, and each row opens its web page;
 * with the market channel's config, the third row is hidden.
 */
package com.wx.weilidai;

import android.view.View;

import com.wx.weilidai.ui.activity.AboutusActivity;
import com.wx.weilidai.ui.activity.ProtocolActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class AboutTest extends AccountCase {

    @Test
    public void aboutShowsQqAndProtocolRowsOpenPages() {
        // The channel's config and system info are stored before the screen is created, because
        // what the screens show depends on them.
        load("official");
        AboutusActivity about = open(AboutusActivity.class, "关于我们");
        assertEquals("800012345", text(about, R.id.tv_qq));
        click(about, R.id.rl_myprotocol);
        ProtocolActivity protocol = next(about, ProtocolActivity.class);
        assertEquals(View.VISIBLE, protocol.findViewById(R.id.rl_protocol3).getVisibility());
        click(protocol, R.id.rl_protocol1);
        assertPageOpened(protocol, "agreement", R.string.protocol1);
        click(protocol, R.id.rl_protocol2);
        assertPageOpened(protocol, "assessment", R.string.protocol2);
        click(protocol, R.id.rl_protocol3);
        assertPageOpened(protocol, "auth", R.string.protocol3);
        // Closes the agreement screen first, then the about screen beneath it.
        assertTitleAndBack(protocol, "软件协议");
        assertTitleAndBack(about, "关于我们");
    }

    @Test
    public void authRowHiddenWithoutShowpay() {
        load("market");
        ProtocolActivity protocol = open(ProtocolActivity.class, "软件协议");
        assertEquals(View.GONE, protocol.findViewById(R.id.rl_protocol3).getVisibility());
    }
}
