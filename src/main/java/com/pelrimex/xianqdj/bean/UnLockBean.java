/*
 * Serializable record of a drama id and a list of integers. The list starts as an empty ArrayList,
 * so getUnLockList returns null only after setUnLockList stores null. The getter returns the live
 * list, so a caller's additions change this record directly.
 */
package com.pelrimex.xianqdj.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class UnLockBean implements Serializable {
    private String drama_id;
    private List<Integer> unLockList = new ArrayList<>();

    public String getDrama_id() {
        return drama_id;
    }

    public List<Integer> getUnLockList() {
        return unLockList;
    }

    public void setDrama_id(String drama_id) {
        this.drama_id = drama_id;
    }

    public void setUnLockList(List<Integer> unLockList) {
        this.unLockList = unLockList;
    }
}
