/*
 * Models a reply that lists letters: status and msg sit beside a Data holder whose items list
 * contains one Items record per letter. Each Items record gathers numeric ids and flags, sender
 * and recipient names, text fields, an envelope and letter paper reused from
 * ResultForLetterPaperInfo, and two nested objects typed as subclasses of ResultForHere.DataBean
 * and ResultForDanmaku.Data. The letter detail, list and save replies in this package reuse Items
 * by extending or embedding it.
 */
package com.quaveria.android.bean;

import java.util.List;

public class ResultForLetterData {

    private int status;
    private String msg;
    private Data data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public Data getData() {
        return data;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {

        /**
         * One Items per entry; the list is null when never set, and setItems stores the given list
         * itself.
         */
        private List<Items> items;

        public List<Items> getItems() {
            return items;
        }

        public void setItems(List<Items> items) {
            this.items = items;
        }

        /**
         * Items is extended by ResultForLetterDetails.Data and ResultForLetterList.Data.Items and
         * embedded in ResultForLetterSave, so a field added or renamed here changes all of them.
         */
        public static class Items {

            /**
             * Numeric fields default to 0 when never set, so a 0 id, type, status or is_read
             * cannot be told apart from an absent value.
             */
            private int id;
            private int type;
            private int status;
            private int is_read;
            private int sender_id;
            private String sender_name;
            private int recipient_id;
            private String recipient_name;
            private String content;
            /**
             * send_time is held as an unparsed String; no date handling happens in this class.
             */
            private String send_time;
            private String reject_reason;
            /**
             * Envelope and letter_paper reuse the element types of ResultForLetterPaperInfo.Data,
             * so a letter carries one envelope and one letter paper of the same shape as the
             * entries listed there.
             */
            private ResultForLetterPaperInfo.Data.Envelope envelope;
            private ResultForLetterPaperInfo.Data.LetterPaper letter_paper;
            /**
             * here and here_comment are single nested objects, null when absent.
             */
            private Here here;
            private HereComment here_comment;

            public int getId() {
                return id;
            }

            public int getType() {
                return type;
            }

            public int getStatus() {
                return status;
            }

            public int getIs_read() {
                return is_read;
            }

            public int getSender_id() {
                return sender_id;
            }

            public String getSender_name() {
                return sender_name;
            }

            public int getRecipient_id() {
                return recipient_id;
            }

            public String getRecipient_name() {
                return recipient_name;
            }

            public String getContent() {
                return content;
            }

            public String getSend_time() {
                return send_time;
            }

            public String getReject_reason() {
                return reject_reason;
            }

            public ResultForLetterPaperInfo.Data.Envelope getEnvelope() {
                return envelope;
            }

            public ResultForLetterPaperInfo.Data.LetterPaper getLetter_paper() {
                return letter_paper;
            }

            public Here getHere() {
                return here;
            }

            public HereComment getHere_comment() {
                return here_comment;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setType(int type) {
                this.type = type;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public void setIs_read(int is_read) {
                this.is_read = is_read;
            }

            public void setSender_id(int sender_id) {
                this.sender_id = sender_id;
            }

            public void setSender_name(String sender_name) {
                this.sender_name = sender_name;
            }

            public void setRecipient_id(int recipient_id) {
                this.recipient_id = recipient_id;
            }

            public void setRecipient_name(String recipient_name) {
                this.recipient_name = recipient_name;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public void setSend_time(String send_time) {
                this.send_time = send_time;
            }

            public void setReject_reason(String reject_reason) {
                this.reject_reason = reject_reason;
            }

            public void setEnvelope(ResultForLetterPaperInfo.Data.Envelope envelope) {
                this.envelope = envelope;
            }

            public void setLetter_paper(ResultForLetterPaperInfo.Data.LetterPaper letter_paper) {
                this.letter_paper = letter_paper;
            }

            public void setHere(Here here) {
                this.here = here;
            }

            public void setHere_comment(HereComment here_comment) {
                this.here_comment = here_comment;
            }

            /**
             * Adds nothing to ResultForHere.DataBean; it only gives that type a nested name here.
             */
            public static class Here extends ResultForHere.DataBean {
            }

            /**
             * Inherits every field of ResultForDanmaku.Data and adds one int user_id, which reads
             * 0 when never set.
             */
            public static class HereComment extends ResultForDanmaku.Data {

                private int user_id;

                public int getUser_id() {
                    return user_id;
                }

                public void setUser_id(int user_id) {
                    this.user_id = user_id;
                }
            }
        }
    }
}
