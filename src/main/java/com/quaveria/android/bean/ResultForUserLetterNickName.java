/*
 * Holds a status and a message with a recipient name in Data. Alongside these it carries a
 * ResultForLetterDetails reference, a userId and a replyCommentId, all plain holders set through
 * accessors.
 */
package com.quaveria.android.bean;

public class ResultForUserLetterNickName {

    private Data data;
    /**
     * Null until setLetterDetails is called; this class only stores the reference.
     */
    private ResultForLetterDetails letterDetails;
    private int status;
    /**
     * userId and replyCommentId are primitive ints that read 0 when never set.
     */
    private int userId;
    private int replyCommentId;

    public Data getData() {
        return data;
    }

    public ResultForLetterDetails getLetterDetails() {
        return letterDetails;
    }

    public int getStatus() {
        return status;
    }

    public int getUserId() {
        return userId;
    }

    public int getReplyCommentId() {
        return replyCommentId;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public void setLetterDetails(ResultForLetterDetails letterDetails) {
        this.letterDetails = letterDetails;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setReplyCommentId(int replyCommentId) {
        this.replyCommentId = replyCommentId;
    }


    public static class Data {

        private String recipient_name;

        public String getRecipient_name() {
            return recipient_name;
        }

        public void setRecipient_name(String recipient_name) {
            this.recipient_name = recipient_name;
        }
    }

    /**
     * Declared after the nested class, which does not change its behaviour; it is an ordinary
     * instance field of the outer class.
     */
    private String msg;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
