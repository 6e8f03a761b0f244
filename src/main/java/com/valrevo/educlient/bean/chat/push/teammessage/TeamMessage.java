/*
 * Chat response holding a list of TeamMessageInfo records. The getter and setter pass the same
 * ArrayList reference, so changes made through either affect this object.
 */
package com.valrevo.educlient.bean.chat.push.teammessage;

import com.valrevo.educlient.bean.chat.BaseChatGetData;
import com.valrevo.educlient.bean.chat.litepal.TeamMessageInfo;

import java.util.ArrayList;

public class TeamMessage extends BaseChatGetData {

    private ArrayList<TeamMessageInfo> data;

    public ArrayList<TeamMessageInfo> getData() {
        return data;
    }

    public void setData(ArrayList<TeamMessageInfo> data) {
        this.data = data;
    }
}
