/*
 * Declares no methods of its own beyond those inherited from IView.
 */
package com.wx.weilidai.view.view;

import com.andy.fast.view.IView;

public interface WebPageView extends IView {
}
