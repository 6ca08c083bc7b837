/*
 * Pairs a customer string with a Traffic entity for output; both are held by reference, so later
 * changes to the Traffic object show through this VO.
 */
package com.torletia.cloud.core.model.vo;

import com.torletia.cloud.core.model.entity.Traffic;

public class TrafficVO {

    private String customer;

    private Traffic traffic;

    public String getCustomer() {
        return customer;
    }

    public Traffic getTraffic() {
        return traffic;
    }

    public void setCustomer(String customer) {
        this.customer = customer;
    }

    public void setTraffic(Traffic traffic) {
        this.traffic = traffic;
    }

    public TrafficVO() {
    }

    public TrafficVO(String customer, Traffic traffic) {
        this.customer = customer;
        this.traffic = traffic;
    }
}
