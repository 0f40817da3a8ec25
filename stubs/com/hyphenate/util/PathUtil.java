// Stand-in for the Hyphenate IM SDK (not served): where chat images are kept (app files folder).
package com.hyphenate.util;

import com.hyphenate.chat.EMClient;

import java.io.File;

public class PathUtil {
    private static final PathUtil instance = new PathUtil();

    public static PathUtil getInstance() {
        return instance;
    }

    public File getImagePath() {
        File folder = new File(EMClient.getInstance().getFilesDir(), "image");
        folder.mkdirs();
        return folder;
    }
}
