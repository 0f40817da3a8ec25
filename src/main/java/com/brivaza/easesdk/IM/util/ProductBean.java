/*
 * Holds a product's id, title, price and image URL, with no setters; it is Serializable so it can
 * travel as an intent extra.
 */
package com.brivaza.easesdk.IM.util;

import java.io.Serializable;

/**
 * The goods a chat is about, passed to the chat screen as the "bean" extra: shown at the top and
 * sent to the buyer as a goods card.
 */
public class ProductBean implements Serializable {

    /**
     * A fixed version id, so the serialized form does not depend on one computed from the class
     * shape.
     */
    private static final long serialVersionUID = 1L;

    private String id;
    private String title;
    private String price;
    private String imageUrl;

    public ProductBean(String id, String title, String price, String imageUrl) {
        this.id = id;
        this.title = title;
        this.price = price;
        this.imageUrl = imageUrl;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getPrice() {
        return price;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
