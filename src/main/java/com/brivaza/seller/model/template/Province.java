/*
 * Models one selectable province with a string id, a name and two selection flags. Equality and
 * hashing use only the id and the name, so the same province read twice matches whatever its flags
 * are.
 */
package com.brivaza.seller.model.template;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * @Description: 省份
 *
 */
public class Province implements Serializable {

    private static final long serialVersionUID = 5091149814289325557L;

    /**
     * Not annotated, so Gson reads it under its own name. It is left out of equals and hashCode.
     */
    private boolean alreadySelected; //此地区之前已有模板或已经被选中

    @SerializedName("provinceId")
    private String id;

    @SerializedName("provinceName")
    private String name; //地区名字

    private boolean selected;

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // An exact class match is required, so an instance of a subclass never equals a Province.
        if (this.getClass() != obj.getClass()) {
            return false;
        }
        Province other = (Province) obj;
        // Null ids match each other; a null id never matches a non-null one. The name check below
        // follows the same rule.
        if (this.id == null) {
            if (other.id != null) {
                return false;
            }
        } else if (!this.id.equals(other.id)) {
            return false;
        }
        if (this.name == null) {
            if (other.name != null) {
                return false;
            }
        } else if (!this.name.equals(other.name)) {
            return false;
        }
        return true;
    }

    public int getId() {
        // Null or empty gives 0; any other text goes to Integer.parseInt, which throws
        // NumberFormatException for non-numeric text such as "a1".
        return TextUtils.isEmpty(this.id) ? 0 : Integer.parseInt(this.id);
    }

    public String getName() {
        return this.name;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Uses the same two fields as equals, so equal provinces hash alike. Example: id "1" and
        // null name give 31*1+49 = 80, then 31*80+0 = 2480.
        result = prime * result + ((this.id == null) ? 0 : this.id.hashCode());
        return prime * result + ((this.name == null) ? 0 : this.name.hashCode());
    }

    public boolean isAlreadySelected() {
        return this.alreadySelected;
    }

    public boolean isSelected() {
        return this.selected;
    }

    public void setAlreadySelected(boolean alreadySelected) {
        this.alreadySelected = alreadySelected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
