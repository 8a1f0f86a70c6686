/*
 * Event-bus payload pairing a success flag with an output path; both fields stay public and can be
 * changed.
 */
package com.weldara.frame.data.event;

/**
 * 裁剪结果，filePath 为裁剪后图片的路径
 */
public class CropImageEvent {
    public boolean isSuccess;
    public String filePath;

    public CropImageEvent(boolean isSuccess, String filePath) {
        this.isSuccess = isSuccess;
        this.filePath = filePath;
    }
}
