/*
 * Carries a tag and a message string. Both are fixed by the constructor, and with no setters an
 * instance never changes.
 */
package com.valrevo.educlient.bean.eventbus;

public class MessageEvent {

    private String tag;
    private String message;

    public String getTag() {
        return tag;
    }

    public String getMessage() {
        return message;
    }

    public MessageEvent(String tag, String message) {
        this.tag = tag;
        this.message = message;
    }
}
