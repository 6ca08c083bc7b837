/*
 * Reports the progress of an antivirus quarantine task: how many files must be isolated, how many
 * are done, the current path, and whether the task has finished. It is copied from an
 * AntiavPb.FixingStatus message. It compares and hashes on all four values, so two readings with
 * identical progress count as equal.
 */
package rpc.bean;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import rpc.AntiavPb;

@ApiModel("修复状态信息")
public class JFixingStatus {

    /**
     * 描述：需要隔离的文件总数
     */
    @ApiModelProperty("需要隔离的文件总数")
    private Integer total_count;
    /**
     * 描述：当前隔离的文件总数
     */
    @ApiModelProperty("当前隔离的文件总数")
    private Integer cur_count;
    /**
     * 描述：当前正在隔离的文件名
     */
    @ApiModelProperty("当前正在隔离的文件名")
    private String cur_path;
    /**
     * 描述：任务是否全部完成
     */
    @ApiModelProperty("任务是否全部完成")
    private Boolean is_done;

    public JFixingStatus() { }

    public JFixingStatus(AntiavPb.FixingStatus status){
        this.total_count = status.getTotalCount();
        this.cur_count = status.getCurCount();
        this.cur_path = status.getCurPath();
        this.is_done = status.getIsDone();
    }

    public Integer getTotal_count() {
        return total_count;
    }

    public Integer getCur_count() {
        return cur_count;
    }

    public String getCur_path() {
        return cur_path;
    }

    public Boolean getIs_done() {
        return is_done;
    }

    public void setTotal_count(final Integer total_count) {
        this.total_count = total_count;
    }

    public void setCur_count(final Integer cur_count) {
        this.cur_count = cur_count;
    }

    public void setCur_path(final String cur_path) {
        this.cur_path = cur_path;
    }

    public void setIs_done(final Boolean is_done) {
        this.is_done = is_done;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof JFixingStatus)) {
            return false;
        }
        JFixingStatus other = (JFixingStatus) o;
        // Asking the other object through canEqual keeps equality symmetric when a subclass
        // overrides canEqual to refuse plain JFixingStatus instances.
        if (!other.canEqual(this)) {
            return false;
        }
        final Object this$total_count = getTotal_count();
        final Object other$total_count = other.getTotal_count();
        if (this$total_count == null ? other$total_count != null : !this$total_count.equals(other$total_count)) {
            return false;
        }
        final Object this$cur_count = getCur_count();
        final Object other$cur_count = other.getCur_count();
        if (this$cur_count == null ? other$cur_count != null : !this$cur_count.equals(other$cur_count)) {
            return false;
        }
        final Object this$is_done = getIs_done();
        final Object other$is_done = other.getIs_done();
        if (this$is_done == null ? other$is_done != null : !this$is_done.equals(other$is_done)) {
            return false;
        }
        final Object this$cur_path = getCur_path();
        final Object other$cur_path = other.getCur_path();
        if (this$cur_path == null ? other$cur_path != null : !this$cur_path.equals(other$cur_path)) {
            return false;
        }
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof JFixingStatus;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $total_count = getTotal_count();
        result = result * PRIME + ($total_count == null ? 43 : $total_count.hashCode());
        final Object $cur_count = getCur_count();
        result = result * PRIME + ($cur_count == null ? 43 : $cur_count.hashCode());
        final Object $is_done = getIs_done();
        result = result * PRIME + ($is_done == null ? 43 : $is_done.hashCode());
        final Object $cur_path = getCur_path();
        result = result * PRIME + ($cur_path == null ? 43 : $cur_path.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Lists all four fields under their underscored names; a null field appears as the text
        // null.
        return "JFixingStatus(total_count=" + getTotal_count() + ", cur_count=" + getCur_count() + ", cur_path=" + getCur_path() + ", is_done=" + getIs_done() + ")";
    }
}
