package com.brivaza.framework;

/**
 * 资源ID的修饰类
 * 
 * 
 */
public final class ResourceIds {
}
