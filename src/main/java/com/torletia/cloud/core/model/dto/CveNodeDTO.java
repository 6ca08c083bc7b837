/*
 * Carries one terminal's details (name, group, labels, IP, OS type and description, selection
 * flag, online status) as a plain mutable bean with a getter and setter per field. The equals,
 * hashCode and toString methods all cover the same nine fields, so two instances with matching
 * field values compare equal and hash alike. Nothing here validates or derives one field from
 * another; callers fill each field through the setters.
 */
package com.torletia.cloud.core.model.dto;

import io.swagger.annotations.ApiModelProperty;

import java.util.List;

public class CveNodeDTO {

    @ApiModelProperty("id")
    private String id;

    @ApiModelProperty("终端名称")
    private String name;

    @ApiModelProperty("组名称")
    private String group_name;

    /**
     * The list reference given to the setter is stored as is, so later changes to that list show
     * through this object and alter its equality and hash.
     */
    @ApiModelProperty("标签数组")
    private List<String> label_name;

    @ApiModelProperty("ip地址")
    private String ip;

    /**
     * The annotation documents 0 and 1, but any Integer, including null, is accepted; os_str is
     * set independently and is not computed from this value.
     */
    @ApiModelProperty("操作系统 0-windows 1-linux")
    private Integer os_type;

    /**
     * Stored as an Integer rather than a boolean, so null is possible and is treated by equals as
     * distinct from both 0 and 1.
     */
    @ApiModelProperty("是否勾选")
    private Integer check;

    @ApiModelProperty("在线状态 0-离线 1-在线")
    private Integer status;

    @ApiModelProperty("操作系统描述")
    private String os_str;

    public String getId() {
        return this.id;
    }

    public String getName() {
        return this.name;
    }

    public String getGroup_name() {
        return this.group_name;
    }

    public List<String> getLabel_name() {
        return this.label_name;
    }

    public String getIp() {
        return this.ip;
    }

    public Integer getOs_type() {
        return this.os_type;
    }

    public Integer getCheck() {
        return this.check;
    }

    public Integer getStatus() {
        return this.status;
    }

    public String getOs_str() {
        return this.os_str;
    }

    public void setId(final String id) {
        this.id = id;
    }

    public void setName(final String name) {
        this.name = name;
    }

    public void setGroup_name(final String group_name) {
        this.group_name = group_name;
    }

    public void setLabel_name(final List<String> label_name) {
        this.label_name = label_name;
    }

    public void setIp(final String ip) {
        this.ip = ip;
    }

    public void setOs_type(final Integer os_type) {
        this.os_type = os_type;
    }

    public void setCheck(final Integer check) {
        this.check = check;
    }

    public void setStatus(final Integer status) {
        this.status = status;
    }

    public void setOs_str(final String os_str) {
        this.os_str = os_str;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof CveNodeDTO)) return false;
        final CveNodeDTO other = (CveNodeDTO) o;
        // Asking the other object's canEqual keeps equality symmetric when a subclass overrides
        // canEqual to accept only its own type.
        if (!other.canEqual((Object) this)) return false;
        final Object this$os_type = this.getOs_type();
        final Object other$os_type = other.getOs_type();
        if (this$os_type == null ? other$os_type != null : !this$os_type.equals(other$os_type)) return false;
        final Object this$check = this.getCheck();
        final Object other$check = other.getCheck();
        if (this$check == null ? other$check != null : !this$check.equals(other$check)) return false;
        final Object this$status = this.getStatus();
        final Object other$status = other.getStatus();
        if (this$status == null ? other$status != null : !this$status.equals(other$status)) return false;
        final Object this$id = this.getId();
        final Object other$id = other.getId();
        if (this$id == null ? other$id != null : !this$id.equals(other$id)) return false;
        final Object this$name = this.getName();
        final Object other$name = other.getName();
        if (this$name == null ? other$name != null : !this$name.equals(other$name)) return false;
        final Object this$group_name = this.getGroup_name();
        final Object other$group_name = other.getGroup_name();
        if (this$group_name == null ? other$group_name != null : !this$group_name.equals(other$group_name))
            return false;
        // List.equals compares element by element in order, so ["a","b"] and ["b","a"] make two
        // otherwise equal nodes unequal.
        final Object this$label_name = this.getLabel_name();
        final Object other$label_name = other.getLabel_name();
        if (this$label_name == null ? other$label_name != null : !this$label_name.equals(other$label_name))
            return false;
        final Object this$ip = this.getIp();
        final Object other$ip = other.getIp();
        if (this$ip == null ? other$ip != null : !this$ip.equals(other$ip)) return false;
        final Object this$os_str = this.getOs_str();
        final Object other$os_str = other.getOs_str();
        if (this$os_str == null ? other$os_str != null : !this$os_str.equals(other$os_str)) return false;
        return true;
    }

    /**
     * Subclasses that add fields can override this to reject plain CveNodeDTO instances, which
     * stops equals from matching across the two types.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof CveNodeDTO;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $os_type = this.getOs_type();
        result = result * PRIME + ($os_type == null ? 43 : $os_type.hashCode());
        final Object $check = this.getCheck();
        result = result * PRIME + ($check == null ? 43 : $check.hashCode());
        final Object $status = this.getStatus();
        result = result * PRIME + ($status == null ? 43 : $status.hashCode());
        final Object $id = this.getId();
        result = result * PRIME + ($id == null ? 43 : $id.hashCode());
        final Object $name = this.getName();
        result = result * PRIME + ($name == null ? 43 : $name.hashCode());
        final Object $group_name = this.getGroup_name();
        result = result * PRIME + ($group_name == null ? 43 : $group_name.hashCode());
        final Object $label_name = this.getLabel_name();
        result = result * PRIME + ($label_name == null ? 43 : $label_name.hashCode());
        final Object $ip = this.getIp();
        result = result * PRIME + ($ip == null ? 43 : $ip.hashCode());
        final Object $os_str = this.getOs_str();
        result = result * PRIME + ($os_str == null ? 43 : $os_str.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Every field is printed, including the IP, and the label list appears in List.toString
        // form such as [a, b].
        return "CveNodeDTO(id=" + this.getId() + ", name=" + this.getName() + ", group_name=" + this.getGroup_name() + ", label_name=" + this.getLabel_name() + ", ip=" + this.getIp() + ", os_type=" + this.getOs_type() + ", check=" + this.getCheck() + ", status=" + this.getStatus() + ", os_str=" + this.getOs_str() + ")";
    }
}
