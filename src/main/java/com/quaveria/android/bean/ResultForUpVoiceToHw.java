/*
 * Wraps one Result object whose only content is a text string; there is no status or message, and
 * both levels stay null until set.
 */
package com.quaveria.android.bean;

public class ResultForUpVoiceToHw {

    private Result result;

    public Result getResult() {
        return result;
    }

    public void setResult(Result result) {
        this.result = result;
    }

    public static class Result {

        private String text;

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }
    }
}
