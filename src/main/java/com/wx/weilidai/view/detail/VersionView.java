/*
 * Receives version data as a VersionResult, plus two separate StringResult replies, each through
 * its own method.
 */
package com.wx.weilidai.view.detail;

import com.andy.fast.view.IView;
import com.wx.weilidai.bean.StringResult;
import com.wx.weilidai.bean.VersionResult;

public interface VersionView extends IView {
    void onVersion(VersionResult versionResult);
    void onString(StringResult stringResult);
    void onStatus(StringResult stringResult);
}
