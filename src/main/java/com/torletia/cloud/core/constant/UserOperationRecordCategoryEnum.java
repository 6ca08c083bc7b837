/*
 * Categories of recorded user operations, each with a description and an integer status code of 1
 * or 2.
 */
package com.torletia.cloud.core.constant;

public enum  UserOperationRecordCategoryEnum {
    CHECKBOXES("终端管理，字段记忆 ",1),
    COLLECTPATCH("收集补丁信息记录",2);

    /**
     * The int status is boxed into an Integer, so getStatus never returns null.
     */
    UserOperationRecordCategoryEnum(String description, int status) {
        this.description = description;
        this.status = status;
    }

    private Integer status;
    private String description;

    public Integer getStatus() {
        return status;
    }

    public String getDescription() {
        return description;
    }
}
