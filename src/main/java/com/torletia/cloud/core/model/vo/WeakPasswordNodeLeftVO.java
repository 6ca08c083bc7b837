package com.torletia.cloud.core.model.vo;

/**
 * 弱口令检测-主机弱口令-左侧列主机。No member of it is read or written by the present code.
 */
public class WeakPasswordNodeLeftVO {
}
