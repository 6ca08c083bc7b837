/*
 * Serializable deployment settings record of log, patch and install paths plus a log keep time,
 * with Lombok accessors and constructors.
 */
package com.torletia.cloud.core.model.entity;

import com.torletia.cloud.core.model.vo.DeployManageVO;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

import java.io.Serializable;

@Getter
@Setter
@ToString
@NoArgsConstructor
@AllArgsConstructor
public class DeployManage implements Serializable {

    private static final long serialVersionUID = 467599267120254741L;

    private String id;

    private String logPath;

    private String patchPath;

    private Integer logKeepTime;

    private String installPath;

    /**
     * Copies only logKeepTime from the VO; the paths and id stay null, and a null VO throws
     * NullPointerException.
     */
    public DeployManage(DeployManageVO deployManageVO) {
        this.logKeepTime = deployManageVO.getLogKeepTime();
    }
}
