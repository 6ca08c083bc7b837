package com.torletia.cloud.common.constant;

/**
 * Elasticsearch limits.
 */
public class ElasticConst {

    /**
     * Largest from + size a search may ask for (the index.max_result_window default).
     */
    public static final Long ES_MAX_RESULT = 10000L;
}
