/*
 * Static accessors for flags and counters kept in the private SharedPreferences file
 * "AnswerConfig". Every call reopens the preferences through XSAdApp.mApplication, which must be
 * set before the first use.
 */
package com.renmetia.android.sdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.renmetia.android.sdk.XSAdApp;

public class SPUtilAd {
    private static final String AUTOMATETEST = "AUTOMATETEST";
    private static final String ISSHOWWHITEPACKAGE = "isshowwhitepackage";
    public static final String ADFULLVIDEO = "ADFULLVIDEO";
    public static final String AD_REWARD3_TIMES = "AD_REWARD3_TIMES";
    public final static String CONFIG_NAME = "AnswerConfig";

    private static SharedPreferences getPreferences(){
        return XSAdApp.mApplication.getSharedPreferences(CONFIG_NAME,Context.MODE_PRIVATE);
    }

    public static Boolean getAutomateState(){
        SharedPreferences sp = getPreferences();
        // The result is boxed but never null, since the default false is used when the key is
        // missing.
        return sp.getBoolean(AUTOMATETEST,false);
    }

    public static boolean getShowWhitePackage(){
        return getPreferences().getBoolean(ISSHOWWHITEPACKAGE, false);
    }


    public static void setShowWhitePackage(boolean state) {
        // commit writes synchronously on the calling thread.
        getPreferences().edit().putBoolean(ISSHOWWHITEPACKAGE, state).commit();
    }

    public static Boolean getTestState(){
        SharedPreferences sp = getPreferences();
        // Read only here, under a literal key; a missing entry reads as false.
        return sp.getBoolean("projecttest",false);
    }

    public static int getAdFullTime(){
        SharedPreferences sp = getPreferences();
        return sp.getInt(ADFULLVIDEO,0);
    }

    /**
     * Read, add one, write back: a fresh install reads 0 and stores 1, and the next call stores 2.
     */
    public static void addAdFullTime(){
        SharedPreferences sp = getPreferences();
        int time = getAdFullTime();
        sp.edit().putInt(ADFULLVIDEO,time + 1).commit();
    }

    public static void setAutomateState(Boolean state){
        SharedPreferences sp = getPreferences();
        sp.edit().putBoolean(AUTOMATETEST,state).commit();
    }

    /**
     * Same read-then-write increment as the full-video counter, under AD_REWARD3_TIMES.
     */
    public static void addReward3AdTimes(){
        SharedPreferences sp = getPreferences();
        int time = getReward3AdTimes();
        sp.edit().putInt(AD_REWARD3_TIMES,time + 1).commit();
    }

    public static int getReward3AdTimes(){
        SharedPreferences sp = getPreferences();
        return sp.getInt(AD_REWARD3_TIMES,0);
    }

}
