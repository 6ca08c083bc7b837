/*
 * Aggregates the figures of one daily security report: a period label, a risk count, several
 * key-to-count maps, a nested trend map, and a paged list of software vulnerabilities. The nested
 * AppPolicy type turns one raw row map into a typed entry, which the page then holds. The report
 * itself is filled either through the seven-argument constructor or through the setters. Every map
 * and the page are stored by reference with no copying or validation.
 */
package com.torletia.cloud.core.model.dto;

import com.torletia.cloud.common.common.PageResponse;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Map;

@ApiModel(value = "安全日报")
public class SafetyDailyReportDTO {

    @ApiModelProperty(value = "最近7天")
    private String savenTimes;

    @ApiModelProperty("安全风险数量")
    private Long count;

    @ApiModelProperty(value = "终端风险分布")
    private Map<String,Long> assetRiskDistribution;

    /**
     * Has two levels: each outer key maps to its own key-to-count map.
     */
    @ApiModelProperty(value = "漏洞趋势")
    private Map<String,Map<String,Long>> policyTrends;

    @ApiModelProperty(value = "攻击数量趋势")
    private Map<String,Long> attackQuantityCount;

    @ApiModelProperty(value = "安全告警")
    private Map<String,Long> safetyWarn;

    /**
     * Its entries are AppPolicy objects, typically built from row maps by the map constructor
     * below.
     */
    @ApiModelProperty(value = "软件漏洞列表")
    private PageResponse<AppPolicy> appPolicyList;

    public String getSavenTimes() {
        return savenTimes;
    }

    public Long getCount() {
        return count;
    }

    public Map<String, Long> getAssetRiskDistribution() {
        return assetRiskDistribution;
    }

    public Map<String, Map<String, Long>> getPolicyTrends() {
        return policyTrends;
    }

    public Map<String, Long> getAttackQuantityCount() {
        return attackQuantityCount;
    }

    public Map<String, Long> getSafetyWarn() {
        return safetyWarn;
    }

    public PageResponse<AppPolicy> getAppPolicyList() {
        return appPolicyList;
    }

    public void setSavenTimes(String savenTimes) {
        this.savenTimes = savenTimes;
    }

    public void setCount(Long count) {
        this.count = count;
    }

    public void setAssetRiskDistribution(Map<String, Long> assetRiskDistribution) {
        this.assetRiskDistribution = assetRiskDistribution;
    }

    public void setPolicyTrends(Map<String, Map<String, Long>> policyTrends) {
        this.policyTrends = policyTrends;
    }

    public void setAttackQuantityCount(Map<String, Long> attackQuantityCount) {
        this.attackQuantityCount = attackQuantityCount;
    }

    public void setSafetyWarn(Map<String, Long> safetyWarn) {
        this.safetyWarn = safetyWarn;
    }

    public void setAppPolicyList(PageResponse<AppPolicy> appPolicyList) {
        this.appPolicyList = appPolicyList;
    }

    public SafetyDailyReportDTO(){}

    public SafetyDailyReportDTO(String savenTimes, Long count, Map<String, Long> assetRiskDistribution, Map<String, Map<String, Long>> policyTrends, Map<String, Long> attackQuantityCount, Map<String, Long> safetyWarn, PageResponse<AppPolicy> appPolicyList) {
        this.savenTimes = savenTimes;
        this.count = count;
        this.assetRiskDistribution = assetRiskDistribution;
        this.policyTrends = policyTrends;
        this.attackQuantityCount = attackQuantityCount;
        this.safetyWarn = safetyWarn;
        this.appPolicyList = appPolicyList;
    }

    @ApiModel(value = "软件漏洞")
    public static class AppPolicy{
        @ApiModelProperty("漏洞级别")
        private String level;
        @ApiModelProperty("漏洞公告")
        private String name;
        @ApiModelProperty("影响主机数")
        private Long num;

        /**
         * Reads three keys from a raw row. name is taken through toString, so any non-null type
         * works. risk and num are cast directly, so they must already be a String and a Long. For
         * example, an Integer 3 under "num" throws ClassCastException. A missing or null key
         * leaves its field null, and a null map throws NullPointerException.
         */
        public AppPolicy(Map<String, Object> map) {
            if (map.get("name") != null) {
                this.name = map.get("name").toString();
            }
            if (map.get("risk") != null) {
                // The row's "risk" key fills the level field.
                this.level = (String) map.get("risk");
            }
            if (map.get("num") != null) {
                this.num = (Long) map.get("num");
            }
        }

        public String getLevel() {
            return level;
        }

        public String getName() {
            return name;
        }

        public Long getNum() {
            return num;
        }


        public void setLevel(String level) {
            this.level = level;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setNum(Long num) {
            this.num = num;
        }

        /**
         * Leaves all three fields null, for frameworks or callers that fill the entry through
         * setters.
         */
        public AppPolicy(){

        }

        public AppPolicy(String level, String name, Long num) {
            this.level = level;
            this.name = name;
            this.num = num;
        }
    }

}
