/*
 * Constants for the no-label case; NO_LABEL_ID_STR joins id and name with a colon, giving
 * "000:无标签".
 */
package com.torletia.cloud.core.constant;

/**
 * 标签相关常量
 */
public class LabelConst {

    public static final String NO_LABEL_ID = "000";
    public static final String NO_LABEL_STR = "无标签";
    public static final String NO_LABEL_ID_STR = NO_LABEL_ID + ":" + NO_LABEL_STR;

}
