/*
 * Resource kinds for ResourceInject; ViewInjector resolves only String, StringArray, Integer and
 * IntArray.
 */
package com.brivaza.framework.annotation;

/**
 * 加载资源的类型
 * 
 * 
 */
public enum ResourceType {
	String, StringArray, Integer, IntArray, Boolean, Drawable, Color, ColorStateList, Dimension, getDimensionPixelOffset, DimensionPixelSize, Text, TextArray, Movie, Xml
}
