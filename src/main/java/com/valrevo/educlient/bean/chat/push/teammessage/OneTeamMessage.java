/*
 * Chat response wrapping one TeamMessageInfo record, the single-item counterpart of the list-based
 * team message response.
 */
package com.valrevo.educlient.bean.chat.push.teammessage;

import com.valrevo.educlient.bean.chat.BaseChatGetData;
import com.valrevo.educlient.bean.chat.litepal.TeamMessageInfo;

public class OneTeamMessage extends BaseChatGetData {

    private TeamMessageInfo data;

    public TeamMessageInfo getData() {
        return data;
    }

    public void setData(TeamMessageInfo data) {
        this.data = data;
    }
}
