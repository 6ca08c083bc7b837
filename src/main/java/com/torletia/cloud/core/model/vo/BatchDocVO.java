package com.torletia.cloud.core.model.vo;

import java.util.List;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

/**
 * JSON documents for one customer's index.
 */
@Getter
@Setter
@ToString
@NoArgsConstructor
public class BatchDocVO {

    private String customer;

    /**
     * Each element is one whole JSON document as text; nothing here parses or checks it.
     */
    private List<String> datas;
}
