/*
 * Scan conditions that callers fill by adding ids into the live lists the getters return, since no
 * list is ever replaced. The nesting of Info under info, with identity, type and local inside,
 * follows the JSON shape in the class comment; each ArgType pairs one cate_id with the ls_id
 * values chosen under it.
 */
package com.brivaza.seller.model.radarscan;

import java.util.ArrayList;
import java.util.List;

/**
 * 雷达扫描请求条件，按 JSON 发给服务：{"info":{"identity":[nid],"type":[{"cate_id","ls_id":[...]}],"local":[nid]}}
 */
public class RadarScanSelect {

    private Info info = new Info();

    public Info getInfo() {
        return info;
    }

    /**
     * Holds the three condition lists; empty lists stay in the object as empty arrays rather than
     * being dropped.
     */
    public static class Info {

        private List<String> identity = new ArrayList<String>();
        private List<ArgType> type = new ArrayList<ArgType>();
        private List<String> local = new ArrayList<String>();

        public List<String> getIdentity() {
            return identity;
        }

        public List<ArgType> getType() {
            return type;
        }

        public List<String> getLocal() {
            return local;
        }
    }

    /**
     * 选中的一个类目及其选中的款式
     */
    public static class ArgType {

        private String cate_id = "";
        private List<String> ls_id = new ArrayList<String>();

        /**
         * The only setter; a new ArgType otherwise carries an empty cate_id.
         */
        public void setCate_id(String cate_id) {
            this.cate_id = cate_id;
        }

        public List<String> getLs_id() {
            return ls_id;
        }
    }
}
