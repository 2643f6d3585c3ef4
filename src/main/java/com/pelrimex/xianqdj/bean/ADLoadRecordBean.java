/*
 * Holds a show id and a list of loaded ad entries, each giving a code id, ecpm, firm id and
 * placement id. The class has only plain getters and setters, with no checks or defaults, so the
 * object fields stay null until they are set.
 */
package com.pelrimex.xianqdj.bean;

import java.util.List;

public class ADLoadRecordBean {
    /**
     * Null until setAdList is called. The getter returns this same list object, so a caller that
     * changes it changes this record.
     */
    private List<ADListBean> adList;
    private String showId;

    public List<ADListBean> getAdList() {
        return adList;
    }

    public String getShowId() {
        return showId;
    }

    public void setAdList(List<ADListBean> adList) {
        this.adList = adList;
    }

    public void setShowId(String showId) {
        this.showId = showId;
    }

    public static class ADListBean {
        private String codeId;
        /**
         * Kept as text, not a number, so callers must parse it before comparing or adding values.
         */
        private String ecpm;
        /**
         * A primitive int, so it reads 0 when never set, not null.
         */
        private int firmId;
        private String placementId;

        public String getCodeId() {
            return codeId;
        }

        public String getEcpm() {
            return ecpm;
        }

        public int getFirmId() {
            return firmId;
        }

        public String getPlacementId() {
            return placementId;
        }

        public void setCodeId(String codeId) {
            this.codeId = codeId;
        }

        public void setEcpm(String ecpm) {
            this.ecpm = ecpm;
        }

        public void setFirmId(int firmId) {
            this.firmId = firmId;
        }

        public void setPlacementId(String placementId) {
            this.placementId = placementId;
        }
    }
}
