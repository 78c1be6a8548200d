/*
 * Pairs a picture's path with its attachment name for an upload request. It is like
 * UserAuthenticationRequest without the type code, and its getters likewise turn null into an
 * empty string.
 */
package com.jalriria.driver.task.model.entity;

public class PicUpRequest {

    /**
     * 图片路径
     */
    private String attachmentUrl;
    /**
     * 附件名称
     */
    private String attachmentName;

    /**
     * Both arguments are stored unchanged, null included.
     */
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
