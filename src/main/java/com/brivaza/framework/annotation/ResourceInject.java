package com.brivaza.framework.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 加载资源数据
 * 
 * 
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface ResourceInject {

	/**
	 * 需要注入的资源ID
	 */
	int resId();

	/**
	 * 需要注入的资源类型
	 * 
	 * @see android.content.res.Resources
	 */
	ResourceType type();
}
