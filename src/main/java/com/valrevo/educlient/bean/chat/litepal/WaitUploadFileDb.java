/*
 * Persists one file entry as a LitePal row. It holds a uuid, the local filePath, an int fileType,
 * fromUser and toOrgId, int width, height and length, and a long currentTimeMillis.
 */
package com.valrevo.educlient.bean.chat.litepal;

import org.litepal.crud.LitePalSupport;

public class WaitUploadFileDb extends LitePalSupport {

    private String uuid;
    private String filePath;
    private int fileType;
    /**
     * fromUser and toOrgId have setters but no getters, so they are written to the row but never
     * read through this class.
     */
    private long fromUser;
    private String toOrgId;
    private int width;
    private int height;
    private int length;
    /**
     * currentTimeMillis is just a stored long. Nothing here fills it, so a record saved without
     * calling its setter keeps 0.
     */
    private long currentTimeMillis;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public int getFileType() {
        return fileType;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public void setFromUser(long fromUser) {
        this.fromUser = fromUser;
    }

    public void setToOrgId(String toOrgId) {
        this.toOrgId = toOrgId;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getLength() {
        return length;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public long getCurrentTimeMillis() {
        return currentTimeMillis;
    }

    public void setCurrentTimeMillis(long currentTimeMillis) {
        this.currentTimeMillis = currentTimeMillis;
    }
}
