/*
 * Tallies appraisal results by danger level: a total plus counts for unknown, safe, suspicious,
 * low, middle, high and serious. Every count starts at 0L, so a freshly built instance reports
 * zeros and any two fresh instances are equal. Callers fill it through setters, and equals,
 * hashCode and toString all read the eight counts through the getters in one fixed order.
 */
package com.torletia.cloud.core.model.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel("鉴定中心危险等级数量统计")
public class AppraisalCountDTO {
	/**
	 * total is stored on its own; nothing in this class sums the level counts into it, so the
	 * caller must keep it consistent with them.
	 */
	@ApiModelProperty("总数")
	private Long total=0L;
	/**
	 * The 0L initial values apply only at construction; setters accept null, which equals and
	 * hashCode then handle as a separate value.
	 */
	@ApiModelProperty("未知数量")
	private Long unknow=0L;
	@ApiModelProperty("安全数量")
	private Long security=0L;
	@ApiModelProperty("可疑数量")
	private Long suspicious=0L;
	@ApiModelProperty("低危等级数量")
	private Long low=0L;
	@ApiModelProperty("中危等级数量")
	private Long middle =0L;
	@ApiModelProperty("高危等级数量")
	private Long high=0L;
	@ApiModelProperty("严重等级数量")
	private Long serious=0L;

    public Long getTotal() {
        return this.total;
    }

    public Long getUnknow() {
        return this.unknow;
    }

    public Long getSecurity() {
        return this.security;
    }

    public Long getSuspicious() {
        return this.suspicious;
    }

    public Long getLow() {
        return this.low;
    }

    public Long getMiddle() {
        return this.middle;
    }

    public Long getHigh() {
        return this.high;
    }

    public Long getSerious() {
        return this.serious;
    }

    public void setTotal(final Long total) {
        this.total = total;
    }

    public void setUnknow(final Long unknow) {
        this.unknow = unknow;
    }

    public void setSecurity(final Long security) {
        this.security = security;
    }

    public void setSuspicious(final Long suspicious) {
        this.suspicious = suspicious;
    }

    public void setLow(final Long low) {
        this.low = low;
    }

    public void setMiddle(final Long middle) {
        this.middle = middle;
    }

    public void setHigh(final Long high) {
        this.high = high;
    }

    public void setSerious(final Long serious) {
        this.serious = serious;
    }

    @Override
    public boolean equals(final Object o) {
        // Returns false for null or for non-AppraisalCountDTO arguments, then defers to the other
        // side's canEqual so that an overriding subclass can refuse the comparison in both
        // directions.
        if (o == this) return true;
        if (!(o instanceof AppraisalCountDTO)) return false;
        final AppraisalCountDTO other = (AppraisalCountDTO) o;
        if (!other.canEqual((Object) this)) return false;
        final Object this$total = this.getTotal();
        final Object other$total = other.getTotal();
        // Counts are compared with Long.equals, so equal values match even when boxed separately;
        // a null count matches only another null.
        if (this$total == null ? other$total != null : !this$total.equals(other$total)) return false;
        final Object this$unknow = this.getUnknow();
        final Object other$unknow = other.getUnknow();
        if (this$unknow == null ? other$unknow != null : !this$unknow.equals(other$unknow)) return false;
        final Object this$security = this.getSecurity();
        final Object other$security = other.getSecurity();
        if (this$security == null ? other$security != null : !this$security.equals(other$security)) return false;
        final Object this$suspicious = this.getSuspicious();
        final Object other$suspicious = other.getSuspicious();
        if (this$suspicious == null ? other$suspicious != null : !this$suspicious.equals(other$suspicious))
            return false;
        final Object this$low = this.getLow();
        final Object other$low = other.getLow();
        if (this$low == null ? other$low != null : !this$low.equals(other$low)) return false;
        final Object this$middle = this.getMiddle();
        final Object other$middle = other.getMiddle();
        if (this$middle == null ? other$middle != null : !this$middle.equals(other$middle)) return false;
        final Object this$high = this.getHigh();
        final Object other$high = other.getHigh();
        if (this$high == null ? other$high != null : !this$high.equals(other$high)) return false;
        final Object this$serious = this.getSerious();
        final Object other$serious = other.getSerious();
        if (this$serious == null ? other$serious != null : !this$serious.equals(other$serious)) return false;
        return true;
    }

    /**
     * Overridden by subclasses that need equals to reject base instances.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof AppraisalCountDTO;
    }

    @Override
    public int hashCode() {
        // Computes result = result * 59 + the count's hash, and a null count adds 43. Because
        // Long.hashCode of 0 is 0, a fresh instance steps through 1, 59, 3481 and onward, and the
        // int silently wraps once the power of 59 exceeds its range.
        final int PRIME = 59;
        int result = 1;
        final Object $total = this.getTotal();
        // Long.hashCode folds the high 32 bits into the low 32, so a small non-negative count
        // hashes to its own value.
        result = result * PRIME + ($total == null ? 43 : $total.hashCode());
        final Object $unknow = this.getUnknow();
        result = result * PRIME + ($unknow == null ? 43 : $unknow.hashCode());
        final Object $security = this.getSecurity();
        result = result * PRIME + ($security == null ? 43 : $security.hashCode());
        final Object $suspicious = this.getSuspicious();
        result = result * PRIME + ($suspicious == null ? 43 : $suspicious.hashCode());
        final Object $low = this.getLow();
        result = result * PRIME + ($low == null ? 43 : $low.hashCode());
        final Object $middle = this.getMiddle();
        result = result * PRIME + ($middle == null ? 43 : $middle.hashCode());
        final Object $high = this.getHigh();
        result = result * PRIME + ($high == null ? 43 : $high.hashCode());
        final Object $serious = this.getSerious();
        result = result * PRIME + ($serious == null ? 43 : $serious.hashCode());
        return result;
    }

    /**
     * Lists all eight counts by name; null counts print as null.
     */
    public String toString() {
        return "AppraisalCountDTO(total=" + this.getTotal() + ", unknow=" + this.getUnknow() + ", security=" + this.getSecurity() + ", suspicious=" + this.getSuspicious() + ", low=" + this.getLow() + ", middle=" + this.getMiddle() + ", high=" + this.getHigh() + ", serious=" + this.getSerious() + ")";
    }
}
