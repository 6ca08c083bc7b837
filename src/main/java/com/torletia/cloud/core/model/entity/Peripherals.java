/*
 * Describes one peripheral device record tied to a terminal and a sub-account: name, type, device
 * and product ids, vendor, owner contact, status, remark, permission, size and time strategy.
 * Besides the plain setters, getters and the all-field constructor, a map-based constructor builds
 * a new record from loosely typed input. That constructor fetches its own id from Utils.getGUID()
 * and sets status and acl to 0.
 */
package com.torletia.cloud.core.model.entity;

import com.torletia.cloud.common.util.Utils;

import java.io.Serializable;
import java.util.Map;

/**
 * 外设管理表
 */
public class Peripherals implements Serializable {
    /**
     * Fixed serialization identifier; keep it so earlier serialized records remain readable.
     */
    private static final long serialVersionUID = -53891153628163848L;
    /**
     * 主键
     */
    private String id;
    /**
     * 外设名称
     */
    private String devName;
    /**
     * 外设类型
     */
    private Integer devType;
    /**
     * 外设id
     */
    private String devId;
    /**
     * 生产厂商
     */
    private String vender;
    /**
     * 外设产品号
     */
    private String product;
    /**
     * 负责人
     */
    private String person;
    /**
     * 联系电话
     */
    private String phone;
    /**
     * 启用状态
     */
    private Integer status;
    /**
     * 备注
     */
    private String remark;
    /**
     * 权限
     */
    private Integer acl;
    /**
     * 存储大小
     */
    private String size;
    /**
     * 终端id
     */
    private String machineId;
    /**
     * 子账号标识
     */
    private String lessUser;
    /**
     * 时间策略
     */
    private String timeStrategy;

    /**
     * Builds a record from a key-value map plus the sub-account value, which comes from the
     * parameter rather than from the map. The keys mix styles: dev_name, dev_type and dev_id are
     * snake case, while machineId and timeStrategy are camel case, so a caller must use exactly
     * these spellings. A missing key leaves its field null, and a null map throws
     * NullPointerException on the first get.
     */
    public Peripherals(Map<String, Object> map, String lessUser) {
        // The id comes from Utils.getGUID(), so any id entry in the map is ignored.
        this.id = Utils.getGUID();
        this.devName = (String) map.get("dev_name");
        // The value is cast to Integer, not converted: a value stored as a Long, a String or any
        // other type throws ClassCastException, so a dev_type of "2" as text fails while Integer 2
        // passes. The String casts below fail the same way for values that are not text.
        this.devType = (Integer) map.get("dev_type");
        this.devId = (String) map.get("dev_id");
        this.vender = (String) map.get("vender");
        this.product = (String) map.get("product");
        this.person = (String) map.get("person");
        this.phone = (String) map.get("phone");
        // status and acl are set to 0 regardless of the map, so a new record starts with both at 0
        // even if the input holds status or acl entries.
        this.status = 0;
        this.remark = (String) map.get("remark");
        this.acl = 0;
        this.size = (String) map.get("size");
        this.machineId = (String) map.get("machineId");
        this.lessUser = lessUser;
        this.timeStrategy = (String) map.get("timeStrategy");
    }

    public void setId(final String id) {
        this.id = id;
    }

    public void setDevName(final String devName) {
        this.devName = devName;
    }

    public void setDevType(final Integer devType) {
        this.devType = devType;
    }

    public void setDevId(final String devId) {
        this.devId = devId;
    }

    public void setVender(final String vender) {
        this.vender = vender;
    }

    public void setProduct(final String product) {
        this.product = product;
    }

    public void setPerson(final String person) {
        this.person = person;
    }

    public void setPhone(final String phone) {
        this.phone = phone;
    }

    public void setStatus(final Integer status) {
        this.status = status;
    }

    public void setRemark(final String remark) {
        this.remark = remark;
    }

    public void setAcl(final Integer acl) {
        this.acl = acl;
    }

    public void setSize(final String size) {
        this.size = size;
    }

    public void setMachineId(final String machineId) {
        this.machineId = machineId;
    }

    public void setLessUser(final String lessUser) {
        this.lessUser = lessUser;
    }

    public void setTimeStrategy(final String timeStrategy) {
        this.timeStrategy = timeStrategy;
    }

    public String getId() {
        return this.id;
    }

    public String getDevName() {
        return this.devName;
    }

    public Integer getDevType() {
        return this.devType;
    }

    public String getDevId() {
        return this.devId;
    }

    public String getVender() {
        return this.vender;
    }

    public String getProduct() {
        return this.product;
    }

    public String getPerson() {
        return this.person;
    }

    public String getPhone() {
        return this.phone;
    }

    public Integer getStatus() {
        return this.status;
    }

    public String getRemark() {
        return this.remark;
    }

    public Integer getAcl() {
        return this.acl;
    }

    public String getSize() {
        return this.size;
    }

    public String getMachineId() {
        return this.machineId;
    }

    public String getLessUser() {
        return this.lessUser;
    }

    public String getTimeStrategy() {
        return this.timeStrategy;
    }

    public Peripherals() {
    }

    /**
     * Sets all fifteen fields as given, with no defaults, so unlike the map constructor the caller
     * supplies id, status and acl. Twelve of the arguments are String, so their order must match
     * exactly.
     */
    public Peripherals(final String id, final String devName, final Integer devType, final String devId, final String vender, final String product, final String person, final String phone, final Integer status, final String remark, final Integer acl, final String size, final String machineId, final String lessUser, final String timeStrategy) {
        this.id = id;
        this.devName = devName;
        this.devType = devType;
        this.devId = devId;
        this.vender = vender;
        this.product = product;
        this.person = person;
        this.phone = phone;
        this.status = status;
        this.remark = remark;
        this.acl = acl;
        this.size = size;
        this.machineId = machineId;
        this.lessUser = lessUser;
        this.timeStrategy = timeStrategy;
    }

    @Override
    public String toString() {
        // Includes person and phone in the output, so logging this string also writes contact
        // details.
        return "Peripherals(id=" + this.getId() + ", devName=" + this.getDevName() + ", devType=" + this.getDevType() + ", devId=" + this.getDevId() + ", vender=" + this.getVender() + ", product=" + this.getProduct() + ", person=" + this.getPerson() + ", phone=" + this.getPhone() + ", status=" + this.getStatus() + ", remark=" + this.getRemark() + ", acl=" + this.getAcl() + ", size=" + this.getSize() + ", machineId=" + this.getMachineId() + ", lessUser=" + this.getLessUser() + ", timeStrategy=" + this.getTimeStrategy() + ")";
    }
}
