/*
 * Carries a version-check response: a force-update flag, a resources id and the list of change
 * lines. It is Serializable, so it can be written out whole as long as the list it holds is
 * serializable too.
 */
package com.jalriria.driver.mine.model.entity;

import java.io.Serializable;
import java.util.List;

public class CheckVersionResult implements Serializable {

    /**
     * 是否强制更新  0：不强制更新 1：强制更新
     */
    private int forceUpdate;

    private String resourcesId;
    /**
     * 版本变动内容
     */
    private List<String> splitMarks;

    /**
     * This is 0 when the field was never set, which reads as no forced update.
     */
    public int getForceUpdate() {
        return forceUpdate;
    }

    public void setForceUpdate(int forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    public String getResourcesId() {
        return resourcesId;
    }

    public void setResourcesId(String resourcesId) {
        this.resourcesId = resourcesId;
    }

    public List<String> getSplitMarks() {
        return splitMarks;
    }

    public void setSplitMarks(List<String> splitMarks) {
        this.splitMarks = splitMarks;
    }
}
