/*
 * Hashes the data joined with the signature, followed by a 6-character random string from
 * TextColorUtil.
 */
package com.brivaza.sellerbuyer.net;

import com.brivaza.framework.util.TextColorUtil;

public class RequestSigner {

    public static String sign(String data, String signature) {
        String source = data + signature;
        return TextColorUtil.hash(source + TextColorUtil.randomString(6));
    }
}
