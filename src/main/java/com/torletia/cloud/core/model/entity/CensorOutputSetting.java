package com.torletia.cloud.core.model.entity;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

import java.io.Serializable;

/**
 * Where and under which names the censor check's results are exported (table
 * censor_output_setting), and the batch number of the last scan started.
 */
@Getter
@Setter
@ToString
@NoArgsConstructor
@AllArgsConstructor
public class CensorOutputSetting implements Serializable {

    private static final long serialVersionUID = 5520316437250941720L;

    private String id;

    /**
     * 检查单位
     */
    private String unit;

    /**
     * 检查厂商
     */
    private String company;

    private String lessUser;

    /**
     * The output folder, starting and ending with the file separator.
     */
    private String path;

    private Integer batch;
}
