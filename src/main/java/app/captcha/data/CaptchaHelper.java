/*
 * Drives the captcha at start-up and on demand. startCheck asks the DAO for an unfinished verify,
 * finds the config whose trigger matches, parks the caller in pendingStartCheck and shows it
 * through showCaptcha; when nothing matches it answers 0 at once. getDao opens the database on
 * first use and shares one DAO from then on. showCaptcha reuses CaptchaManager.instance while its
 * tip dialog belongs to the same activity and records the shown dialog in webDialog. All state is
 * static, so every caller in the process shares it.
 */
package app.captcha.data;

import android.app.Activity;
import android.content.Context;

import com.netease.nis.captcha.Captcha;
import com.netease.nis.captcha.CaptchaConfiguration;
import com.lannorex.capychalibrary.bean.CaptchaBean;
import com.lannorex.capychalibrary.bean.CaptchaConfigBean;

import app.captcha.CaptchaActionHandler;
import app.captcha.CaptchaManager;
import app.captcha.ui.CaptchaTipDialog;
import app.captcha.util.WebDialog;

/**
 * The captcha hub: the configs strikes are counted against, the strike store, showing the captcha,
 * and who is told once a captcha is passed.
 */
public class CaptchaHelper {

    /**
     * The captcha configs, a JSON list of CaptchaConfigBean (ConfigID is the strike type,
     * RepeatCounts strikes within Minutes show the captcha).
     */
    public static String configJson = "[]";
    /** Key of the encrypted answer of checkVerifyCode. */
    public static String key = "YOUR_CAPTCHA_KEY";
    /** The captcha dialog last shown; told when its answer is accepted. */
    public static WebDialog webDialog;
    /** The start check waiting for a pending captcha; cleared once it is answered. */
    public static CaptchaCallbacks.StartCheckCallback pendingStartCheck;
    /**
     * Null until the first getDao call; all later callers get this same instance.
     */
    public static CaptchaDao dao;

    /**
     * Synchronized so two first calls cannot each build a DatabaseManager and DAO.
     */
    public static synchronized CaptchaDao getDao(Context context) {
        if (dao == null) {
            // DatabaseManager.instance is set first because the very next step opens the database
            // through it.
            DatabaseManager.instance = new DatabaseManager(CaptchaDbHelper.getInstance(context));
            dao = new CaptchaDao(DatabaseManager.instance.openDatabase());
        }
        return dao;
    }

    /**
     * The start check: a captcha left pending shows again and callback waits in pendingStartCheck until it
     * is passed; with none due callback is answered at once with 0.
     */
    public static void startCheck(Activity activity, CaptchaCallbacks.StartCheckCallback callback) {
        // Cleared first, so a callback from an earlier check is never answered by this one's
        // captcha.
        pendingStartCheck = null;
        // pending[0] is the value used both as the config id to look up and as the captcha type;
        // pending[1] is compared with each config's trigger id. An empty array means nothing is
        // pending.
        int[] pending = getDao(activity).getUncompleteVerifies();
        if (pending.length > 0) {
            for (CaptchaConfigBean configBean : CaptchaDao.getConfigsById(pending[0])) {
                if (configBean.getTriggerID() == pending[1]) {
                    CaptchaBean captchaBean = new CaptchaBean();
                    captchaBean.setCaptchaType(pending[0]);
                    // Stored before the captcha is shown, so an answer that arrives while
                    // showCaptcha runs already finds the callback.
                    pendingStartCheck = callback;
                    showCaptcha(activity, configBean, captchaBean);
                    return;
                }
            }
        }
        // Reached when nothing is pending and also when no config of that id has the pending
        // trigger, so the caller is never left waiting.
        callback.onStartChecked(0);
    }

    /**
     * Shows the captcha on activity through CaptchaManager. The manager, its tip dialog and the
     * SDK's configuration are set up for each activity; the tip dialog goes once the captcha shows.
     */
    public static void showCaptcha(Activity activity, CaptchaConfigBean configBean, CaptchaBean captchaBean) {
        CaptchaManager manager = CaptchaManager.instance;
        // A manager is rebuilt when none exists, it has no tip dialog, or that dialog was made for
        // another activity, so the SDK is never bound to a stale screen.
        if (manager == null || manager.dialog == null || manager.dialog.context != activity) {
            manager = new CaptchaManager();
            manager.dialog = new CaptchaTipDialog(activity);
            manager.captcha = Captcha.ᝂ();
            manager.captcha.init(new CaptchaConfiguration.Builder()
                    .listener(new CaptchaActionHandler(manager, activity))
                    .loadingDialog(manager.dialog)
                    .build(activity));
            // Stored so the next call from the same activity skips this setup.
            CaptchaManager.instance = manager;
        }
        manager.show(activity, configBean, captchaBean);
        webDialog = manager.captcha.Ǒ;
    }
}
