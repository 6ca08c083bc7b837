package com.torletia.cloud.common.constant;

import java.util.Arrays;
import java.util.List;

/**
 * Licence model ids.
 */
public class LicensesModelConst {

    /**
     * Model ids of the CWPP (cloud workload protection) licences. Fixed-size list.
     */
    public static final List<String> CWPP_MODEL_IDS = Arrays.asList("cwpp");
}
