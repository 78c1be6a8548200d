/*
 * Serializable holder for an update-check result: whether an update is needed or forced, the
 * download link, the title, the version string and a list of version notes. Plain getters and
 * setters read and write each field; only getVersionInfos adds logic.
 */
package com.jalriria.components.download;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * @description 检测更新实体
 */
public class CheckUpdateBean implements Serializable {
    private boolean need_update;//是否需要更新 true需要更新  false不需要更新
    private String download_url;//下载链接
    private String version_title;//更新标题
    private boolean force_update;//是否强制更新 true强制更新  false非强制更新
    private List<String> versionInfos;//版本信息
    private String new_version; //版本号（详细版本号）

    public CheckUpdateBean() {
    }

    /**
     * The list argument is stored by reference, not copied.
     */
    public CheckUpdateBean(boolean need_update, String download_url, String version_title, boolean force_update, List<String> version_infos,String new_version) {
        this.need_update = need_update;
        this.download_url = download_url;
        this.version_title = version_title;
        this.force_update = force_update;
        this.versionInfos = version_infos;
        this.new_version = new_version;
    }

    public boolean isNeed_update() {
        return need_update;
    }

    public void setNeed_update(boolean need_update) {
        this.need_update = need_update;
    }

    public String getDownload_url() {
        return download_url;
    }

    public void setDownload_url(String download_url) {
        this.download_url = download_url;
    }

    public String getVersion_title() {
        return version_title;
    }

    public void setVersion_title(String version_title) {
        this.version_title = version_title;
    }

    public boolean isForce_update() {
        return force_update;
    }

    public void setForce_update(boolean force_update) {
        this.force_update = force_update;
    }

    /**
     * On a null list this returns a fresh empty ArrayList without storing it, so callers never get
     * null, but anything added to that list is lost. A non-null list is returned as is, so changes
     * to it reach the stored field.
     */
    public List<String> getVersionInfos() {
        if(versionInfos == null){
            return new ArrayList<>();
        }
        return versionInfos;
    }

    public void setVersionInfos(List<String> versionInfos) {
        this.versionInfos = versionInfos;
    }

    public String getNew_version() {
        return new_version;
    }

    public void setNew_version(String new_version) {
        this.new_version = new_version;
    }
}
