package com.torletia.cloud.core.service;

public interface TraceableObjectServiceBiz {

    /**
     * The traceability uuid of the object (a node, by its machineId); the first request for an
     * object assigns it one, later requests answer the same.
     */
    String getObject(String objectId);
}
