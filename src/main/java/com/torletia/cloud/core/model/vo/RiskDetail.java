/*
 * Groups perceived risk results into five lists by category: virus, vulnerability, network,
 * application compliance and terminal health. The constructor is package-private, so code outside
 * this package creates instances through builder(), sets any subset of lists on RiskDetailBuilder
 * and calls build(); lists never set stay null. equals, hashCode and toString all read the lists
 * through their getters, so the three stay consistent, and two instances are equal when each of
 * the five lists is equal or null on both sides.
 */
package com.torletia.cloud.core.model.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;

/**
 * 感知风险结果
 */
@ApiModel("感知风险结果")
public class RiskDetail {

    /**
     * Fields have package access, so code in this package can read or replace them without going
     * through the setters.
     */
    @ApiModelProperty("病毒风险")
    List<VirusRisk> virusRisk;

    @ApiModelProperty("漏洞风险")
    List<VulRisk> vulRisk;

    /**
     * netRisk and serverRisk share the PerceiveRisk element type and differ only by which field
     * holds them.
     */
    @ApiModelProperty("网络风险")
    List<PerceiveRisk> netRisk;

    @ApiModelProperty("应用合规")
    List<AppRisk> appRisk;

    @ApiModelProperty("终端健康")
    List<PerceiveRisk> serverRisk;

    /**
     * Stores the given lists exactly as passed, with no copying and no null checks; build() is its
     * caller here.
     */
    RiskDetail(final List<VirusRisk> virusRisk, final List<VulRisk> vulRisk, final List<PerceiveRisk> netRisk, final List<AppRisk> appRisk,
               final List<PerceiveRisk> serverRisk) {
        this.virusRisk = virusRisk;
        this.vulRisk = vulRisk;
        this.netRisk = netRisk;
        this.appRisk = appRisk;
        this.serverRisk = serverRisk;
    }

    public static RiskDetailBuilder builder() {
        return new RiskDetailBuilder();
    }

    public List<VirusRisk> getVirusRisk() {
        return virusRisk;
    }

    public List<VulRisk> getVulRisk() {
        return vulRisk;
    }

    public List<PerceiveRisk> getNetRisk() {
        return netRisk;
    }

    public List<AppRisk> getAppRisk() {
        return appRisk;
    }

    public List<PerceiveRisk> getServerRisk() {
        return serverRisk;
    }

    public void setVirusRisk(final List<VirusRisk> virusRisk) {
        this.virusRisk = virusRisk;
    }

    public void setVulRisk(final List<VulRisk> vulRisk) {
        this.vulRisk = vulRisk;
    }

    public void setNetRisk(final List<PerceiveRisk> netRisk) {
        this.netRisk = netRisk;
    }

    public void setAppRisk(final List<AppRisk> appRisk) {
        this.appRisk = appRisk;
    }

    public void setServerRisk(final List<PerceiveRisk> serverRisk) {
        this.serverRisk = serverRisk;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof RiskDetail)) {
            return false;
        }
        final RiskDetail other = (RiskDetail) o;
        // canEqual lets a subclass that overrides it refuse equality with a plain RiskDetail,
        // keeping equals symmetric in both directions.
        if (!other.canEqual(this)) {
            return false;
        }
        final Object this$virusRisk = this.getVirusRisk();
        final Object other$virusRisk = other.getVirusRisk();
        // Null on one side only counts as different; otherwise List.equals compares elements in
        // order. The same test repeats for each of the five lists.
        if (this$virusRisk == null ? other$virusRisk != null : !this$virusRisk.equals(other$virusRisk)) {
            return false;
        }
        final Object this$vulRisk = this.getVulRisk();
        final Object other$vulRisk = other.getVulRisk();
        if (this$vulRisk == null ? other$vulRisk != null : !this$vulRisk.equals(other$vulRisk)) {
            return false;
        }
        final Object this$netRisk = this.getNetRisk();
        final Object other$netRisk = other.getNetRisk();
        if (this$netRisk == null ? other$netRisk != null : !this$netRisk.equals(other$netRisk)) {
            return false;
        }
        final Object this$appRisk = this.getAppRisk();
        final Object other$appRisk = other.getAppRisk();
        if (this$appRisk == null ? other$appRisk != null : !this$appRisk.equals(other$appRisk)) {
            return false;
        }
        final Object this$serverRisk = this.getServerRisk();
        final Object other$serverRisk = other.getServerRisk();
        if (this$serverRisk == null ? other$serverRisk != null : !this$serverRisk.equals(other$serverRisk)) {
            return false;
        }
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof RiskDetail;
    }

    @Override
    public int hashCode() {
        // Folds each list's hash into an accumulator with multiplier 59, using 43 for a null list.
        // With all five lists null: 1*59+43=102, then 6061, 357642, 21100921 and finally
        // 1244954382.
        final int PRIME = 59;
        int result = 1;
        final Object $virusRisk = this.getVirusRisk();
        result = result * PRIME + ($virusRisk == null ? 43 : $virusRisk.hashCode());
        final Object $vulRisk = this.getVulRisk();
        result = result * PRIME + ($vulRisk == null ? 43 : $vulRisk.hashCode());
        final Object $netRisk = this.getNetRisk();
        result = result * PRIME + ($netRisk == null ? 43 : $netRisk.hashCode());
        final Object $appRisk = this.getAppRisk();
        result = result * PRIME + ($appRisk == null ? 43 : $appRisk.hashCode());
        final Object $serverRisk = this.getServerRisk();
        result = result * PRIME + ($serverRisk == null ? 43 : $serverRisk.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Each list is rendered through its own toString, in field order.
        return "RiskDetail(virusRisk=" + this.getVirusRisk() + ", vulRisk=" + this.getVulRisk() + ", netRisk=" + this.getNetRisk() + ", appRisk=" + this.getAppRisk() + ", serverRisk=" + this.getServerRisk() + ")";
    }

    /**
     * Mutable builder whose fields start null; each setter-style method stores its argument and
     * returns this for chaining, and calling one twice keeps the last value.
     */
    public static class RiskDetailBuilder {
        private List<VirusRisk> virusRisk;
        private List<VulRisk> vulRisk;
        private List<PerceiveRisk> netRisk;
        private List<AppRisk> appRisk;
        private List<PerceiveRisk> serverRisk;

        RiskDetailBuilder() {
        }

        public RiskDetailBuilder virusRisk(final List<VirusRisk> virusRisk) {
            this.virusRisk = virusRisk;
            return this;
        }

        public RiskDetailBuilder vulRisk(final List<VulRisk> vulRisk) {
            this.vulRisk = vulRisk;
            return this;
        }

        public RiskDetailBuilder netRisk(final List<PerceiveRisk> netRisk) {
            this.netRisk = netRisk;
            return this;
        }

        public RiskDetailBuilder appRisk(final List<AppRisk> appRisk) {
            this.appRisk = appRisk;
            return this;
        }

        public RiskDetailBuilder serverRisk(final List<PerceiveRisk> serverRisk) {
            this.serverRisk = serverRisk;
            return this;
        }

        /**
         * Passes the current fields to the constructor, so the builder can be reused and each
         * build() yields a new RiskDetail sharing the same list references.
         */
        public RiskDetail build() {
            return new RiskDetail(this.virusRisk, this.vulRisk, this.netRisk, this.appRisk, this.serverRisk);
        }

        @Override
        public String toString() {
            return "RiskDetail.RiskDetailBuilder(virusRisk=" + this.virusRisk + ", vulRisk=" + this.vulRisk + ", netRisk=" + this.netRisk + ", appRisk=" + this.appRisk + ", serverRisk=" + this.serverRisk + ")";
        }
    }
}
