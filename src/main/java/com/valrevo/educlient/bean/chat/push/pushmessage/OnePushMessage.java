/*
 * Chat response wrapping a single PushMessageInfo record, the one-item counterpart of the
 * list-based push message response.
 */
package com.valrevo.educlient.bean.chat.push.pushmessage;

import com.valrevo.educlient.bean.chat.BaseChatGetData;
import com.valrevo.educlient.bean.chat.litepal.PushMessageInfo;

public class OnePushMessage extends BaseChatGetData{

    private PushMessageInfo data;

    public PushMessageInfo getData() {
        return data;
    }

    public void setData(PushMessageInfo data) {
        this.data = data;
    }
}
