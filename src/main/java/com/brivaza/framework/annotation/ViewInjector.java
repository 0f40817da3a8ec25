/*
 * Fills annotated fields of an object by reflection. ViewInject fields receive the view found by
 * ID, and each set flag attaches the supplied listener. ResourceInject fields receive a resolved
 * resource value. The Activity and View overloads wrap their source in a ViewFinder and delegate
 * to the general inject, which walks the target's class hierarchy. Call it after the layout
 * exists, since lookups happen immediately.
 */
package com.brivaza.framework.annotation;

import android.app.Activity;
import android.content.res.Resources;
import android.view.View;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * 用于View和资源的自动注入类,支持以下属性：<br>
 *     ---String<br>
 *     ---StringArray<br>
 *     ---int<br>
 *     ---IntArray<br>
 *     ---View<br>
 * 注入标签为ResourceInject<br>
 * <br>
 */
public class ViewInjector {

    /**
     * Maps the type to a Resources getter. Types without a case reach the throw, so Drawable or
     * Color fail with IllegalArgumentException even for a valid ID. A nonexistent ID makes the
     * getter itself throw NotFoundException instead.
     */
    private static Object resolveResource(Resources resources, ResourceInject resource, String fieldName){
        int resId = resource.resId();
        switch (resource.type()) {
            case String:
                return resources.getString(resId);
            case StringArray:
                return resources.getStringArray(resId);
            case Integer:
                return resources.getInteger(resId);
            case IntArray:
                return resources.getIntArray(resId);
            // other types can be added as required
        }
        throw new IllegalArgumentException("资源属性:" + fieldName + " 自动注入失败,检查资源id是否正确");
    }

    /**
     * 对象可转换为指定类型时返回转换结果,否则返回null
     * @param type
     * @param item
     * @param <T>
     * @return
     */
    private static <T> T castTo(Class<T> type, Object item) {
        // Returns null when the listener lacks the interface, so the setter clears any existing
        // listener instead of failing. A null listener with any flag set throws
        // NullPointerException here.
        return type.isAssignableFrom(item.getClass()) ? type.cast(item) : null;
    }

    /**
     * 注入在Activity中实现
     *
     * @param target   实例对象
     * @param activity 当前对象的Activity
     */
    public static void inject(Object target, Activity activity) {
        // The activity acts as both view source and listener.
        inject(target, new ViewFinderFromActivity(activity), activity);
    }

    /**
     * 注入方法,比如在Fragment中注入View时
     * 所提供的View必须存在findViewById方法,
     * 只要在该实例中findViewById为public存在即可
     *
     * @param target   实例
     * @param view     调用者view
     * @param listener 事件监听者
     */
    public static void inject(Object target, View view, Object listener) {
        // The view serves only for lookup and Context; listener events go to the separate object.
        inject(target, new ViewFinderFromView(view), listener);
    }

    public static void inject(Object target, ViewFinder viewFinder, Object listener) {
        // 获取所有的类字段
        ArrayList<Field> allFields = new ArrayList<>();
        Class<?> clazz = target.getClass();
        // Gathers declared fields of the target class and each superclass, stopping before Object.
        // Private annotated fields in base classes are therefore injected too.
        while (clazz != Object.class) {
            Field[] fields = clazz.getDeclaredFields();
            if (fields != null) {
                allFields.addAll(Arrays.asList(fields));
            }
            clazz = clazz.getSuperclass();
        }

        // Resources are fetched once, before the loop, from the finder's Context.
        Resources res = viewFinder.getContext().getResources();
        // 循环注入
        for (Field field : allFields) {
            // View注入
            ViewInject viewInject = field.getAnnotation(ViewInject.class);
            // A ViewInject annotation on a non-View field is ignored here, and the field falls
            // through to the ResourceInject check.
            if (viewInject != null && (View.class == field.getType() || View.class.isAssignableFrom(field.getType()))) {
                if (!field.isAccessible()) {
                    // Needed so private fields can be written.
                    field.setAccessible(true);
                }
                // The lookup may return null. Null is still assigned, and no listeners are bound.
                View view = viewFinder.findView(viewInject.resId());
                try {
                    // Field.set throws IllegalArgumentException when, for example, a Button field
                    // gets a TextView. The exception is printed, but listeners are still bound to
                    // the found view.
                    field.set(target, view);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // 绑定监听器

                if (view != null) {
                    if (viewInject.click())
                        view.setOnClickListener(castTo(View.OnClickListener.class, listener));

                    if (viewInject.longClick())
                        view.setOnLongClickListener(castTo(View.OnLongClickListener.class, listener));

                    if (viewInject.touch())
                        view.setOnTouchListener(castTo(View.OnTouchListener.class, listener));

                    if (viewInject.key())
                        view.setOnKeyListener(castTo(View.OnKeyListener.class, listener));

                    if (viewInject.focusChange())
                        view.setOnFocusChangeListener(castTo(View.OnFocusChangeListener.class, listener));

                    if (viewInject.contextMenu())
                        view.setOnCreateContextMenuListener(castTo(View.OnCreateContextMenuListener.class, listener));
                }
                // A field carrying both annotations gets only the view injection.
                continue;
            }
            // 资源注入
            ResourceInject resourceInject = field.getAnnotation(ResourceInject.class);
            if (resourceInject != null) {
                if (!field.isAccessible()) {
                    field.setAccessible(true);
                }
                try {
                    // Only IllegalAccessException is caught. An unsupported ResourceType, or a
                    // value whose type does not fit the field (an Integer for a String field),
                    // throws out of inject and leaves later fields unset.
                    field.set(target, resolveResource(res, resourceInject, field.getName()));
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
