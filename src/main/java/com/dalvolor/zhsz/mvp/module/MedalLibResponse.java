/*
 * Holds one group of medal entries, of the kind MedalLibPresenter.getMedalModelByType receives as
 * a list and hands to the view. Each group has an id and a name under the field names vedioo_id
 * and veidoo_name, plus its entries in data. The entries are MedalBean instances, whose fields are
 * all strings, including is_valid and medal_type.
 */
package com.dalvolor.zhsz.mvp.module;

import java.util.ArrayList;

public class MedalLibResponse {

    private String vedioo_id;
    private String veidoo_name;
    /**
     * Null until set; the getter returns this same list object rather than a copy, so callers that
     * change it change this group.
     */
    private ArrayList<MedalBean> data;

    public String getVeidoo_name() {
        return veidoo_name;
    }

    public void setVeidoo_name(String veidoo_name) {
        this.veidoo_name = veidoo_name;
    }

    public String getVedioo_id() {
        return vedioo_id;
    }

    public void setVedioo_id(String vedioo_id) {
        this.vedioo_id = vedioo_id;
    }

    public ArrayList<MedalBean> getData() {
        return data;
    }

    public void setData(ArrayList<MedalBean> data) {
        this.data = data;
    }

    /**
     * Non-static inner class, so creating one in code needs an enclosing MedalLibResponse
     * instance, as in outer.new MedalBean().
     */
    public class MedalBean {

        private String id;

        private String medal_type;

        /**
         * Kept as a string, not a boolean, so any test on it must compare text.
         */
        private String is_valid;
        private String img_url;
        private String element_name;
        private String kernel_name;
        private String medal_name;
        private String veidoo_name;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getMedal_type() {
            return medal_type;
        }

        public void setMedal_type(String medal_type) {
            this.medal_type = medal_type;
        }

        public String getVeidoo_name() {
            return veidoo_name;
        }

        public void setVeidoo_name(String veidoo_name) {
            this.veidoo_name = veidoo_name;
        }

        public String getElement_name() {
            return element_name;
        }

        public void setElement_name(String element_name) {
            this.element_name = element_name;
        }

        public String getKernel_name() {
            return kernel_name;
        }

        public void setKernel_name(String kernel_name) {
            this.kernel_name = kernel_name;
        }

        public String getImg_url() {
            return img_url;
        }

        public void setImg_url(String img_url) {
            this.img_url = img_url;
        }

        public String getMedal_name() {
            return medal_name;
        }

        public void setMedal_name(String medal_name) {
            this.medal_name = medal_name;
        }

        public String getIs_valid() {
            return is_valid;
        }

        public void setIs_valid(String is_valid) {
            this.is_valid = is_valid;
        }
    }

}
