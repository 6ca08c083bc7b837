/*
 * Flattens a Node entity into a compact view with its id, display name, numeric OS type, status,
 * enable flag, and one IP string that joins the main IP with its usable intranet addresses.
 */
package com.torletia.cloud.core.model.vo;

import com.torletia.cloud.core.model.entity.Node;

import io.swagger.annotations.ApiModel;
import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@ApiModel
@Getter
@Setter
@ToString
@NoArgsConstructor
@AllArgsConstructor
public class NodeNameVO {
    private   String     id;
    private   String     ip;
    private   String     name;
    private   Integer    osType;
    private   Integer    status;
    private   Integer    enable;

    public NodeNameVO(Node node){
        this.id         = node.getId();
        this.name       = node.getNewName();
        this.osType     = Integer.parseInt(node.getOsType());
        this.status     = Integer.parseInt(node.getStatus());
        this.enable     = node.getEnable();
        String ip       = node.getIp();
        String iips     = node.getIntranetIp();
        String[] newIps = iips.split(",");
        String ips      = ip;
        // append intranet IPs, skipping ".1"/".255" addresses, the main IP and empty entries
        for(int i = 0; i < newIps.length; i++){
            if(newIps[i].endsWith(".1")|| newIps[i].endsWith(".255")|| newIps[i].equals(ip)){
                continue;
            }
            if(newIps[i].length()==0){
                continue;
            }
            ips=ips+", "+newIps[i];
        }
        this.ip=ips;
    }
}
