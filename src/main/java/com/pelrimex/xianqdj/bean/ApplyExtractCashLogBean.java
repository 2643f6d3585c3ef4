/*
 * Wraps the list of ApplyLogBean entries held under the name apply_log. The list is null until set
 * and is returned as the same object.
 */
package com.pelrimex.xianqdj.bean;

import java.util.List;

public class ApplyExtractCashLogBean {
    private List<ApplyLogBean> apply_log;

    public List<ApplyLogBean> getApply_log() {
        return apply_log;
    }

    public void setApply_log(List<ApplyLogBean> apply_log) {
        this.apply_log = apply_log;
    }
}
