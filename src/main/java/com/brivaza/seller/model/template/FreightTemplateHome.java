/*
 * Groups one shipping setup: its id and name plus a template for each of the EMS, express and
 * freight methods. existTemplate reports whether the id refers to a real setup.
 */
package com.brivaza.seller.model.template;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 物流运费模板
 */

public class FreightTemplateHome implements Serializable {

    private static final long serialVersionUID = 1L;

    @SerializedName("EMS")
    private FreightTemplate emsTemplate; //EMS模板

    @SerializedName("express")
    private FreightTemplate expressTemplate; //快递模板

    @SerializedName("freight")
    private FreightTemplate freightTemplate; //货运模板

    /**
     * JSON key "shippingId"; there is no setter for it.
     */
    @SerializedName("shippingId")
    private String id;

    @SerializedName("shippingName")
    private String name; //运费模板名字

    /**
     * Only the exact string "0" counts as no template. For example, id "12" gives true, "0" gives
     * false, and a null id also gives true because "0".equals(null) is false.
     */
    public boolean existTemplate() {
        return !"0".equals(this.id);
    }

    public FreightTemplate getEmsTemplate() {
        return this.emsTemplate;
    }

    public FreightTemplate getExpressTemplate() {
        return this.expressTemplate;
    }

    public FreightTemplate getFreightTemplate() {
        return this.freightTemplate;
    }

    public String getId() {
        return this.id;
    }

    public String getName() {
        // Null comes back as "".
        return this.name == null ? "" : this.name;
    }

    public void setEmsTemplate(FreightTemplate emsTemplate) {
        this.emsTemplate = emsTemplate;
    }

    public void setExpressTemplate(FreightTemplate expressTemplate) {
        this.expressTemplate = expressTemplate;
    }

    public void setFreightTemplate(FreightTemplate freightTemplate) {
        this.freightTemplate = freightTemplate;
    }

    public void setName(String name) {
        this.name = name;
    }
}
