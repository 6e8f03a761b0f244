/*
 * Chat response wrapping a list of PushMessageInfo records. The list is stored and returned by
 * reference and is null until set.
 */
package com.valrevo.educlient.bean.chat.push.pushmessage;

import com.valrevo.educlient.bean.chat.BaseChatGetData;
import com.valrevo.educlient.bean.chat.litepal.PushMessageInfo;

import java.util.ArrayList;

public class PushMessage extends BaseChatGetData {

    private ArrayList<PushMessageInfo> data;

    public ArrayList<PushMessageInfo> getData() {
        return data;
    }

    public void setData(ArrayList<PushMessageInfo> data) {
        this.data = data;
    }
}
