/*
 * Wraps a risk assessment, a safety flag plus a list of result strings, taken from a
 * SysmonPb.RiskResult or assembled through the setters.
 */
package rpc.bean;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;

import rpc.SysmonPb;

/**
 * 风险评估
 */
@ApiModel("风险评估")
public class JRiskResult {

    public JRiskResult() {
    }

    public JRiskResult(SysmonPb.RiskResult result) {
        this.is_safe = result.getIsSafe();
        // Keeps the list returned by getResultsList as it is; no new list is built here, unlike
        // JPerformanceInfo, which builds its own.
        this.results = result.getResultsList();
    }

    @ApiModelProperty("是否安全")
    private Boolean is_safe;

    @ApiModelProperty("结果")
    private List<String> results;

    public Boolean getIs_safe() {
        return is_safe;
    }

    public void setIs_safe(Boolean is_safe) {
        this.is_safe = is_safe;
    }

    public List<String> getResults() {
        return results;
    }

    public void setResults(List<String> results) {
        this.results = results;
    }
}
