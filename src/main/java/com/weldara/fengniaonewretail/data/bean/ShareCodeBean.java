/*
 * Holds share data: an image URL and a share code from the response. It also has three Bitmaps and
 * a poster file path that the app fills in itself through the setters.
 */
package com.weldara.fengniaonewretail.data.bean;

import android.graphics.Bitmap;

import com.weldara.fengniaonewretail.base.BaseBean;

/**
 * 分享码bean
 */
public class ShareCodeBean extends BaseBean {
    private String imgUrl;//图片url
    private String tookeeCode;//分享码
    /**
     * The three Bitmap fields are transient, so Java serialization and Gson both skip them; they
     * stay null until set in code.
     */
    private transient Bitmap postersBit;//海报图
    private transient Bitmap coverBit;//封面图
    private transient Bitmap codeBit;//二维码图

    /**
     * Starts as an empty string, so getPostersPath returns "" rather than null until a path is
     * set.
     */
    private String postersPath = "";//海报存储地址

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getTookeeCode() {
        return tookeeCode;
    }

    public void setTookeeCode(String tookeeCode) {
        this.tookeeCode = tookeeCode;
    }

    public Bitmap getPostersBit() {
        return postersBit;
    }

    public void setPostersBit(Bitmap postersBit) {
        this.postersBit = postersBit;
    }

    public Bitmap getCoverBit() {
        return coverBit;
    }

    public void setCoverBit(Bitmap coverBit) {
        this.coverBit = coverBit;
    }

    public Bitmap getCodeBit() {
        return codeBit;
    }

    public void setCodeBit(Bitmap codeBit) {
        this.codeBit = codeBit;
    }

    public String getPostersPath() {
        return postersPath;
    }

    public void setPostersPath(String postersPath) {
        this.postersPath = postersPath;
    }
}
