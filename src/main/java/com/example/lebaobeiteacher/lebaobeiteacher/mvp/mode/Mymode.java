/*
 * Holds a reply made of a result string and a list of entries, each carrying an id, title,
 * subtitle, image address, source name, show time and an integer RN. The outer class is a plain
 * holder, and the entries are a static nested type that can stand alone.
 */
package com.example.lebaobeiteacher.lebaobeiteacher.mvp.mode;

import java.io.Serializable;
import java.util.List;

public class Mymode {

    private String result;
    /**
     * Null until set; getData hands back this same list, so changes made to it by a caller change
     * this object.
     */
    private List<DataBean> data;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static and Serializable, so an entry can be created without an outer Mymode and passed
     * wherever a Serializable value is required.
     */
    public static class DataBean implements Serializable {

        /**
         * Every field except RN is a String, ID and SHOWTIME included, so no number or date
         * parsing happens in this class.
         */
        private String ID;
        private String TITLE;
        private String SUBTITLE;
        private String IMAGEURL;
        private String FROMNAME;
        private String SHOWTIME;
        private int RN;

        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public String getTITLE() {
            return TITLE;
        }

        public void setTITLE(String TITLE) {
            this.TITLE = TITLE;
        }

        public String getSUBTITLE() {
            return SUBTITLE;
        }

        public void setSUBTITLE(String SUBTITLE) {
            this.SUBTITLE = SUBTITLE;
        }

        public String getIMAGEURL() {
            return IMAGEURL;
        }

        public void setIMAGEURL(String IMAGEURL) {
            this.IMAGEURL = IMAGEURL;
        }

        public String getFROMNAME() {
            return FROMNAME;
        }

        public void setFROMNAME(String FROMNAME) {
            this.FROMNAME = FROMNAME;
        }

        public String getSHOWTIME() {
            return SHOWTIME;
        }

        public void setSHOWTIME(String SHOWTIME) {
            this.SHOWTIME = SHOWTIME;
        }

        public int getRN() {
            return RN;
        }

        public void setRN(int RN) {
            this.RN = RN;
        }
    }
}
