// Stand-in for Umeng verify / one-key login (not served here). A sign-in service is not rebuilt:
// plain stand-in. No carrier service is reachable, so checkEnvAvailable() is false and token
// requests report failure to their listeners.
// The builder only holds the values.

package com.umeng.umverify.view;

public class UMAuthUIConfig {
    private final Builder values;

    private UMAuthUIConfig(Builder values) {
        this.values = values;
    }

    public static class Builder {
        private String appPrivacyOneName, appPrivacyOneUrl, appPrivacyTwoName, appPrivacyTwoUrl;
        private int appPrivacyBaseColor, appPrivacyColor, logBtnTextColor, statusBarColor, statusBarUIFlag;
        private int screenOrientation;
        private String logBtnBackgroundPath, logoImgPath, pageBackgroundPath;
        private String authPageActIn, activityOut, authPageActOut, activityIn;
        private String vendorPrivacyPrefix, vendorPrivacySuffix;
        private boolean privacyState, checkboxHidden, switchAccHidden, navHidden, lightColor;

        public Builder setAppPrivacyOne(String name, String url) {
            appPrivacyOneName = name;
            appPrivacyOneUrl = url;
            return this;
        }

        public Builder setAppPrivacyTwo(String name, String url) {
            appPrivacyTwoName = name;
            appPrivacyTwoUrl = url;
            return this;
        }

        public Builder setAppPrivacyColor(int baseColor, int color) {
            appPrivacyBaseColor = baseColor;
            appPrivacyColor = color;
            return this;
        }

        public Builder setLogBtnBackgroundPath(String path) {
            logBtnBackgroundPath = path;
            return this;
        }

        public Builder setPrivacyState(boolean state) {
            privacyState = state;
            return this;
        }

        public Builder setCheckboxHidden(boolean hidden) {
            checkboxHidden = hidden;
            return this;
        }

        public Builder setSwitchAccHidden(boolean hidden) {
            switchAccHidden = hidden;
            return this;
        }

        public Builder setNavHidden(boolean hidden) {
            navHidden = hidden;
            return this;
        }

        public Builder setLogBtnTextColor(int color) {
            logBtnTextColor = color;
            return this;
        }

        public Builder setStatusBarColor(int color) {
            statusBarColor = color;
            return this;
        }

        public Builder setStatusBarUIFlag(int flag) {
            statusBarUIFlag = flag;
            return this;
        }

        public Builder setLightColor(boolean light) {
            lightColor = light;
            return this;
        }

        public Builder setAuthPageActIn(String authPageIn, String activityOut) {
            authPageActIn = authPageIn;
            this.activityOut = activityOut;
            return this;
        }

        public Builder setAuthPageActOut(String activityIn, String authPageOut) {
            this.activityIn = activityIn;
            authPageActOut = authPageOut;
            return this;
        }

        public Builder setVendorPrivacyPrefix(String prefix) {
            vendorPrivacyPrefix = prefix;
            return this;
        }

        public Builder setVendorPrivacySuffix(String suffix) {
            vendorPrivacySuffix = suffix;
            return this;
        }

        public Builder setLogoImgPath(String path) {
            logoImgPath = path;
            return this;
        }

        public Builder setPageBackgroundPath(String path) {
            pageBackgroundPath = path;
            return this;
        }

        public Builder setScreenOrientation(int orientation) {
            screenOrientation = orientation;
            return this;
        }

        public UMAuthUIConfig create() {
            return new UMAuthUIConfig(this);
        }
    }
}
