/*
 * Groups startup items under a major category: an Integer category code, its display text and the
 * list of JStartupMinor subgroups it holds. Values arrive only through the setters, and the code
 * and text are stored separately, so nothing here keeps them in step.
 */
package rpc.bean;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;

@ApiModel("启动项")
public class JStartupMajor {

    @ApiModelProperty("启动项大类")
    private Integer majorType;

    @ApiModelProperty("启动项大类中文")
    private String majorTypeStr;

    @ApiModelProperty("启动项小类列表")
    private List<JStartupMinor> minors;

    public Integer getMajorType() {
        return majorType;
    }

    public void setMajorType(Integer majorType) {
        this.majorType = majorType;
    }

    public List<JStartupMinor> getMinors() {
        return minors;
    }

    public void setMinors(List<JStartupMinor> minors) {
        this.minors = minors;
    }

    public String getMajorTypeStr() {
        return majorTypeStr;
    }

    public void setMajorTypeStr(String majorTypeStr) {
        this.majorTypeStr = majorTypeStr;
    }
}
