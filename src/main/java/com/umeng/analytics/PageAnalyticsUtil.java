/*
 * Derives a page name for an annotated Activity or Fragment and forwards start and end events to
 * MobclickAgent, but only while AnalyticsConfig.ACTIVITY_DURATION_OPEN is false. Two static fields
 * record whether a page is open and its name, so starts and ends must alternate: a start is
 * ignored while a page is open, and an end is ignored unless its name matches the open page. The
 * name comes from the annotation label, then the labelId string, then the class name, which the
 * manifest label replaces for Activities.
 */
package com.umeng.analytics;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

/**
 * PageAnalytics注解类的工具类<br/>
 * 对于注解类请参看PageAnalytics注解类的说明<br/>
 * <br/>
 */
public class PageAnalyticsUtil {

    /**
     * Static state shared by every caller: true between an accepted start and its accepted end.
     */
    private static boolean lastIsStart = false;
    /**
     * Name of the last accepted start or end, which onPageEnd compares against.
     */
    private static String lastPageName = null;

    /**
     * Returns null when the package manager does not know the component, because the exception is
     * swallowed.
     */
    private static ActivityInfo getActivityInfo(Context ctx, String className) {
        ComponentName cn = new ComponentName(ctx, className);
        ActivityInfo ai = null;
        try {
            ai = ctx.getPackageManager().getActivityInfo(cn,
                    PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
        }
        return ai;
    }

    /**
     * Prefers a literal manifest label over a label resource; returns null if neither exists or
     * the activity is not found.
     */
    private static String getActivityLabel(Context ctx, String className) {
        String result = null;

        ActivityInfo ai = getActivityInfo(ctx, className);
        if (ai != null) {
            if (ai.nonLocalizedLabel != null) {
                result = ai.nonLocalizedLabel.toString();
            } else if (ai.labelRes != 0) {
                // A resource label is resolved through the package manager in the activity's own
                // package, then trimmed.
                CharSequence txt = ctx.getPackageManager().getText(
                        ai.packageName, ai.labelRes, ai.applicationInfo);
                if (txt != null) {
                    result = txt.toString().trim();
                }
            }
        }

        return result;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private static String getPageName(Object obj) {
        boolean isActivity = obj instanceof Activity;
        boolean isV4Fragment = obj instanceof Fragment;
        // android.app.Fragment exists only from Honeycomb, so older platforms never take this
        // branch.
        boolean isV3Fragment = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) ? (obj instanceof android.app.Fragment)
                : false;
        if (isActivity == false && isV4Fragment == false
                && isV3Fragment == false) {
            // The exception propagates out of onPageStart or onPageEnd to the caller.
            throw new IllegalArgumentException(
                    "Only Activtiy and Fragment supported.");
        }

        String aName = null;
        PageAnalytics pa = obj.getClass().getAnnotation(PageAnalytics.class);
        // An unannotated class yields null, which makes both onPageStart and onPageEnd do nothing.
        if (null == pa) {
            return aName;
        } else {
            if (pa != null && TextUtils.isEmpty(pa.label()) == false) {
                aName = pa.label();
                return aName;
            }
        }

        // The context is needed only for resource or manifest lookups; for a Fragment it is its
        // host Activity.
        Context cont = null;
        if (isActivity) {
            cont = (Context) obj;
        } else if (isV4Fragment) {
            cont = ((Fragment) obj).getActivity();
        } else {
            cont = ((android.app.Fragment) obj).getActivity();
        }

        // For example, @PageAnalytics(labelId = R.string.home) with no label resolves to the text
        // of that string resource.
        if (pa != null && pa.labelId() > 0) {
            aName = cont.getString(pa.labelId());
        } else {
            // Fallback is the fully qualified class name; for an Activity with a manifest label,
            // that label replaces it.
            aName = obj.getClass().getName();
            if (isActivity == true) {
                String name = getActivityLabel(cont, aName);
                if (name != null) {
                    aName = name;
                }
            }
        }

        return aName;
    }

    /**
     * 如果对于Activity或Fragment使用了 @PageAnalytics 标记后，需要调用这个函数，统计页面
     * 
     * @param obj
     *            对应的Activity或Fragment
     */
    public static void onPageEnd(Object obj) {
        if (!AnalyticsConfig.ACTIVITY_DURATION_OPEN) {
            if (lastIsStart == false) {
                return;
            }
            String name = getPageName(obj);
            // An end for a page other than the open one is dropped, so the open page stays open.
            if (name == null || name.equals(lastPageName) == false) {
                return;
            }
            MobclickAgent.onPageEnd(name);
            lastIsStart = false;
            lastPageName = name;
        }
    }

    /**
     * 如果对于Activity或Fragment使用了 @PageAnalytics 标记后，需要调用这个函数，统计页面
     * 
     * @param obj
     *            对应的Activity或Fragment
     */
    public static void onPageStart(Object obj) {
        if (!AnalyticsConfig.ACTIVITY_DURATION_OPEN) {
            // A second start before an end is ignored, even when it is for a different page.
            if (lastIsStart == true) {
                return;
            }
            String name = getPageName(obj);
            if (name == null) {
                return;
            }
            MobclickAgent.onPageStart(name);
            lastIsStart = true;
            lastPageName = name;
        }
    }
}
