/*
 * Records captcha-triggering events in the captcha table and decides when a captcha must be shown.
 * insert stores an event row, then showCaptchaIfNeeded loads the configs for that event type from
 * CaptchaHelper.configJson and counts the rows of that type inside each config's time window; the
 * first config whose count reaches its repeat count is used. The captcha is then shown on the UI
 * thread, at most once per five seconds as tracked by CaptchaManager.lastValidateTime, and a
 * pending row goes into uncompleteverfy so getUncompleteVerifies can report an unfinished check.
 * Database methods synchronize on the instance, which CaptchaVerifier also locks before its
 * deletes.
 */
package app.captcha.data;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lannorex.capychalibrary.bean.CaptchaBean;
import com.lannorex.capychalibrary.bean.CaptchaConfigBean;

import java.util.ArrayList;
import java.util.List;

import app.captcha.CaptchaManager;

public class CaptchaDao {

    /**
     * CaptchaVerifier runs deletes on this object directly while holding this object's lock.
     */
    public SQLiteDatabase database;

    public CaptchaDao(SQLiteDatabase database) {
        this.database = database;
    }


    /**
     * Parses the JSON list in CaptchaHelper.configJson on every call and keeps the entries whose
     * config ID equals configId. With no match the list is empty.
     */
    public static ArrayList<CaptchaConfigBean> getConfigsById(int configId) {
        String configInfo = CaptchaHelper.configJson;
        Gson gson = new Gson();
        List<CaptchaConfigBean> captchaConfigBeanList = gson.fromJson(configInfo, new TypeToken<List<CaptchaConfigBean>>() {
        }.getType());
        ArrayList<CaptchaConfigBean> beans = new ArrayList<>();
        if (captchaConfigBeanList.size() > 0) {
            for (int i = 0; i < captchaConfigBeanList.size(); i++) {
                if (captchaConfigBeanList.get(i).getConfigID() == configId) {
                    beans.add(captchaConfigBeanList.get(i));
                }
            }

        }
        return beans;
    }

    /**
     * Stores one event of the given type with the current time in milliseconds, then runs the
     * display check in the same call. A non-null detailInfo is stored and sets trigger type 1 on
     * the bean, so the check counts only rows with the same detail; a null one leaves the column
     * at its table default. Returns false if the insert or the check throws, and true otherwise.
     */
    public synchronized boolean insert(Activity context, int captchaType, String detailInfo) {
        try {
            CaptchaBean captchaBean = new CaptchaBean();
            captchaBean.setCaptchaType(captchaType);
            if (detailInfo != null) {
                database.execSQL("insert into captcha (strikeType,detailInfo,timeStamp) " +
                                "values(?,?,?)",
                        new Object[]{captchaType, detailInfo, System.currentTimeMillis()});

                captchaBean.setDetailInfo(detailInfo);
                captchaBean.setTriggerType(1);
            } else {
                database.execSQL("insert into captcha (strikeType,timeStamp) " +
                                "values(?,?)",
                        new Object[]{captchaType, System.currentTimeMillis()});
            }
            showCaptchaIfNeeded(context, captchaBean);
            return true;
        } catch (Exception e) {
            return false;
        }

    }

    /**
     * Returns {strikeType, triggerID} from uncompleteverfy, or an empty array when the table has
     * no rows or the query fails. Each row overwrites the pair, so with several rows the last row
     * read is returned.
     */
    public synchronized int[] getUncompleteVerifies() {
        int[] ints = new int[0];
        try {
            Cursor cursor = database.rawQuery("select * from uncompleteverfy", null);

            while (cursor.moveToNext()) {
                ints = new int[2];
                int strikeType = cursor.getInt(cursor.getColumnIndex("strikeType"));
                int triggerId = cursor.getInt(cursor.getColumnIndex("triggerID"));
                ints[0] = strikeType;
                ints[1] = triggerId;
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return ints;
    }


    /**
     * Checks each config for the bean's type in list order and stops at the first whose count is
     * high enough; captchaConfigBean then holds that config.
     */
    public synchronized void showCaptchaIfNeeded(Activity context, CaptchaBean bean) {
        ArrayList<CaptchaConfigBean> configBeans = CaptchaDao.getConfigsById(bean.getCaptchaType());

        boolean toShow = false;
        CaptchaConfigBean captchaConfigBean = null;
        for (int i = 0; i < configBeans.size(); i++) {
            captchaConfigBean = configBeans.get(i);
            int repeatCounts = captchaConfigBean.getRepeatCounts();

            // The window is minutes converted to milliseconds: with minutes = 10 and repeatCounts
            // = 3, rows stamped at or after now − 600000 are counted, and three or more of them
            // select this config.
            String sql = "select count(1) from captcha where strikeType = " + bean.getCaptchaType()
                    + " and timeStamp>=" + (System.currentTimeMillis() - captchaConfigBean.getMinutes() * 60 * 1000);
            String[] selectionArgs = null;
            // Trigger type 1 is set by insert only when a detail was given; counting is then
            // narrowed to rows with the same detailInfo, bound as a parameter.
            if (bean.getTriggerType() == 1) {
                sql = "select count(1) from captcha where strikeType = " + bean.getCaptchaType()
                        + " and timeStamp>=" + (System.currentTimeMillis() - captchaConfigBean.getMinutes() * 60 * 1000) + " " +
                        "and detailInfo = ?";
                selectionArgs = new String[]{bean.getDetailInfo()};
            }
            int count = 0;
            Cursor cursor = null;
            try {
                cursor = database.rawQuery(sql, selectionArgs);
                cursor.moveToFirst();
                count = cursor.getInt(0);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            if (count >= repeatCounts) {
                toShow = true;
                break;
            }
        }

        if (toShow) {
            // Within five seconds of the last shown captcha nothing is shown, and the timestamp is
            // not refreshed.
            if (System.currentTimeMillis() - CaptchaManager.lastValidateTime < 5 * 1000) {
                return;
            }
            CaptchaManager.lastValidateTime = System.currentTimeMillis();
            // Copied to a final local so the runnable captures the config that triggered.
            CaptchaConfigBean finalCaptchaConfigBean = captchaConfigBean;
            context.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // A pending row is written only when none exists, so an existing one is not
                    // duplicated here; the captcha is shown either way.
                    if (getUncompleteVerifies().length == 0) {
                        synchronized (CaptchaDao.this) {
                            try {
                                database.execSQL(
                                        "insert into uncompleteverfy (strikeType,triggerID) " +
                                                "values(?,?)",
                                        new Object[]{bean.getCaptchaType(), finalCaptchaConfigBean.getTriggerID()});
                            } catch (Exception e) {
                            }
                        }
                    }
                    CaptchaHelper.showCaptcha(context, finalCaptchaConfigBean, bean);
                }
            });
        }
    }
}
