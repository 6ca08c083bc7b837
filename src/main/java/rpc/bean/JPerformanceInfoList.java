/*
 * Holds one performance sample (time, CPU, memory and network byte counters), copied from the
 * protobuf message at construction; there is no no-arg constructor.
 */
package rpc.bean;

import lombok.Getter;
import lombok.Setter;

import rpc.PerformancePb;

/**
 * One performance sample copied from PerformancePb.PerformanceInfoList. cur_time is in seconds.
 */
@Getter
@Setter
public class JPerformanceInfoList {
    private Integer curTime;
    private Integer cpuUsed;
    private Long memTotal;
    private Long memUsed;
    private Long inputBytes;
    private Long outputBytes;

    /**
     * Every field is set from the message's getters, so none stays null.
     */
    public JPerformanceInfoList(PerformancePb.PerformanceInfoList info) {
        this.curTime = info.getCurTime();
        this.cpuUsed = info.getCpuUsed();
        this.memTotal = info.getMemTotal();
        this.memUsed = info.getMemUsed();
        this.inputBytes = info.getInputBytes();
        this.outputBytes = info.getOutputBytes();
    }
}
