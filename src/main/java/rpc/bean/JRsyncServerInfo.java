/*
 * Describes a publishing server's settings for API output: its push id, the directories it
 * publishes, whether the service is on, its listening port and a mapped IP. There is no converting
 * constructor, so the caller sets every value.
 */
package rpc.bean;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;

@ApiModel("rsyncServerInfo")
public class JRsyncServerInfo {

    @ApiModelProperty("发布端ID")
    private String push_id;

    @ApiModelProperty("发布目录集合")
    private List<JAddRsyncContents> list;

    /**
     * rsync_install is a primitive int, so an object that was never set reports 0, which the
     * annotation's scheme reads as not enabled; the other fields default to null instead.
     */
    @ApiModelProperty("发布服务中心是否开启,0-未开启，1-已开启")
    private int rsync_install;

    @ApiModelProperty("发布服务中心监听端口")
    private String rsync_server_port;

    @ApiModelProperty("映射IP")
    private String rsync_server_mapping_ip;

    public List<JAddRsyncContents> getList() {
        return list;
    }

    public void setList(List<JAddRsyncContents> list) {
        this.list = list;
    }

    public int getRsync_install() {
        return rsync_install;
    }

    public void setRsync_install(int rsync_install) {
        this.rsync_install = rsync_install;
    }

    public String getRsync_server_port() {
        return rsync_server_port;
    }

    public void setRsync_server_port(String rsync_server_port) {
        this.rsync_server_port = rsync_server_port;
    }

    public String getRsync_server_mapping_ip() {
        return rsync_server_mapping_ip;
    }

    public void setRsync_server_mapping_ip(String rsync_server_mapping_ip) {
        this.rsync_server_mapping_ip = rsync_server_mapping_ip;
    }

    public String getPush_id() {
        return push_id;
    }

    public void setPush_id(String push_id) {
        this.push_id = push_id;
    }
}
