/*
 * Describes one entry of a file tree listing: its name, a numeric type, and whether a directory
 * has children. The values are copied from a FileResourcePb.FileData message.
 */
package rpc.bean;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import rpc.FileResourcePb;

/**
 * 描述：文件路径
 */
@ApiModel("文件路径")
public class JFileData {
    @ApiModelProperty("节点名称")
    private String name;
    @ApiModelProperty("节点类型")
    private int type;
    @ApiModelProperty("是否包含子节点(若是目录情况下)")
    private boolean hasSubItem;

    public JFileData(){

    }
    public JFileData(FileResourcePb.FileData fileData) {
        this.name = fileData.getName();
        // Keeps the type as its int value and not as an enum constant, so numbers outside the
        // known constants pass through unchanged.
        this.type = fileData.getTypeValue();
        this.hasSubItem = fileData.getHasSubItem();
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isHasSubItem() {
        return hasSubItem;
    }

    public void setHasSubItem(boolean hasSubItem) {
        this.hasSubItem = hasSubItem;
    }
}
