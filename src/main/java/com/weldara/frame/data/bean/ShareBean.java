/*
 * One share grid cell: icon and label resource ids, plus the channel it triggers.
 */
package com.weldara.frame.data.bean;

import com.weldara.frame.constants.LibConstants;

/**
 * 分享面板的一项
 */
public class ShareBean {
    public int iconResId;
    public int txtResId;
    public LibConstants.Type shareType;
}
