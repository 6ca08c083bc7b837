/*
 * Pairs node states with int flags: ONLINE is 1, OFFLINE is 0.
 */
package com.torletia.cloud.core.model.enumerate;

public enum NodeStatusEnum {

    ONLINE(1),OFFLINE(0);

    NodeStatusEnum(final int status){
        this.status=status;
    }

    private int status;

    public int getStatus() {
        return status;
    }
}
