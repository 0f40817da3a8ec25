/*
 * Reply listing the people added as customers; getData gives a fresh empty list instead of null.
 * Each RadarCustomerBean keeps customerName and mobile apart from inputName and inputMobile, and
 * the class never merges the two pairs.
 */
package com.brivaza.seller.model.radarscan;

import java.util.ArrayList;
import java.util.List;

/**
 * 雷达加客结果：加为客户的人
 */
public class RadarSuoFenBean {

    private List<RadarCustomerBean> data = new ArrayList<RadarCustomerBean>();

    public List<RadarCustomerBean> getData() {
        return data == null ? new ArrayList<RadarCustomerBean>() : data;
    }

    public static class RadarCustomerBean {

        /**
         * userId is an int here, while AddCustomer sends ids as strings.
         */
        private int userId;
        private String customerName = "";
        private String inputName = "";
        private String mobile = "";
        private String inputMobile = "";
        private String portrait = "";

        public int getUserId() {
            return userId;
        }

        public String getCustomerName() {
            return customerName;
        }

        public String getInputName() {
            return inputName;
        }

        public String getMobile() {
            return mobile;
        }

        public String getInputMobile() {
            return inputMobile;
        }

        public String getPortrait() {
            return portrait;
        }
    }
}
