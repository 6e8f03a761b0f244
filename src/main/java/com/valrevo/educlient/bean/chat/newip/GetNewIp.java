/*
 * Chat response holder whose data part gives an address string and an int port. It has getters
 * only, so callers cannot change either value.
 */
package com.valrevo.educlient.bean.chat.newip;

import com.valrevo.educlient.bean.chat.BaseChatGetData;

public class GetNewIp extends BaseChatGetData {

    private IpData data;

    public IpData getData() {
        return data;
    }

    public class IpData {

        private String ipAddress;
        private int port;

        public String getIpAddress() {
            return ipAddress;
        }

        public int getPort() {
            return port;
        }
    }
}
