package com.weldara.fengniaonewretail.constants;

import com.blankj.utilcode.util.PathUtils;

/**
 * 常量
 */
public class Constants {

    /**
     * 海报等文件的存放目录（优先应用外部存储的 files 目录）
     */
    public static final String ROOT_FILE_PATH = PathUtils.getFilesPathExternalFirst() + "/poster/";
}
