/*
 * Describes one attachment for user authentication: a type code, an image path and a name, all set
 * together by the constructor. Each getter turns a null field into an empty string, so callers
 * reading through the getters never see null.
 */
package com.jalriria.driver.mine.model.entity;

public class UserAuthenticationRequest {

    /**
     * 附件类型 示例：身份证正面：01，身份证反面：02，从业资质证书：03，卡车司机证：04
     */
    private String attachmentType;
    /**
     * 图片路径
     */
    private String attachmentUrl;
    /**
     * 附件名称
     */
    private String attachmentName;

    /**
     * Arguments may be null; the getters below cover that case.
     */
    public UserAuthenticationRequest(String attachmentType, String attachmentUrl, String attachmentName) {
        this.attachmentType = attachmentType;
        this.attachmentUrl = attachmentUrl;
        this.attachmentName = attachmentName;
    }

    /**
     * Type codes are two-digit strings, so "01" must stay a string; stored as a number it would
     * lose its leading zero.
     */
    public String getAttachmentType() {
        return attachmentType == null ? "" : attachmentType;
    }

    public void setAttachmentType(String attachmentType) {
        this.attachmentType = attachmentType;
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
