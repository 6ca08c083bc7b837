/*
 * Converts a PerformancePb.PerformanceInfo into a plain bean. The machine id is copied, and the
 * two repeated message lists are walked so that each element is wrapped in its own
 * JPerformanceInfoList or JPerformanceDisk. Unlike the other beans here, it has no no-argument
 * constructor and no Swagger annotations, so instances come only from a message.
 */
package rpc.bean;

import com.google.common.collect.Lists;

import java.util.List;

import rpc.PerformancePb;

public class JPerformanceInfo {

    public JPerformanceInfo(PerformancePb.PerformanceInfo info) {
        this.machineId = info.getMachineId();

        // Builds a new ArrayList in the message's element order; an empty repeated field gives an
        // empty list, not null.
        List<JPerformanceInfoList> list = Lists.newArrayList();
        for (PerformancePb.PerformanceInfoList performanceInfoList : info.getPerformanceInfoListList()) {
            JPerformanceInfoList jPerformanceInfoList = new JPerformanceInfoList(performanceInfoList);
            list.add(jPerformanceInfoList);
        }
        this.list = list;

        List<JPerformanceDisk> disks = Lists.newArrayList();
        for (PerformancePb.PerformanceDisk disk : info.getDisksList()) {

            JPerformanceDisk jDisk = new JPerformanceDisk(disk);
            disks.add(jDisk);
        }
        this.disks = disks;
    }

    private String machineId;

    private List<JPerformanceInfoList> list;

    private List<JPerformanceDisk> disks;

    public String getMachineId() {
        return machineId;
    }

    public void setMachineId(String machineId) {
        this.machineId = machineId;
    }

    public List<JPerformanceInfoList> getList() {
        return list;
    }

    public void setList(List<JPerformanceInfoList> list) {
        this.list = list;
    }

    public List<JPerformanceDisk> getDisks() {
        return disks;
    }

    public void setDisks(List<JPerformanceDisk> disks) {
        this.disks = disks;
    }
}
