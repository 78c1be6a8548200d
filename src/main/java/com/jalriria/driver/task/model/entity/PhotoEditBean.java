/*
 * Describes one photo in an edit list: its path, an optional file name and suffix, and whether it
 * may be deleted.
 */
package com.jalriria.driver.task.model.entity;

public class PhotoEditBean {

    private String fileName;

    private String suffix;

    /**
     * Every constructor overwrites this true default, and the one-argument constructor passes
     * false, so deletion is off unless asked for.
     */
    private boolean enableDel = true;

    private String path;

    public PhotoEditBean(String path) {
        this(path, false);
    }

    /**
     * Passing a null Boolean throws when it is unboxed into the primitive field.
     */
    public PhotoEditBean(String path, Boolean enableDel) {
        this(path, enableDel, "");
    }

    public PhotoEditBean(String path, Boolean enableDel, String fileName) {
        this.fileName = fileName;
        this.path = path;
        this.enableDel = enableDel;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getSuffix() {
        return suffix == null ? "" : suffix;
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }

    public boolean isEnableDel() {
        return enableDel;
    }

    public void setEnableDel(boolean enableDel) {
        this.enableDel = enableDel;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
