/*
 * Wraps one text message, set at construction, as an event payload.
 */
package com.valrevo.educlient.bean.eventbusmessage;

public class MyEvent {

    public MyEvent(String msg){
        this.message = msg;
    }

    /**
     * Public and non-final, so any holder may replace it.
     */
    public String message;

}
