// Replacement server (stand-in for the app's chat server): one chat/push socket connection.
package replacement;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.SimpleChannelInboundHandler;

import java.util.ArrayList;
import java.util.List;

import static replacement.Store.i;
import static replacement.Store.l;
import static replacement.Store.obj;
import static replacement.Store.s;

/**
 * Chat protocol, as nettysocket.NettyClient speaks it: one UTF-8 JSON object per line both ways, frames
 * {msgcode, submsgcode, appflag, userno, usertoken, msgflag, data}; replies repeat msgcode/submsgcode/msgflag
 * and add state (1 = ok). The client maps server frames to EventBus tags by submsgcode:
 * 1001/100101 login (first frame; state 1 = the connection belongs to the token's user, else closed);
 * 3001/300101 -> "chat" (ack of the client's message, data.appflag "client", msgflag = the client's),
 *   or "messageNotice" when data.msgtype is 5 (message refused);
 * 3001/300115 read receipt -> answered with state 1, no tag;
 * 3004/300408 -> "orgInfo" {orgname, logofile, orgid, campusname};
 * 3006/300683 -> "pushMessage" (lesson notices of the followed students, from the class-hour ledger),
 * 3006/300684 push read receipt -> answered, no tag;
 * 3006/300691 -> "teamMessage" (the user's team messages), 3006/300693 -> "oneTeamMessage" (pushed when one
 *   is created), 3006/300692 team read receipt -> answered, no tag.
 * Other frames are kept as keep-alive and not answered.
 */
class ChatHandler extends SimpleChannelInboundHandler<String> {

    static final int LOGIN = 100101, ONE_TEAM = 300693;

    private final Store st;
    private JsonObject user;

    ChatHandler(Store st) {
        this.st = st;
    }

    static JsonObject frame(int msgcode, int submsgcode, String msgflag, Object data) {
        return obj("msgcode", msgcode, "submsgcode", submsgcode, "appflag", "server", "msgflag", msgflag, "state", 1,
                "serverid", 1, "data", data);
    }

    @Override
    protected void channelRead0(ChannelHandlerContext ctx, String line) {
        if (line.trim().isEmpty()) {
            return;
        }
        JsonObject f;
        try {
            f = JsonParser.parseString(line).getAsJsonObject();
        } catch (JsonSyntaxException | IllegalStateException e) {
            Store.log("chat: unreadable frame dropped");
            return;
        }
        int code = i(f, "msgcode"), sub = i(f, "submsgcode");
        String flag = s(f, "msgflag");
        synchronized (st) {
            JsonObject u = st.userByToken(s(f, "usertoken"));
            if (user == null || sub == LOGIN) {
                if (u == null) {
                    JsonObject refused = frame(code, sub, flag, null);
                    refused.addProperty("state", 501);
                    ctx.writeAndFlush(refused + "\n").addListener(io.netty.channel.ChannelFutureListener.CLOSE);
                    return;
                }
                user = u;
                st.online.computeIfAbsent(l(u, "interactionNumber"), k -> new ArrayList<>()).add(ctx.channel());
                Store.log("chat: user " + l(u, "interactionNumber") + " connected");
                if (sub == LOGIN) {
                    reply(ctx, frame(1001, LOGIN, flag, obj("userno", l(u, "interactionNumber"))));
                    return;
                }
            }
            JsonObject data = f.has("data") && f.get("data").isJsonObject() ? f.getAsJsonObject("data") : new JsonObject();
            switch (sub) {
                case 300101:
                    chat(ctx, f, data, flag);
                    break;
                case 300115:
                    st.readMarks.put("chat|" + l(data, "conversationid"), l(data, "msgid"));
                    reply(ctx, frame(3001, 300115, flag, data));
                    break;
                case 300408:
                    JsonObject org = st.org(s(data, "orgid"));
                    JsonObject info = frame(3004, 300408, flag, obj("orgid", s(data, "orgid"), "orgname", s(org, "orgName"),
                            "logofile", s(org, "logoFile"), "campusname", s(org, "campusName")));
                    info.addProperty("state", org == null ? 400 : 1);
                    reply(ctx, info);
                    break;
                case 300683:
                    reply(ctx, frame(3006, 300683, flag, window(pushes(), data)));
                    break;
                case 300691:
                    List<JsonObject> team = new ArrayList<>();
                    for (JsonObject m : st.teamMessages) {
                        if (s(user, "id").equals(s(m, "userId"))) {
                            team.add(m);
                        }
                    }
                    reply(ctx, frame(3006, 300691, flag, window(team, data)));
                    break;
                case 300684:
                case 300692:
                    st.readMarks.put(sub + "|" + l(user, "interactionNumber"), st.seq);
                    reply(ctx, frame(3006, sub, flag, null));
                    break;
                default:
                    break;
            }
        }
    }

    private void reply(ChannelHandlerContext ctx, JsonObject frame) {
        frame.addProperty("userno", l(user, "interactionNumber"));
        ctx.writeAndFlush(frame + "\n");
    }

    private void chat(ChannelHandlerContext ctx, JsonObject f, JsonObject data, String flag) {
        String orgId = s(data, "orgid") != null ? s(data, "orgid") : s(f, "orgid");
        int type = i(data, "msgtype");
        String refused = st.org(orgId) == null ? "该机构不存在，消息未送达"
                : type < 1 || type > 4 || s(data, "msg") == null || s(data, "msg").isEmpty() ? "消息内容无效，未送达" : null;
        if (refused != null) {
            reply(ctx, frame(3001, 300101, flag, obj("msgtype", 5, "msg", refused, "orgid", orgId, "appflag", "server",
                    "sendtime", System.currentTimeMillis())));
            return;
        }
        long userno = l(user, "interactionNumber");
        long conversation = st.conversations.computeIfAbsent(userno + "|" + orgId, k -> ++st.seq);
        JsonObject m = obj("appflag", "client", "orgid", orgId, "conversationid", conversation, "msgid", ++st.seq,
                "fromuser", userno, "touser", l(data, "touser"), "msgtype", type, "msg", s(data, "msg"),
                "width", i(data, "width"), "height", i(data, "height"), "length", i(data, "length"),
                "nickname", s(data, "nickname"), "portraitaddress", s(data, "portraitaddress"),
                "cityfullname", s(data, "cityfullname"), "sendtime", System.currentTimeMillis());
        st.chatMessages.add(m);
        Store.log("chat: message " + l(m, "msgid") + " from " + userno + " to org " + orgId);
        reply(ctx, frame(3001, 300101, flag, m));
    }

    /** The user's lesson notices: one per class-hour ledger row of the followed students. */
    private List<JsonObject> pushes() {
        List<JsonObject> l = new ArrayList<>();
        List<JsonObject> students = st.boundStudents(user);
        for (JsonObject row : st.ledger) {
            for (JsonObject stu : students) {
                if (s(stu, "id").equals(s(row, "stuId"))) {
                    JsonObject org = st.org(s(stu, "orgId"));
                    String type = s(row, "classTimeType");
                    int flag = "8".equals(type) ? 20004 : "1".equals(type) ? 20007 : "-1".equals(type) ? 20011 : 20005;
                    l.add(obj("msgid", l(row, "id"), "pushflag", flag, "msg", s(stu, "name") + " " + s(row, "className"),
                            "orgName", s(org, "orgName"), "portraitAddress", s(org, "logoFile"), "nickName", s(stu, "name"),
                            "stuNo", s(stu, "sno"), "banjiName", s(row, "className"),
                            "classHour", Math.abs(Integer.parseInt(s(row, "classTimes"))),
                            "beginTime", row.has("beginTime") && !row.get("beginTime").isJsonNull() ? l(row, "beginTime") : l(row, "time"),
                            "optionName", s(row, "operator"), "optionTime", l(row, "time"), "sendTime", l(row, "time"),
                            "toUser", l(user, "interactionNumber"), "appflag", "org"));
                }
            }
        }
        return l;
    }

    /** direction 1: the rows after msgid; otherwise the rows before it. pagesize 0 = all of them. */
    private static List<JsonObject> window(List<JsonObject> rows, JsonObject data) {
        long from = l(data, "msgid");
        int size = i(data, "pagesize");
        boolean newer = !data.has("direction") || i(data, "direction") == 1;
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject r : rows) {
            if (newer ? l(r, "msgid") > from : from == 0 || l(r, "msgid") < from) {
                l.add(r);
            }
        }
        if (size > 0 && l.size() > size) {
            l = newer ? l.subList(0, size) : l.subList(l.size() - size, l.size());
        }
        return new ArrayList<>(l);
    }

    @Override
    public void channelInactive(ChannelHandlerContext ctx) {
        if (user != null) {
            synchronized (st) {
                List<io.netty.channel.Channel> channels = st.online.get(l(user, "interactionNumber"));
                if (channels != null) {
                    channels.remove(ctx.channel());
                }
            }
        }
    }

    @Override
    public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) {
        Store.log("chat: " + cause);
        ctx.close();
    }
}
