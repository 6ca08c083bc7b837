/*
 * Holds five text attributes of a terminal (name, group, IP, MAC and OS) and gives them
 * value-based equality, hashing and a text form. equals and hashCode read the same five fields
 * through their getters, and canEqual guards equality against subclasses. A field added later must
 * go into equals, hashCode and toString alike, so that equal objects still hash the same.
 */
package com.torletia.cloud.core.model.vo;

public class TerminalInfoVO {

    private String terminalName;

    private String terminalGroup;

    private String terminalIp;

    private String terminalMac;

    private String terminalOs;

    public String getTerminalName() {
        return terminalName;
    }

    public String getTerminalGroup() {
        return terminalGroup;
    }

    public String getTerminalIp() {
        return terminalIp;
    }

    public String getTerminalMac() {
        return terminalMac;
    }

    public String getTerminalOs() {
        return terminalOs;
    }

    public void setTerminalName(String terminalName) {
        this.terminalName = terminalName;
    }

    public void setTerminalGroup(String terminalGroup) {
        this.terminalGroup = terminalGroup;
    }

    public void setTerminalIp(String terminalIp) {
        this.terminalIp = terminalIp;
    }

    public void setTerminalMac(String terminalMac) {
        this.terminalMac = terminalMac;
    }

    public void setTerminalOs(String terminalOs) {
        this.terminalOs = terminalOs;
    }

    @Override
    public boolean equals(Object o) {
        // A call with the same reference returns true at once, and null or any object that is not
        // a TerminalInfoVO returns false, since instanceof is false for null.
        if (o == this) return true;
        if (!(o instanceof TerminalInfoVO)) return false;
        TerminalInfoVO other = (TerminalInfoVO) o;
        // Asks the other object whether it accepts this one, so a subclass that overrides canEqual
        // can refuse equality with a plain TerminalInfoVO and keep equals symmetric.
        if (!other.canEqual(this)) return false;
        Object this$terminalName = this.getTerminalName();
        Object other$terminalName = other.getTerminalName();
        // A pair of fields counts as equal when both are null or when equals holds between them;
        // the first pair that differs ends the check with false.
        if (this$terminalName == null ? other$terminalName != null : !this$terminalName.equals(other$terminalName))
            return false;
        Object this$terminalGroup = this.getTerminalGroup();
        Object other$terminalGroup = other.getTerminalGroup();
        if (this$terminalGroup == null ? other$terminalGroup != null : !this$terminalGroup.equals(other$terminalGroup))
            return false;
        Object this$terminalIp = this.getTerminalIp();
        Object other$terminalIp = other.getTerminalIp();
        if (this$terminalIp == null ? other$terminalIp != null : !this$terminalIp.equals(other$terminalIp)) return false;
        Object this$terminalMac = this.getTerminalMac();
        Object other$terminalMac = other.getTerminalMac();
        if (this$terminalMac == null ? other$terminalMac != null : !this$terminalMac.equals(other$terminalMac)) return false;
        Object this$terminalOs = this.getTerminalOs();
        Object other$terminalOs = other.getTerminalOs();
        if (this$terminalOs == null ? other$terminalOs != null : !this$terminalOs.equals(other$terminalOs)) return false;
        return true;
    }

    protected boolean canEqual(Object other) {
        return other instanceof TerminalInfoVO;
    }

    @Override
    public int hashCode() {
        // Folds the fields in order as result times 59 plus the field's hash, using 43 for a null
        // field. With every field null the result is 1244954382, and larger hashes wrap around in
        // int arithmetic.
        final int PRIME = 59;
        int result = 1;
        Object $terminalName = this.getTerminalName();
        result = result * PRIME + ($terminalName == null ? 43 : $terminalName.hashCode());
        Object $terminalGroup = this.getTerminalGroup();
        result = result * PRIME + ($terminalGroup == null ? 43 : $terminalGroup.hashCode());
        Object $terminalIp = this.getTerminalIp();
        result = result * PRIME + ($terminalIp == null ? 43 : $terminalIp.hashCode());
        Object $terminalMac = this.getTerminalMac();
        result = result * PRIME + ($terminalMac == null ? 43 : $terminalMac.hashCode());
        Object $terminalOs = this.getTerminalOs();
        result = result * PRIME + ($terminalOs == null ? 43 : $terminalOs.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Prints every field by name and shows a null field as the text null.
        return "TerminalInfoVO(terminalName=" + this.getTerminalName() + ", terminalGroup=" + this.getTerminalGroup() + ", terminalIp=" + this.getTerminalIp() + ", terminalMac=" + this.getTerminalMac() + ", terminalOs=" + this.getTerminalOs() + ")";
    }
}
