/*
 * Holds one disk's identity and capacity figures, copied field by field from the protobuf message
 * in the constructor.
 */
package rpc.bean;

import lombok.Getter;
import lombok.Setter;

import rpc.PerformancePb;

/**
 * One disk entry copied from PerformancePb.PerformanceDisk.
 */
@Getter
@Setter
public class JPerformanceDisk {
    private String deviceId;
    private String desc;
    private String type;
    private Long diskTotal;
    private Long diskUsed;

    /**
     * The boxed Long fields take the unboxed protobuf values, so none is null after construction.
     */
    public JPerformanceDisk(PerformancePb.PerformanceDisk disk) {
        this.deviceId = disk.getDeviceId();
        this.desc = disk.getDesc();
        this.type = disk.getType();
        this.diskTotal = disk.getDiskTotal();
        this.diskUsed = disk.getDiskUsed();
    }
}
