/*
 * Plain holder for a user's id, nick name, token, photo address and interaction number, and unlike
 * its siblings it does not extend HttpBaseBean. Only photoAddress and interactionNumber have
 * getters, so id, nickName and token can be written but not read back here.
 */
package com.valrevo.educlient.bean.mine;

public class UserData {

    private String id;
    private String nickName;
    private String token;
    private String photoAddress;
    private long interactionNumber;

    public void setId(String id) {
        this.id = id;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getPhotoAddress() {
        return photoAddress;
    }

    public void setPhotoAddress(String photoAddress) {
        this.photoAddress = photoAddress;
    }

    public long getInteractionNumber() {
        return interactionNumber;
    }

    public void setInteractionNumber(long interactionNumber) {
        this.interactionNumber = interactionNumber;
    }
}
