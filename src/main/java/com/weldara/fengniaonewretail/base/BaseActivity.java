/*
 * Base classes that tie this app's Activity to the shared library base and its share dialog.
 */
package com.weldara.fengniaonewretail.base;

import com.weldara.fengniaonewretail.ui.dialog.DialogShare;
import com.weldara.frame.base.LibBaseActivity;

/**
 * Activity基类
 */
public abstract class BaseActivity extends LibBaseActivity {

    /**
     * 功能描述：显示本应用的分享对话框
     */
    @Override
    public void showShare(String title, String content, String url, String imgUrl) {
        // Creates this app's DialogShare in the inherited field on the first call only; later
        // calls reuse it before passing the share data up.
        if (shareDialog == null) shareDialog = new DialogShare(this);
        super.showShare(title, content, url, imgUrl);
    }
}
