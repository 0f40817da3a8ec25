/*
 * Marks an Activity or Fragment class for page tracking; the annotation is kept at runtime so
 * PageAnalyticsUtil can read it by reflection, and its label or labelId overrides the derived page
 * name.
 */
package com.umeng.analytics;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 页面统计注解。<br/>
 * 加上这个标记后，需要调用onPageStart()和onPageEnd()。<br/>
 * PageAnalyticsUtil.onPageStart(this);和PageAnalyticsUtil.onPageEnd(this);<br/>
 * <br/>
 * Activity和Fragment都可添加这个注解，统计时页面名称为：<br/>
 * 1. 如果label或labelId不为空，则使用label的值作为名称。<br/>
 * 2. 否则如果是Activity，则使用应用中显示的名称（AndroidManifest.xml中的Label）。<br/>
 * 3. 否则使用className。<br/>
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface PageAnalytics {
    public String label() default "";

    /**
     * Only values above zero are used; the default 0 means no resource is given.
     */
    public int labelId() default 0;
}
