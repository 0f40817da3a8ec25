/*
 * Option tree for a radar scan: identities, categories with their styles, and regions. Each node
 * has a selected flag that the screen sets; the flag is an ordinary field, so it travels with the
 * object whenever it is serialized. The nodes hold nid, cate_id and ls_id, the same keys the
 * RadarScanSelect request is described in.
 */
package com.brivaza.seller.model.radarscan;

import java.util.ArrayList;
import java.util.List;

/**
 * 雷达扫描的可选条件：客户身份、经营类目（含款式）、地区。selected 记录界面上的勾选。
 */
public class RadarScanType {

    /**
     * The three top-level getters return these fields as they are, with no null guard, so they are
     * null if something wrote null into them.
     */
    private List<Identity> identity = new ArrayList<Identity>();
    private List<Type> type = new ArrayList<Type>();
    private List<Local> local = new ArrayList<Local>();

    public List<Identity> getIdentity() {
        return identity;
    }

    public List<Type> getType() {
        return type;
    }

    public List<Local> getLocal() {
        return local;
    }

    /**
     * An identity option: a nid with a display name and the selected flag.
     */
    public static class Identity {

        private String nid = "";
        private String name = "";
        private boolean selected;

        public String getNid() {
            return nid;
        }

        public String getName() {
            return name;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }

    /**
     * A category option: cate_id and nid are separate fields, and the style list holds the options
     * under this category.
     */
    public static class Type {

        private String cate_id = "";
        private String cate_name = "";
        private String nid = "";
        private List<Style> style = new ArrayList<Style>();
        private boolean selected;

        public String getCate_id() {
            return cate_id;
        }

        public String getCate_name() {
            return cate_name;
        }

        public String getNid() {
            return nid;
        }

        /**
         * Only this list getter guards against null. The fallback list is new and unsaved, so
         * selecting styles in it has no lasting effect.
         */
        public List<Style> getStyle() {
            return style == null ? new ArrayList<Style>() : style;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }

    /**
     * A style under a category; it holds its own cate_id, which lets it name a category without
     * its parent Type.
     */
    public static class Style {

        private String cate_id = "";
        private String ls_id = "";
        private String style_name = "";
        private boolean selected;

        public String getCate_id() {
            return cate_id;
        }

        public String getLs_id() {
            return ls_id;
        }

        public String getStyle_name() {
            return style_name;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }

    /**
     * A region option; like Style it also holds a cate_id beside its nid and name.
     */
    public static class Local {

        private String cate_id = "";
        private String nid = "";
        private String name = "";
        private boolean selected;

        public String getCate_id() {
            return cate_id;
        }

        public String getNid() {
            return nid;
        }

        public String getName() {
            return name;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
