/*
 * Serializable per-user state: profile fields, guide flags, balance strings, sign-in, unlock and
 * apply lists, and the rotating hot-recommendation data. Most members are plain accessors. The
 * exceptions are the balance setters, which send funnel events through FunnelReporter when the new
 * amount reaches fixed thresholds, and setCircle_progress, which sends one when set to 1.
 * isResetHotRecommendList judges from the stored timestamp whether the recommendation data is
 * stale. getHotRecommendList reads the group of ids chosen by hot_index out of
 * hot_recommend_list_data, and resets and saves that index through UserStore when it runs past the
 * end.
 */
package com.pelrimex.xianqdj.bean;

import android.os.Handler;

import java.io.Serializable;
import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.data.UserStore;
import app.util2.DeviceUtils;
import app.util2.FunnelReporter;

public class UserBean implements Serializable {
    private String nickname;
    private String headurl;

    private boolean new_user_guide;//新手引导确认
    private boolean finish_first_apply_guide;
    private boolean wx_withdrawal_page_guide;
    private boolean wx_withdrawal_guide_check;
    private boolean play_hua_guide;
    private long home_guide_drama_id;//首页引导第一部剧记录
    private boolean wx_withdrawal_open;//微信提现开关
    private boolean is_wx_apply;//是否已申请微信提现

    /**
     * Balances are kept as decimal strings starting at "0". The setters compare them only as
     * BigDecimal, so "30" and "30.00" count as equal there.
     */
    private String wx_amount = "0";//提现微信余额

    private int ipu;

    private String hb_amount="0";//红包余额

    private String juji_amount="0";//剧集收益总余额
    /**
     * These start as empty lists, so the getters return a list before any setter runs. The getters
     * hand out these same list objects, so changes made by callers go straight into the bean.
     */
    private List<DramaRewardTimeProgress> dramaRewardTimeProgressList = new ArrayList<>();
    private List<UnLockBean> unlockList = new ArrayList<>();
    private List<SignInBean> signInList = new ArrayList<>();
    private List<ApplyInfoBean> applyInfoList = new ArrayList<>();

    private int signInNum;
    private int lastSignInDay;
    private int circle_progress=0;
    private long box_countdown_time;
    /**
     * Empty means no refresh time has been recorded. Otherwise it is expected in yyyy-MM-dd
     * HH:mm:ss form, as parsed by isResetHotRecommendList.
     */
    private String hot_recommend_random_time="";
    /**
     * Groups are separated by "_", and each group is a comma-separated list of ids. For example,
     * "11,12_21,22" holds two groups.
     */
    private String hot_recommend_list_data="";
    /**
     * Selects which group of hot_recommend_list_data getHotRecommendList returns;
     * getHotRecommendList puts it back to 0 when it is past the last group.
     */
    private int hot_index;
    private int close_hot_play_dialog_num;
    private boolean is_show_material_duanju;
    private String material_id = "0";

    public List<ApplyInfoBean> getApplyInfoList() {
        return applyInfoList;
    }

    public long getBox_countdown_time() {
        return box_countdown_time;
    }

    public int getCircle_progress() {
        return circle_progress;
    }

    public int getClose_hot_play_dialog_num() {
        return close_hot_play_dialog_num;
    }

    public List<DramaRewardTimeProgress> getDramaRewardTimeProgressList() {
        return dramaRewardTimeProgressList;
    }

    public String getHb_amount() {
        return hb_amount;
    }

    public String getHeadurl() {
        return headurl;
    }

    public long getHome_guide_drama_id() {
        return home_guide_drama_id;
    }

    /**
     * Splits the data into groups, picks the one at hot_index, and parses each comma-separated
     * entry with DeviceUtils.parseLongSafely. With "11,12_21,22" and hot_index 1 the result is
     * [21, 22]. With hot_index 2 the index is out of range, so it is set back to 0 and saved, and
     * [11, 12] is returned. Empty data returns an empty list without touching hot_index.
     */
    public List<Long>getHotRecommendList() {
        List<Long> temp = new ArrayList<>();
        if (hot_recommend_list_data.equals("")){
            return temp;
        }
        // String.split drops trailing empty strings, so "11,12_" yields a single group and a
        // length of 1.
        String[] temp0 = hot_recommend_list_data.split("_");
        if (hot_index>=temp0.length){
            // Resetting here changes saved state from inside a getter, so a read can trigger
            // UserStore.saveUserBean.
            hot_index = 0;
            UserStore.saveUserBean();
        }

        String[] temp2 = temp0[hot_index].split(",");
        for (String s: temp2){
            temp.add(DeviceUtils.parseLongSafely(s));
        }
        return temp;
    }

    public int getHot_index() {
        return hot_index;
    }

    public String getHot_recommend_list_data() {
        return hot_recommend_list_data;
    }

    public String getHot_recommend_random_time() {
        return hot_recommend_random_time;
    }



    public int getIpu() {
        return ipu;
    }

    /**
     * Logged in means both nickname and headurl are non-null. Empty strings still count, and a
     * bean with only one of the two set is treated as logged out.
     */
    public boolean getIsLogin(){
        if (nickname != null && headurl!=null){
            return true;
        }
        return false;
    }

    public String getJuji_amount() {
        return juji_amount;
    }

    public int getLastSignInDay() {
        return lastSignInDay;
    }

    public String getMaterial_id() {
        return material_id;
    }

    public String getNickname() {
        return nickname;
    }

    public List<SignInBean> getSignInList() {
        return signInList;
    }

    public int getSignInNum() {
        return signInNum;
    }

    public List<UnLockBean> getUnlockList() {
        return unlockList;
    }

    public String getWx_amount() {
        return wx_amount;
    }

    public boolean isFinish_first_apply_guide() {
        return finish_first_apply_guide;
    }

    public boolean isIs_show_material_duanju() {
        return is_show_material_duanju;
    }

    public boolean isIs_wx_apply() {
        return is_wx_apply;
    }

    public boolean isNew_user_guide() {
        return new_user_guide;
    }

    public boolean isPlay_hua_guide() {
        return play_hua_guide;
    }

    /**
     * The list is due for a refresh when no time has been recorded yet, or when the stored time is
     * not in the pattern below or more than six hours old.
     */
    public boolean isResetHotRecommendList(){
        if (hot_recommend_random_time.equals("")){
            return true;
        }

        Handler handler = DeviceUtils.mainHandler;
        Date date = null;
        try {
            // The text is parsed in the device's default time zone. A new formatter is built on
            // each call, so no formatter instance is shared between calls.
            date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(hot_recommend_random_time);
        } catch (ParseException e) {
            return true;
        }
        long last = date.getTime();
        // reset after six hours
        if (System.currentTimeMillis()-last>6*3600*1000){
            return true;
        }
        return false;
    }

    public boolean isWx_withdrawal_guide_check() {
        return wx_withdrawal_guide_check;
    }

    public boolean isWx_withdrawal_open() {
        return wx_withdrawal_open;
    }

    public boolean isWx_withdrawal_page_guide() {
        return wx_withdrawal_page_guide;
    }

    public void setApplyInfoList(List<ApplyInfoBean> applyInfoList) {
        this.applyInfoList = applyInfoList;
    }

    public void setBox_countdown_time(long box_countdown_time) {
        this.box_countdown_time = box_countdown_time;
    }

    /**
     * The event is sent each time the value 1 is passed, repeats included, and before the field is
     * updated. Other values are stored without a report.
     */
    public void setCircle_progress(int circle_progress) {
        if (circle_progress==1){
            FunnelReporter.reportFunnelEvent("【新增】首次 微信 提现0.3",1);
        }
        this.circle_progress = circle_progress;
    }

    public void setClose_hot_play_dialog_num(int close_hot_play_dialog_num) {
        this.close_hot_play_dialog_num = close_hot_play_dialog_num;
    }

    public void setDramaRewardTimeProgressList(List<DramaRewardTimeProgress> dramaRewardTimeProgressList) {
        this.dramaRewardTimeProgressList = dramaRewardTimeProgressList;
    }

    public void setFinish_first_apply_guide(boolean finish_first_apply_guide) {
        this.finish_first_apply_guide = finish_first_apply_guide;
    }

    /**
     * Any amount of 30 or more sends the event on every call, not just the first time it is
     * reached. For example, "45" reports and "29.99" does not. The report comes before the field
     * is assigned.
     */
    public void setHb_amount(String hb_amount) {
        BigDecimal b = DeviceUtils.toBigDecimal(hb_amount);
        if (b.compareTo(DeviceUtils.toBigDecimal(30)) >= 0) {
            FunnelReporter.reportFunnelEvent("【新增】新手首次提现漏斗",0);
        }

        this.hb_amount = hb_amount;
    }

    public void setHeadurl(String headurl) {
        this.headurl = headurl;
    }

    public void setHome_guide_drama_id(long home_guide_drama_id) {
        this.home_guide_drama_id = home_guide_drama_id;
    }

    public void setHot_index(int hot_index) {
        this.hot_index = hot_index;
    }

    public void setHot_recommend_list_data(String hot_recommend_list_data) {
        this.hot_recommend_list_data = hot_recommend_list_data;
    }

    public void setHot_recommend_random_time(String hot_recommend_random_time) {
        this.hot_recommend_random_time = hot_recommend_random_time;
    }

    public void setIpu(int ipu) {
        this.ipu = ipu;
    }

    public void setIs_show_material_duanju(boolean is_show_material_duanju) {
        this.is_show_material_duanju = is_show_material_duanju;
    }

    public void setIs_wx_apply(boolean is_wx_apply) {
        this.is_wx_apply = is_wx_apply;
    }

    /**
     * Unlike the other amount setters, this one assigns the field before the reports run. Each
     * threshold the amount reaches sends its own step, so the reports are cumulative. For example,
     * "11" reaches 2, 4, 6, 8 and 10 and sends steps 0 to 4, five calls in all.
     */
    public void setJuji_amount(String juji_amount) {
        this.juji_amount = juji_amount;

        // The thresholds are every 2 from 2 to 20 (steps 0 to 9), then 30, 40 and 50 (steps 10 to
        // 12), every 50 from 100 to 300 (steps 13 to 17), then 400, 500 and 1000 (steps 18 to 20).
        BigDecimal b = DeviceUtils.toBigDecimal(juji_amount);
        if (b.compareTo(DeviceUtils.toBigDecimal(2)) >= 0) {
            FunnelReporter.reportFunnelEvent("剧集金额统计",0);
        }
        if (b.compareTo(DeviceUtils.toBigDecimal(4)) >= 0) {
            FunnelReporter.reportFunnelEvent("剧集金额统计",1);
        }
        if (b.compareTo(DeviceUtils.toBigDecimal(6)) >= 0) {
            FunnelReporter.reportFunnelEvent("剧集金额统计",2);
        }
        if (b.compareTo(DeviceUtils.toBigDecimal(8)) >= 0) {
            FunnelReporter.reportFunnelEvent("剧集金额统计",3);
        }
        if (b.compareTo(DeviceUtils.toBigDecimal(10)) >= 0) {
            FunnelReporter.reportFunnelEvent("剧集金额统计",4);
        }
        if (b.compareTo(DeviceUtils.toBigDecimal(12)) >= 0) {
            FunnelReporter.reportFunnelEvent("剧集金额统计",5);
        }
        if (b.compareTo(DeviceUtils.toBigDecimal(14)) >= 0) {
            FunnelReporter.reportFunnelEvent("剧集金额统计",6);
        }
        if (b.compareTo(DeviceUtils.toBigDecimal(16)) >= 0) {
            FunnelReporter.reportFunnelEvent("剧集金额统计",7);
        }
        if (b.compareTo(DeviceUtils.toBigDecimal(18)) >= 0) {
            FunnelReporter.reportFunnelEvent("剧集金额统计",8);
        }
        if (b.compareTo(DeviceUtils.toBigDecimal(20)) >= 0) {
            FunnelReporter.reportFunnelEvent("剧集金额统计",9);
        }
        if (b.compareTo(DeviceUtils.toBigDecimal(30)) >= 0) {
            FunnelReporter.reportFunnelEvent("剧集金额统计",10);
        }
        if (b.compareTo(DeviceUtils.toBigDecimal(40)) >= 0) {
            FunnelReporter.reportFunnelEvent("剧集金额统计",11);
        }
        if (b.compareTo(DeviceUtils.toBigDecimal(50)) >= 0) {
            FunnelReporter.reportFunnelEvent("剧集金额统计",12);
        }

        if (b.compareTo(DeviceUtils.toBigDecimal(100)) >= 0) {
            FunnelReporter.reportFunnelEvent("剧集金额统计",13);
        }
        if (b.compareTo(DeviceUtils.toBigDecimal(150)) >= 0) {
            FunnelReporter.reportFunnelEvent("剧集金额统计",14);
        }
        if (b.compareTo(DeviceUtils.toBigDecimal(200)) >= 0) {
            FunnelReporter.reportFunnelEvent("剧集金额统计",15);
        }
        if (b.compareTo(DeviceUtils.toBigDecimal(250)) >= 0) {
            FunnelReporter.reportFunnelEvent("剧集金额统计",16);
        }
        if (b.compareTo(DeviceUtils.toBigDecimal(300)) >= 0) {
            FunnelReporter.reportFunnelEvent("剧集金额统计",17);
        }

        if (b.compareTo(DeviceUtils.toBigDecimal(400)) >= 0) {
            FunnelReporter.reportFunnelEvent("剧集金额统计",18);
        }
        if (b.compareTo(DeviceUtils.toBigDecimal(500)) >= 0) {
            FunnelReporter.reportFunnelEvent("剧集金额统计",19);
        }
        // An amount of 1000 or more sends all 21 steps, 0 to 20, on every call.
        if (b.compareTo(DeviceUtils.toBigDecimal(1000)) >= 0) {
            FunnelReporter.reportFunnelEvent("剧集金额统计",20);
        }
    }

    public void setLastSignInDay(int lastSignInDay) {
        this.lastSignInDay = lastSignInDay;
    }

    public void setMaterial_id(String material_id) {
        this.material_id = material_id;
    }

    public void setNew_user_guide(boolean new_user_guide) {
        this.new_user_guide = new_user_guide;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPlay_hua_guide(boolean play_hua_guide) {
        this.play_hua_guide = play_hua_guide;
    }

    public void setSignInList(List<SignInBean> signInList) {
        this.signInList = signInList;
    }

    public void setSignInNum(int signInNum) {
        this.signInNum = signInNum;
    }

    public void setUnlockList(List<UnLockBean> unlockList) {
        this.unlockList = unlockList;
    }

    /**
     * This setter reports before storing, with the same cumulative rule as setJuji_amount. For
     * example, "495" reaches 100, 200, 300, 350, 400 and 450, then 460 through 490 and 491 through
     * 495, and sends steps 0 to 14, fifteen calls.
     */
    public void setWx_amount(String wx_amount) {

        BigDecimal b = DeviceUtils.toBigDecimal(wx_amount);
        if (b.compareTo(DeviceUtils.toBigDecimal(100)) >= 0) {
            FunnelReporter.reportFunnelEvent("微信零钱-数额",0);
        }
        if (b.compareTo(DeviceUtils.toBigDecimal(200)) >= 0) {
            FunnelReporter.reportFunnelEvent("微信零钱-数额",1);
        }
        if (b.compareTo(DeviceUtils.toBigDecimal(300)) >= 0) {
            FunnelReporter.reportFunnelEvent("微信零钱-数额",2);
        }
        if (b.compareTo(DeviceUtils.toBigDecimal(350)) >= 0) {
            FunnelReporter.reportFunnelEvent("微信零钱-数额",3);
        }
        if (b.compareTo(DeviceUtils.toBigDecimal(400)) >= 0) {
            FunnelReporter.reportFunnelEvent("微信零钱-数额",4);
        }
        if (b.compareTo(DeviceUtils.toBigDecimal(450)) >= 0) {
            FunnelReporter.reportFunnelEvent("微信零钱-数额",5);
        }
        if (b.compareTo(DeviceUtils.toBigDecimal(460)) >= 0) {
            FunnelReporter.reportFunnelEvent("微信零钱-数额",6);
        }
        if (b.compareTo(DeviceUtils.toBigDecimal(470)) >= 0) {
            FunnelReporter.reportFunnelEvent("微信零钱-数额",7);
        }
        if (b.compareTo(DeviceUtils.toBigDecimal(480)) >= 0) {
            FunnelReporter.reportFunnelEvent("微信零钱-数额",8);
        }
        if (b.compareTo(DeviceUtils.toBigDecimal(490)) >= 0) {
            FunnelReporter.reportFunnelEvent("微信零钱-数额",9);
        }
        // From 491 to 500 the thresholds step by 1, so each whole unit in that range adds one step
        // (steps 10 to 19).
        if (b.compareTo(DeviceUtils.toBigDecimal(491)) >= 0) {
            FunnelReporter.reportFunnelEvent("微信零钱-数额",10);
        }
        if (b.compareTo(DeviceUtils.toBigDecimal(492)) >= 0) {
            FunnelReporter.reportFunnelEvent("微信零钱-数额",11);
        }
        if (b.compareTo(DeviceUtils.toBigDecimal(493)) >= 0) {
            FunnelReporter.reportFunnelEvent("微信零钱-数额",12);
        }
        if (b.compareTo(DeviceUtils.toBigDecimal(494)) >= 0) {
            FunnelReporter.reportFunnelEvent("微信零钱-数额",13);
        }
        if (b.compareTo(DeviceUtils.toBigDecimal(495)) >= 0) {
            FunnelReporter.reportFunnelEvent("微信零钱-数额",14);
        }
        if (b.compareTo(DeviceUtils.toBigDecimal(496)) >= 0) {
            FunnelReporter.reportFunnelEvent("微信零钱-数额",15);
        }
        if (b.compareTo(DeviceUtils.toBigDecimal(497)) >= 0) {
            FunnelReporter.reportFunnelEvent("微信零钱-数额",16);
        }
        if (b.compareTo(DeviceUtils.toBigDecimal(498)) >= 0) {
            FunnelReporter.reportFunnelEvent("微信零钱-数额",17);
        }
        if (b.compareTo(DeviceUtils.toBigDecimal(499)) >= 0) {
            FunnelReporter.reportFunnelEvent("微信零钱-数额",18);
        }
        if (b.compareTo(DeviceUtils.toBigDecimal(500)) >= 0) {
            FunnelReporter.reportFunnelEvent("微信零钱-数额",19);
        }
        // Above 500 the thresholds widen again: 510, 550, 600, 700, 1000 and 2000 map to steps 20
        // to 25. An amount of 2000 or more sends all 26 steps.
        if (b.compareTo(DeviceUtils.toBigDecimal(510)) >= 0) {
            FunnelReporter.reportFunnelEvent("微信零钱-数额",20);
        }
        if (b.compareTo(DeviceUtils.toBigDecimal(550)) >= 0) {
            FunnelReporter.reportFunnelEvent("微信零钱-数额",21);
        }
        if (b.compareTo(DeviceUtils.toBigDecimal(600)) >= 0) {
            FunnelReporter.reportFunnelEvent("微信零钱-数额",22);
        }
        if (b.compareTo(DeviceUtils.toBigDecimal(700)) >= 0) {
            FunnelReporter.reportFunnelEvent("微信零钱-数额",23);
        }
        if (b.compareTo(DeviceUtils.toBigDecimal(1000)) >= 0) {
            FunnelReporter.reportFunnelEvent("微信零钱-数额",24);
        }
        if (b.compareTo(DeviceUtils.toBigDecimal(2000)) >= 0) {
            FunnelReporter.reportFunnelEvent("微信零钱-数额",25);
        }

        this.wx_amount = wx_amount;
    }

    public void setWx_withdrawal_guide_check(boolean wx_withdrawal_guide_check) {
        this.wx_withdrawal_guide_check = wx_withdrawal_guide_check;
    }

    public void setWx_withdrawal_open(boolean wx_withdrawal_open) {
        this.wx_withdrawal_open = wx_withdrawal_open;
    }

    public void setWx_withdrawal_page_guide(boolean wx_withdrawal_page_guide) {
        this.wx_withdrawal_page_guide = wx_withdrawal_page_guide;
    }
}
