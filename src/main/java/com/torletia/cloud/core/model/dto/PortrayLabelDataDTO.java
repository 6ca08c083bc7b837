/*
 * Carries one label for the node portrait view: its name, node count and colour, with the nodes
 * and node links under it. Lombok's @Data supplies accessors, while equality and hashing are
 * written by hand over id, label_name and node_count only.
 */
package com.torletia.cloud.core.model.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.List;
import java.util.Objects;

@Data
@ApiModel("标签信息")
public class PortrayLabelDataDTO {

    @ApiModelProperty("id")
    private String id;

    @ApiModelProperty("标签名称")
    private String label_name;

    @ApiModelProperty("终端数量")
    private Integer node_count;

    @ApiModelProperty("标签颜色")
    private String color;

    @ApiModelProperty("终端数据信息")
    private List<PortrayNodeDTO> node_list;

    @ApiModelProperty("终端links数据")
    private List<PortrayNodeLinkDTO> node_links;

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PortrayLabelDataDTO)) {
            return false;
        }
        PortrayLabelDataDTO that = (PortrayLabelDataDTO) o;
        // color, node_list and node_links are ignored, so id "1", name "web", count 3 equals
        // another such label whatever its lists hold.
        return Objects.equals(getId(), that.getId()) &&
                Objects.equals(getLabel_name(), that.getLabel_name()) &&
                Objects.equals(getNode_count(), that.getNode_count()) ;
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields that equals compares, so equal objects share a hash code.
        return Objects.hash(getId(), getLabel_name(), getNode_count());
    }

    public PortrayLabelDataDTO() {
    }

    public PortrayLabelDataDTO(String id, String label_name, Integer node_count, String color, List<PortrayNodeDTO> node_list, List<PortrayNodeLinkDTO> node_links) {
        this.id = id;
        this.label_name = label_name;
        this.node_count = node_count;
        this.color = color;
        this.node_list = node_list;
        this.node_links = node_links;
    }
}
