package com.quaveria.android.bean;

/**
 * Request body of the short-audio speech recognition upload: the recognition settings and the
 * audio as Base64. Gson writes the field names as they are.
 */
public class UpVoiceBean {

    private ConfigBean config;
    private String data;

    public ConfigBean getConfig() {
        return config;
    }

    public void setConfig(ConfigBean config) {
        this.config = config;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public static class ConfigBean {
        private String audio_format;
        private String property;
        private String add_punc;

        public String getAudio_format() {
            return audio_format;
        }

        public void setAudio_format(String audio_format) {
            this.audio_format = audio_format;
        }

        public String getProperty() {
            return property;
        }

        public void setProperty(String property) {
            this.property = property;
        }

        public String getAdd_punc() {
            return add_punc;
        }

        public void setAdd_punc(String add_punc) {
            this.add_punc = add_punc;
        }
    }
}
