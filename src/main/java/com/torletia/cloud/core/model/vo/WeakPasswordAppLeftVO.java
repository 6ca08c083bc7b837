package com.torletia.cloud.core.model.vo;

/**
 * 弱口令检测-应用弱口令-左侧列-小类。No member of it is read or written by the present code.
 */
public class WeakPasswordAppLeftVO {
}
