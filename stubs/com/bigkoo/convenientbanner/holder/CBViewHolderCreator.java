// Stand-in for the ConvenientBanner library's holder factory, written for this project.
package com.bigkoo.convenientbanner.holder;

import android.view.View;

public interface CBViewHolderCreator {
    /** itemView is the page inflated from getLayoutId(). */
    Holder createHolder(View itemView);

    int getLayoutId();
}
