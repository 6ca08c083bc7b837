package com.torletia.cloud.core.model.apt;

/**
 * APT 扫描结果的父类。No member of it is read or written by the present code.
 */
public class APTResult {
}
