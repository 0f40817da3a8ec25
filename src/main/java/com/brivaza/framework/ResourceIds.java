package com.brivaza.framework;

/**
 * 资源ID的修饰类
 * 
 * 
 */
public final class ResourceIds {

    /** Background behind the pages of the image browser. */
    public static final int image_browse_background = R.color.image_browse_background;
}
