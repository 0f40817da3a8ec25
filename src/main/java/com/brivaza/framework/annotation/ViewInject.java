/*
 * Runtime field annotation naming the view ID to inject. Each boolean flag asks ViewInjector to
 * register the listener object for that event on the found view.
 */
package com.brivaza.framework.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 加载View,window
 * 
 * 
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.FIELD })
public @interface ViewInject {

	/**
	 * 注入的视图ID
	 */
	int resId();

	// Every flag defaults to false, so by default only the view reference is assigned.
	boolean click() default false;

	boolean longClick() default false;

	boolean touch() default false;

	boolean key() default false;

	boolean focusChange() default false;

	boolean contextMenu() default false;
}
