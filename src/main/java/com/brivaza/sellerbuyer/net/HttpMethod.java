/*
 * Request methods an ApiTask can use; GET is the default.
 */
package com.brivaza.sellerbuyer.net;

public enum HttpMethod {
    GET, POST
}
