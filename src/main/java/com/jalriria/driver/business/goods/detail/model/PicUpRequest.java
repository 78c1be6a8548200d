/*
 * Carries an uploaded photo's attachment URL and name as a request body. The getters return an
 * empty string instead of null, so anything that reads through them never sees null. The
 * constructor and setters still store null as given.
 */
package com.jalriria.driver.business.goods.detail.model;

//上传照片的接口请求
public class PicUpRequest {
    private String attachmentUrl;//附件url

    private String attachmentName;//附件名称

    public PicUpRequest(String attachmentUrl, String attachmentName) {
        this.attachmentUrl = attachmentUrl;
        this.attachmentName = attachmentName;
    }

    public String getAttachmentUrl() {
        return attachmentUrl == null ? "" : attachmentUrl;
    }

    public void setAttachmentUrl(String attachmentUrl) {
        this.attachmentUrl = attachmentUrl;
    }

    public String getAttachmentName() {
        return attachmentName == null ? "" : attachmentName;
    }

    public void setAttachmentName(String attachmentName) {
        this.attachmentName = attachmentName;
    }
}
