/*
 * Wraps the list of startup entries found on a host together with a time string; both are set only
 * through setters.
 */
package rpc.bean;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;

@ApiModel("本机所有启动项")
public class JHostStartup {
    @ApiModelProperty("本机所有启动项列表")
    private List<JStartupMajor> majors;

    private String time;

    public List<JStartupMajor> getMajors() {
        return majors;
    }

    /**
     * Keeps the given list reference itself, so later changes the caller makes to that list show
     * up here.
     */
    public void setMajors(List<JStartupMajor> majors) {
        this.majors = majors;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
