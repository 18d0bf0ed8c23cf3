/*
 * Receives the app configuration reply as a ConfigResult bean.
 */
package com.wx.weilidai.view.view;

import com.andy.fast.view.IView;
import com.wx.weilidai.bean.ConfigResult;

public interface ConfigView extends IView {
    void onConfigResult(ConfigResult configResult);
}
