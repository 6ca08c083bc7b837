package com.torletia.cloud.common.constant;

/**
 * Operation-log categories used by the group and template pages; the same numbers as in Const.
 */
public class OpConst {

    public static final int TACTIC_MANAGE = Const.TACTIC_MANAGE;
    public static final int GROUP_LABEL = Const.GROUP_LABEL;
}
