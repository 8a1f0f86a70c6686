package com.weldara.fengniaonewretail.constants;

import com.weldara.frame.util.FileUtil;

/**
 * 常量
 */
public class Constants {

    /**
     * 海报等图片的存放目录（BitmapUtil.saveImage 存到这里）
     */
    public static final String ROOT_FILE_PATH = FileUtil.createFilePath();
}
