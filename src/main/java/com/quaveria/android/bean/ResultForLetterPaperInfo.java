/*
 * Holds a reply listing envelope and letter-paper choices: Data keeps two separate lists, one of
 * Envelope and one of LetterPaper. The nested Envelope and LetterPaper types are also the field
 * types of each letter in ResultForLetterData, so the same shapes serve both these lists and a
 * single letter's envelope and paper.
 */
package com.quaveria.android.bean;

import java.util.List;

public class ResultForLetterPaperInfo {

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
         * The two lists are independent and may differ in length or be null; nothing pairs an
         * envelope with a paper by index.
         */
        private List<Envelope> envelope;
        private List<LetterPaper> letter_paper;

        public List<Envelope> getEnvelope() {
            return envelope;
        }

        public List<LetterPaper> getLetter_paper() {
            return letter_paper;
        }

        public void setEnvelope(List<Envelope> envelope) {
            this.envelope = envelope;
        }

        public void setLetter_paper(List<LetterPaper> letter_paper) {
            this.letter_paper = letter_paper;
        }

        public static class Envelope {

            /**
             * value is an int that reads 0 when never set; url, postmark and stamping are plain
             * strings with no checks.
             */
            private int value;
            private String url;
            private String postmark;
            private String stamping;

            public int getValue() {
                return value;
            }

            public String getUrl() {
                return url;
            }

            public String getPostmark() {
                return postmark;
            }

            public String getStamping() {
                return stamping;
            }

            public void setValue(int value) {
                this.value = value;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public void setPostmark(String postmark) {
                this.postmark = postmark;
            }

            public void setStamping(String stamping) {
                this.stamping = stamping;
            }
        }

        public static class LetterPaper {

            /**
             * LetterPaper has Envelope's value and url but no postmark or stamping fields.
             */
            private int value;
            private String url;

            public int getValue() {
                return value;
            }

            public String getUrl() {
                return url;
            }

            public void setValue(int value) {
                this.value = value;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }
    }
}
