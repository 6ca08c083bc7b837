/*
 * Holds one application found during asset inventory: its category, configuration and executable
 * paths, the run user, and the matched id, name, version and description. It is a mutable bean
 * filled through setters. equals and hashCode compare all eight fields null-safely through the
 * getters, checking matchedId first, and toString prints them, so a field added here must be added
 * to all three.
 */
package com.torletia.cloud.core.model.dto;

/*
 ** @Description: 资产清点-应用类DTO
 */
public class AssetInventoryApp {

    private String category;

    private String confPath;

    private String exePath;

    private String matchedDesc;

    /**
     * matchedId is the only non-String field; as an Integer it may be null, and equals treats null
     * as different from any number.
     */
    private Integer matchedId;

    private String matchedName;

    private String matchedVersion;

    private String runUser;

    public String getCategory() {
        return category;
    }

    public String getConfPath() {
        return confPath;
    }

    public String getExePath() {
        return exePath;
    }

    public String getMatchedDesc() {
        return matchedDesc;
    }

    public Integer getMatchedId() {
        return matchedId;
    }

    public String getMatchedName() {
        return matchedName;
    }

    public String getMatchedVersion() {
        return matchedVersion;
    }

    public String getRunUser() {
        return runUser;
    }

    public void setCategory(final String category) {
        this.category = category;
    }

    public void setConfPath(final String confPath) {
        this.confPath = confPath;
    }

    public void setExePath(final String exePath) {
        this.exePath = exePath;
    }

    public void setMatchedDesc(final String matchedDesc) {
        this.matchedDesc = matchedDesc;
    }

    public void setMatchedId(final Integer matchedId) {
        this.matchedId = matchedId;
    }

    public void setMatchedName(final String matchedName) {
        this.matchedName = matchedName;
    }

    public void setMatchedVersion(final String matchedVersion) {
        this.matchedVersion = matchedVersion;
    }

    public void setRunUser(final String runUser) {
        this.runUser = runUser;
    }

    @Override
    public boolean equals(final Object o) {
        // Returns false for null or for objects that are not AssetInventoryApp, and asks the other
        // side's canEqual so that a subclass which overrides it is rejected in both directions.
        if (o == this) return true;
        if (!(o instanceof AssetInventoryApp)) return false;
        final AssetInventoryApp other = (AssetInventoryApp) o;
        if (!other.canEqual((Object) this)) return false;
        final Object this$matchedId = this.getMatchedId();
        final Object other$matchedId = other.getMatchedId();
        // Integer.equals compares values, so two ids of 1000 match even when boxed separately,
        // where == could fail outside the small cached range.
        if (this$matchedId == null ? other$matchedId != null : !this$matchedId.equals(other$matchedId)) return false;
        final Object this$category = this.getCategory();
        final Object other$category = other.getCategory();
        // The remaining String fields use String.equals, so paths and names match
        // case-sensitively; a confPath of /etc/App differs from /etc/app.
        if (this$category == null ? other$category != null : !this$category.equals(other$category)) return false;
        final Object this$confPath = this.getConfPath();
        final Object other$confPath = other.getConfPath();
        if (this$confPath == null ? other$confPath != null : !this$confPath.equals(other$confPath)) return false;
        final Object this$exePath = this.getExePath();
        final Object other$exePath = other.getExePath();
        if (this$exePath == null ? other$exePath != null : !this$exePath.equals(other$exePath)) return false;
        final Object this$matchedDesc = this.getMatchedDesc();
        final Object other$matchedDesc = other.getMatchedDesc();
        if (this$matchedDesc == null ? other$matchedDesc != null : !this$matchedDesc.equals(other$matchedDesc))
            return false;
        final Object this$matchedName = this.getMatchedName();
        final Object other$matchedName = other.getMatchedName();
        if (this$matchedName == null ? other$matchedName != null : !this$matchedName.equals(other$matchedName))
            return false;
        final Object this$matchedVersion = this.getMatchedVersion();
        final Object other$matchedVersion = other.getMatchedVersion();
        if (this$matchedVersion == null ? other$matchedVersion != null : !this$matchedVersion.equals(other$matchedVersion))
            return false;
        final Object this$runUser = this.getRunUser();
        final Object other$runUser = other.getRunUser();
        if (this$runUser == null ? other$runUser != null : !this$runUser.equals(other$runUser)) return false;
        return true;
    }

    /**
     * A subclass that adds fields can override this to return false for base instances, which
     * keeps equals symmetric.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof AssetInventoryApp;
    }

    @Override
    public int hashCode() {
        // Combines the fields in the order equals checks them, as result = result * 59 +
        // fieldHash, and a null field adds 43. With all fields null, the first two steps give 102
        // and 6061, and overflow wraps without error.
        final int PRIME = 59;
        int result = 1;
        // Because the hash uses every field, changing any field of an instance held in a HashSet,
        // or used as a HashMap key, leaves it in the wrong bucket.
        final Object $matchedId = this.getMatchedId();
        result = result * PRIME + ($matchedId == null ? 43 : $matchedId.hashCode());
        final Object $category = this.getCategory();
        result = result * PRIME + ($category == null ? 43 : $category.hashCode());
        final Object $confPath = this.getConfPath();
        result = result * PRIME + ($confPath == null ? 43 : $confPath.hashCode());
        final Object $exePath = this.getExePath();
        result = result * PRIME + ($exePath == null ? 43 : $exePath.hashCode());
        final Object $matchedDesc = this.getMatchedDesc();
        result = result * PRIME + ($matchedDesc == null ? 43 : $matchedDesc.hashCode());
        final Object $matchedName = this.getMatchedName();
        result = result * PRIME + ($matchedName == null ? 43 : $matchedName.hashCode());
        final Object $matchedVersion = this.getMatchedVersion();
        result = result * PRIME + ($matchedVersion == null ? 43 : $matchedVersion.hashCode());
        final Object $runUser = this.getRunUser();
        result = result * PRIME + ($runUser == null ? 43 : $runUser.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Prints all eight fields by name in declaration order; null fields appear as null and
        // paths appear in full.
        return "AssetInventoryApp(category=" + this.getCategory() + ", confPath=" + this.getConfPath() + ", exePath=" + this.getExePath() + ", matchedDesc=" + this.getMatchedDesc() + ", matchedId=" + this.getMatchedId() + ", matchedName=" + this.getMatchedName() + ", matchedVersion=" + this.getMatchedVersion() + ", runUser=" + this.getRunUser() + ")";
    }
}
