/*
 * Pairs a machine ID with a channel hash and an IP address, copied from an
 * SlbToolPb.EndPointChannel message or set afterwards through setters.
 */
package rpc.bean;

import rpc.SlbToolPb;

public class JEndPointChannel {
    private String machine_id;
    private String channel_hash;
    private String ip;

    public JEndPointChannel () {}

    /**
     * Stores the three values unchanged; the assignment order does not matter, because the fields
     * do not depend on each other.
     */
    public JEndPointChannel(SlbToolPb.EndPointChannel channel) {
        this.channel_hash = channel.getChannelHash();
        this.machine_id = channel.getMachineId();
        this.ip = channel.getIp();
    }

    public String getMachine_id() {
        return machine_id;
    }

    public void setMachine_id(String machine_id) {
        this.machine_id = machine_id;
    }

    public String getChannel_hash() {
        return channel_hash;
    }

    public void setChannel_hash(String channel_hash) {
        this.channel_hash = channel_hash;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }
}
