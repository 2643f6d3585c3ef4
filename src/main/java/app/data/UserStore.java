/*
 * Keeps the local user in one static UserBean, loaded from JSON in SharedPreferences on first
 * access and written back whole by saveUserBean; the level is a separate int in the same file.
 * Changes made to the bean live only in memory until saveUserBean runs. The unlock map and today's
 * remaining withdrawals are rebuilt from the bean on every call, so they follow the in-memory
 * user.
 */
package app.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.pelrimex.xianqdj.AppApplication;
import com.pelrimex.xianqdj.bean.ApplyAmountConfig;
import com.pelrimex.xianqdj.bean.ApplyInfoBean;
import com.pelrimex.xianqdj.bean.UnLockBean;
import com.pelrimex.xianqdj.bean.UserBean;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import app.util2.DeviceUtils;

/**
 * The local user: the UserBean kept across starts as JSON in SharedPreferences, with the unlock
 * records, the user's level and the daily withdrawal counts read from it.
 */
public class UserStore {

    public static final String PREFS_NAME = "user_store";
    public static final String KEY_USER_BEAN = "user_bean";
    public static final String KEY_USER_LEVEL = "user_level";

    /** Reward paid for each episode watched, in yuan. */
    public static final BigDecimal pricePerEpisode = new BigDecimal("0.5");

    /** The user in memory; getUserBean() reads it from the store while it is null. */
    public static UserBean userBean;

    public static SharedPreferences getPrefs() {
        return AppApplication.getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /** Reads the saved user, or a new empty one when nothing (or nothing readable) is saved. */
    public static UserBean loadUserBean() {
        // A missing key gives null, which falls through to a new empty user.
        String json = getPrefs().getString(KEY_USER_BEAN, null);
        if (!TextUtils.isEmpty(json)) {
            // Malformed JSON is caught and printed, so a damaged store yields a new user instead
            // of a crash.
            try {
                UserBean bean = new Gson().fromJson(json, UserBean.class);
                if (bean != null) {
                    return bean;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return new UserBean();
    }

    /** The current user, read from the store if it is not in memory. */
    public static UserBean getUserBean() {
        if (userBean == null) {
            userBean = loadUserBean();
        }
        return userBean;
    }

    /** Writes the current user to the store at once. */
    public static void saveUserBean() {
        // commit() writes to disk before returning; the whole bean is written each time.
        getPrefs().edit().putString(KEY_USER_BEAN, new Gson().toJson(getUserBean())).commit();
    }

    /** The user's unlock records keyed by drama id as a decimal string. */
    public static Map<String, UnLockBean> getUnlockMap() {
        Map<String, UnLockBean> map = new HashMap<>();
        // A null list gives an empty map.
        List<UnLockBean> list = getUserBean().getUnlockList();
        if (list != null) {
            for (UnLockBean bean : list) {
                // If two records share a drama id, the later one in the list wins.
                map.put(bean.getDrama_id(), bean);
            }
        }
        return map;
    }

    /** The user's level as last given by the server, 1 until one is stored. */
    public static int getUserLevel() {
        // Kept apart from the bean JSON, so saveUserBean leaves the level as it is.
        return getPrefs().getInt(KEY_USER_LEVEL, 1);
    }

    public static void setUserLevel(int level) {
        getPrefs().edit().putInt(KEY_USER_LEVEL, level).commit();
    }

    /** Today as yyyyMMdd, the form ApplyInfoBean.shortdate holds. */
    public static int getShortDate() {
        // Locale.US keeps the digits ASCII whatever the device language, so parseInt succeeds; the
        // result is an eight-digit number, year first, so later days compare greater.
        return Integer.parseInt(new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date()));
    }

    /**
     * Withdrawals left today for one amount option: its daily number less the applications recorded
     * today for that amount, never below 0.
     */
    public static int getRemainingCount(ApplyAmountConfig config) {
        // Taken once, so every record is compared with the same day even if midnight passes during
        // the loop.
        int today = getShortDate();
        int used = 0;
        List<ApplyInfoBean> list = getUserBean().getApplyInfoList();
        if (list != null) {
            for (ApplyInfoBean info : list) {
                if (info.getShortdate() == today
                        && DeviceUtils.toBigDecimal(info.getAmount()).compareTo(DeviceUtils.toBigDecimal(config.getAmount())) == 0) {
                    used++;
                }
            }
        }
        // With a daily number of 3: two matching records today leave 1; five leave max(0, -2) = 0.
        return Math.max(0, config.getNum() - used);
    }
}
