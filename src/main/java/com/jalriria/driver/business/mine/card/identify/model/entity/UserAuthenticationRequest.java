/*
 * Carries one attachment for an authentication request as a type, a URL and a name. Each getter
 * maps a null field to an empty string, so reads never return null. The constructor and setters
 * store whatever they receive, null included.
 */
package com.jalriria.driver.business.mine.card.identify.model.entity;

//个人以及车辆认证请求的实体
public class UserAuthenticationRequest {
    private String attachmentType;//附件类型
    private String attachmentUrl;//附件URL
    private String attachmentName;

    public UserAuthenticationRequest(String attachmentType, String attachmentUrl, String attachmentName) {
        this.attachmentType = attachmentType;
        this.attachmentUrl = attachmentUrl;
        this.attachmentName = attachmentName;
    }

    /**
     * No set of accepted types is checked here; any string, or an empty one for null, passes
     * through.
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
