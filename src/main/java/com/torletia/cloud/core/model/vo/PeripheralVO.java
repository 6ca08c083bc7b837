/*
 * Presents a registered peripheral device to the front end. The constructor copies fields from a
 * Peripherals entity, the map groups terminals by permission level, and getCvsString renders one
 * comma-separated export row with type and status turned into display labels.
 */
package com.torletia.cloud.core.model.vo;

import com.torletia.cloud.core.model.dto.NodeIdNameDTO;
import com.torletia.cloud.core.model.entity.Peripherals;

import io.swagger.annotations.ApiModelProperty;
import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

import java.util.List;
import java.util.Map;

/**
 * 功能: 外设返回前端信息<br>
 * 类名: PeripheralVO <br>
 **/
@Getter
@Setter
@ToString
@NoArgsConstructor
@AllArgsConstructor
public class PeripheralVO {

    @ApiModelProperty("id")
    private String id;

    @ApiModelProperty("设备名称")
    private String dev_name;

    @ApiModelProperty("设备类型 0：普通注册设备 1：加密注册设备")
    private String dev_type;

    @ApiModelProperty("设备ID，重要字段，设备唯一标识")
    private String dev_id;

    @ApiModelProperty("厂家")
    private String vender;

    @ApiModelProperty("产品类型")
    private String product;

    @ApiModelProperty("设备容量，已转换为字符串")
    private String size;

    @ApiModelProperty("责任人")
    private String person;

    @ApiModelProperty("联系电话")
    private String phone;

    @ApiModelProperty("责任人")
    private String remark;

    @ApiModelProperty("注册来源终端ID")
    private String node_id;

    @ApiModelProperty("注册来源")
    private String source;

    @ApiModelProperty("权限")
    private Integer acl;

    @ApiModelProperty("状态")
    private Integer status;

    /**
     * Filled separately from the constructor, which leaves it null. Keys are permission codes, and
     * each value lists the terminals holding that permission.
     */
    @ApiModelProperty("终端和权限的对应,key是权限：0代表读写，2代表只读，1代表禁用  List<Map>中是{nodeId:nodeName}")
    private Map<Integer,List<NodeIdNameDTO>> map;

    /**
     * The device type must be non-null because toString is called on it. Source is not copied, so
     * it stays null until set and prints as null in the CSV row.
     */
    public PeripheralVO(Peripherals peripherals){
        this.id         = peripherals.getId();
        this.dev_name   = peripherals.getDevName();
        this.dev_type   = peripherals.getDevType().toString();
        this.dev_id     = peripherals.getDevId();
        this.vender     = peripherals.getVender();
        this.product    = peripherals.getProduct();
        this.size       = peripherals.getSize();
        this.person     = peripherals.getPerson();
        this.phone      = peripherals.getPhone();
        this.remark     = peripherals.getRemark();
        this.node_id     = peripherals.getMachineId();
        this.acl   = peripherals.getAcl();
        this.status   = peripherals.getStatus();
        this.node_id  = peripherals.getMachineId();
    }

    /**
     * Builds the row by string concatenation, so any null field appears as the word null. The
     * fields come in a fixed order: name, type label, source, person, phone, size, vendor,
     * product, device id, status label.
     */
    public String getCvsString(){
        String ret="";
        try {
            String devTypeStr="未知";
            if ("0".equals(dev_type)) {
                devTypeStr = "普通注册设备";
            } else if ("1".equals(dev_type)) {
                devTypeStr = "加密注册设备";
            }
            else {
                devTypeStr = "未知";
            }

            String statusStr = "未知";
            // Null status is checked first so the comparisons below never unbox null. Example:
            // status 1 picks the authorized label, while 7 falls through to the unknown label.
            if (status == null) {
                statusStr = "未知";
            } else if (status == 0) {
                statusStr = "待审批";
            } else if (status == 1) {
                statusStr = "已授权";
            } else if (status == 2) {
                statusStr = "已停用";
            } else if (status == 3) {
                statusStr = "已拒绝";
            }
            else {
                statusStr = "未知";
            }

            ret=dev_name+", "+
                    devTypeStr +", "+
                    source+", "+
                    person+", "+phone+", "+
                    size+", "+vender+", "+product+", "+dev_id+", "+statusStr;
        }catch (Exception e){}
        if(ret==null)
            ret="";
        return ret;
    }

    public void setCvsString(){
    }
}
