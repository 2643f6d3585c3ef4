// Stand-in for the captcha SDK (com.netease.nis.captcha, not served by any registry): the
// configuration Captcha.init takes. It carries the context, the app's listener, the loading dialog
// the captcha hides once it shows, and the display settings the SDK's tasks read.
package com.netease.nis.captcha;

import android.app.Dialog;
import android.content.Context;

import app.captcha.util.CaptchaListener;

public class CaptchaConfiguration {

    public enum ModeType {
        MODE_INTELLIGENT_NO_SENSE
    }

    public enum LangType {
        LANG_AM, LANG_AR, LANG_AS, LANG_AZ, LANG_BE, LANG_BG, LANG_BN, LANG_BO, LANG_BS,
        LANG_CA, LANG_CS, LANG_DE, LANG_DA, LANG_EL, LANG_EN, LANG_EN_US, LANG_ES, LANG_ES_LA,
        LANG_ET, LANG_EU, LANG_FA, LANG_FI, LANG_FR, LANG_GL, LANG_GU, LANG_HI, LANG_HR,
        LANG_HU, LANG_ID, LANG_IT, LANG_HE, LANG_JA, LANG_JV, LANG_KA, LANG_KK, LANG_KM,
        LANG_KN, LANG_KO, LANG_LO, LANG_LT, LANG_LV, LANG_MAI, LANG_MI, LANG_MK, LANG_ML,
        LANG_MN, LANG_MR, LANG_MS, LANG_MY, LANG_NO, LANG_NE, LANG_NL, LANG_OR, LANG_PA,
        LANG_PL, LANG_PT, LANG_PT_BR, LANG_RO, LANG_RU, LANG_SI, LANG_SK, LANG_SL, LANG_SR,
        LANG_SV, LANG_SW, LANG_TA, LANG_TE, LANG_TH, LANG_FIL, LANG_TR, LANG_UG, LANG_UK,
        LANG_UR, LANG_UZ, LANG_VI, LANG_ZH_CN, LANG_ZH_HK, LANG_ZH_TW
    }

    /** The context the captcha shows in. */
    public Context ᬚ;
    /** The app's listener: verify() with the answer, onClose() when the captcha closes. */
    public CaptchaListener ག;
    /** Whether the SDK shows its loading tip itself before the captcha. */
    public boolean ـ;
    public ModeType modeType;
    public float dimAmount;
    /** The loading dialog, dismissed once the captcha shows. */
    public Dialog loadingDialog;

    public static class Builder {
        private CaptchaListener listener;
        private Dialog loadingDialog;

        public Builder listener(CaptchaListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder loadingDialog(Dialog loadingDialog) {
            this.loadingDialog = loadingDialog;
            return this;
        }

        public CaptchaConfiguration build(Context context) {
            CaptchaConfiguration configuration = new CaptchaConfiguration();
            configuration.ᬚ = context;
            configuration.ག = listener;
            configuration.loadingDialog = loadingDialog;
            return configuration;
        }
    }
}
