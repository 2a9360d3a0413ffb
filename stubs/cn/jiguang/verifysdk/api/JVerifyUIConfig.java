// Stand-in for JiGuang JVerification's cn.jiguang.verifysdk.api.JVerifyUIConfig (not served): the
// look of the one-click login page. The builder keeps every setting and custom view it is given;
// no login page is shown here, since one-click login is not available (see JVerificationInterface).
package cn.jiguang.verifysdk.api;

import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class JVerifyUIConfig {
    private final Map<String, Object> settings;
    private final List<CustomView> customViews;

    private JVerifyUIConfig(Builder builder) {
        settings = Collections.unmodifiableMap(new LinkedHashMap<>(builder.settings));
        customViews = Collections.unmodifiableList(new ArrayList<>(builder.customViews));
    }

    /** A view the app places on the login page, with whether a click closes the page. */
    static final class CustomView {
        final View view;
        final boolean finishFlag;
        final JVerifyUIClickCallback callback;

        CustomView(View view, boolean finishFlag, JVerifyUIClickCallback callback) {
            this.view = view;
            this.finishFlag = finishFlag;
            this.callback = callback;
        }
    }

    public static class Builder {
        private final Map<String, Object> settings = new LinkedHashMap<>();
        private final List<CustomView> customViews = new ArrayList<>();

        private Builder put(String key, Object value) {
            settings.put(key, value);
            return this;
        }

        public Builder setDialogTheme(int width, int height, int offsetX, int offsetY, boolean isBottom) {
            return put("dialogTheme", new Object[] {width, height, offsetX, offsetY, isBottom});
        }

        public Builder setLogBtnWidth(int width) { return put("logBtnWidth", width); }

        public Builder setLogoHidden(boolean hidden) { return put("logoHidden", hidden); }

        public Builder setLogBtnImgPath(String path) { return put("logBtnImgPath", path); }

        public Builder setLogBtnText(String text) { return put("logBtnText", text); }

        public Builder setLogBtnTextSize(int size) { return put("logBtnTextSize", size); }

        public Builder setLogBtnHeight(int height) { return put("logBtnHeight", height); }

        public Builder setNumberSize(int size) { return put("numberSize", size); }

        public Builder setNumberColor(int color) { return put("numberColor", color); }

        public Builder setSloganTextColor(int color) { return put("sloganTextColor", color); }

        public Builder setSloganHidden(boolean hidden) { return put("sloganHidden", hidden); }

        public Builder setPrivacyText(String beginText, String endText) {
            return put("privacyText", new String[] {beginText, endText});
        }

        public Builder setPrivacyUnderlineText(boolean underline) { return put("privacyUnderlineText", underline); }

        public Builder setPrivacyTextSize(int size) { return put("privacyTextSize", size); }

        public Builder setPrivacyCheckboxSize(int size) { return put("privacyCheckboxSize", size); }

        public Builder setCheckedImgPath(String path) { return put("checkedImgPath", path); }

        public Builder setUncheckedImgPath(String path) { return put("uncheckedImgPath", path); }

        public Builder setAppPrivacyColor(int baseColor, int clauseColor) {
            return put("appPrivacyColor", new int[] {baseColor, clauseColor});
        }

        public Builder enableHintToast(boolean enable, Toast toast) {
            put("hintToastEnabled", enable);
            return put("hintToast", toast);
        }

        public Builder setPrivacyNavColor(int color) { return put("privacyNavColor", color); }

        public Builder setPrivacyStatusBarColorWithNav(boolean withNav) { return put("privacyStatusBarColorWithNav", withNav); }

        public Builder setPrivacyStatusBarDarkMode(boolean dark) { return put("privacyStatusBarDarkMode", dark); }

        public Builder setNumFieldOffsetY(int offsetY) { return put("numFieldOffsetY", offsetY); }

        public Builder setSloganOffsetY(int offsetY) { return put("sloganOffsetY", offsetY); }

        public Builder setLogBtnOffsetY(int offsetY) { return put("logBtnOffsetY", offsetY); }

        public Builder setPrivacyOffsetX(int offsetX) { return put("privacyOffsetX", offsetX); }

        public Builder setPrivacyOffsetY(int offsetY) { return put("privacyOffsetY", offsetY); }

        public Builder addCustomView(View view, boolean finishFlag, JVerifyUIClickCallback callback) {
            customViews.add(new CustomView(view, finishFlag, callback));
            return this;
        }

        public JVerifyUIConfig build() {
            return new JVerifyUIConfig(this);
        }
    }
}
