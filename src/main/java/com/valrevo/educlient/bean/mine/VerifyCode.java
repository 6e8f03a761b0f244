/*
 * Response bean carrying a Code with a verification result flag and message.
 */
package com.valrevo.educlient.bean.mine;

import com.valrevo.educlient.bean.HttpBaseBean;

public class VerifyCode extends HttpBaseBean {

    /**
     * Public and also behind accessors, so both paths reach the same field.
     */
    public Code data;

    public Code getData() {
        return data;
    }

    public void setData(Code data) {
        this.data = data;
    }

    public class Code {

        public String verifyMsg;
        /**
         * Defaults to false when never set, so an absent value reads as false.
         */
        public boolean verifyResult;

        public String getVerifyMsg() {
            return verifyMsg;
        }

        public void setVerifyMsg(String verifyMsg) {
            this.verifyMsg = verifyMsg;
        }

        public boolean isVerifyResult() {
            return verifyResult;
        }

        public void setVerifyResult(boolean verifyResult) {
            this.verifyResult = verifyResult;
        }
    }

}
