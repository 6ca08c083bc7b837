/*
 * Pairs an objectId with a list of TraceableUuidVO entries called shfCodes, with value-based
 * equality, hashing and a text form over both fields.
 */
package com.torletia.cloud.core.model.vo;

import java.util.List;

public class TraceableGetUuidVO {

    private String objectId;

    private List<TraceableUuidVO> shfCodes;

    public String getObjectId() {
        return objectId;
    }

    public List<TraceableUuidVO> getShfCodes() {
        return shfCodes;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public void setShfCodes(List<TraceableUuidVO> shfCodes) {
        this.shfCodes = shfCodes;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof TraceableGetUuidVO)) return false;
        TraceableGetUuidVO other = (TraceableGetUuidVO) o;
        // Calling canEqual on the other object keeps equals symmetric if a subclass narrows what
        // it may be equal to.
        if (!other.canEqual(this)) return false;
        Object this$objectId = this.getObjectId();
        Object other$objectId = other.getObjectId();
        if (this$objectId == null ? other$objectId != null : !this$objectId.equals(other$objectId)) return false;
        Object this$shfCodes = this.getShfCodes();
        Object other$shfCodes = other.getShfCodes();
        // shfCodes is compared with the list's own equals, which for standard List implementations
        // requires the same size and pairwise-equal elements in the same order, so reordered codes
        // make the two objects unequal.
        if (this$shfCodes == null ? other$shfCodes != null : !this$shfCodes.equals(other$shfCodes)) return false;
        return true;
    }

    protected boolean canEqual(Object other) {
        return other instanceof TraceableGetUuidVO;
    }

    @Override
    public int hashCode() {
        // Computes result times 59 plus each field's hash, using 43 for null; with both fields
        // null the hash is 6061.
        final int PRIME = 59;
        int result = 1;
        Object $objectId = this.getObjectId();
        result = result * PRIME + ($objectId == null ? 43 : $objectId.hashCode());
        Object $shfCodes = this.getShfCodes();
        result = result * PRIME + ($shfCodes == null ? 43 : $shfCodes.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "TraceableGetUuidVO(objectId=" + this.getObjectId() + ", shfCodes=" + this.getShfCodes() + ")";
    }
}
