/*
 * Holds one network-response record on top of CenterLog: source and destination IP, destination
 * port, process, hostname, activity time and status. Lombok supplies the constructors and getters.
 * The setters, equals, hashCode and toString are written out here, so Lombok does not generate its
 * own versions of them. Equality and hashing both use the same seven fields, with activity_time
 * handled first.
 */
package com.torletia.cloud.core.model.protect;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.Getter;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class NetResponse extends CenterLog {

	@Getter private String sip;
	@Getter private String dip;
	/**
	 * The destination port is held as a String, so a port written as 80 and one written as 080 are
	 * not equal.
	 */
	@Getter private String dport;
	@Getter private String process;
	@Getter private String hostname;
	/**
	 * activity_time is a boxed Integer, so an unset value is null and two nulls compare equal.
	 */
	@Getter private Integer activity_time;
	@Getter private String status;
	
	
	public void setSip(final String sip) {
		this.sip = sip;
	}
	public void setDip(final String dip) {
		this.dip = dip;
	}
	public void setDport(final String dport) {
		this.dport = dport;
	}
	public void setProcess(final String process) {
		this.process = process;
	}
	public void setHostname(final String hostname) {
		this.hostname = hostname;
	}
	public void setActivity_time(final Integer activity_time) {
		this.activity_time = activity_time;
	}
	public void setStatus(final String status) {
		this.status = status;
	}
	
	
	@Override
	public boolean equals(final Object o) {
		
		if (o == this) return true;
	      if (!(o instanceof NetResponse)) return false;
	      final NetResponse other = (NetResponse) o;
	      // The other object's canEqual decides, so a subclass that overrides canEqual can reject
	      // equality with this class from either side.
	      if (!other.canEqual(this)) return false;
	      // Each pair matches when both values are null or when this side's equals returns true;
	      // the first mismatch returns false. Fields inherited from CenterLog are not compared.
	      final Object this$activity_time = this.getActivity_time();
	      final Object other$activity_time = other.getActivity_time();
	      if (this$activity_time == null ? other$activity_time != null : !this$activity_time.equals(other$activity_time)) return false;
	      final Object this$sip = this.getSip();
	      final Object other$sip = other.getSip();
	      if (this$sip == null ? other$sip != null : !this$sip.equals(other$sip)) return false;
	      final Object this$dip = this.getDip();
	      final Object other$dip = other.getDip();
	      if (this$dip == null ? other$dip != null : !this$dip.equals(other$dip)) return false;
	      final Object this$dport = this.getDport();
	      final Object other$dport = other.getDport();
	      if (this$dport == null ? other$dport != null : !this$dport.equals(other$dport)) return false;
	      final Object this$process = this.getProcess();
	      final Object other$process = other.getProcess();
	      if (this$process == null ? other$process != null : !this$process.equals(other$process)) return false;
	      final Object this$hostname = this.getHostname();
	      final Object other$hostname = other.getHostname();
	      if (this$hostname == null ? other$hostname != null : !this$hostname.equals(other$hostname)) return false;
	      final Object this$status = this.getStatus();
	      final Object other$status = other.getStatus();
	      if (this$status == null ? other$status != null : !this$status.equals(other$status)) return false;
	      return true;
	}
	
	/**
	 * Accepts NetResponse and its subclasses only.
	 */
	protected boolean canEqual(final Object other) {
		return other instanceof NetResponse;
	}
	
	@Override
	public int hashCode() {
		// Multiplies by 59 and adds each field's hash, or 43 for null, wrapping on overflow. With
		// all seven fields null the result is 64204658. It must cover the same fields as equals.
		final int PRIME = 59;
	      int result = 1;
	      final Object $activity_time = this.getActivity_time();
	      result = result * PRIME + ($activity_time == null ? 43 : $activity_time.hashCode());
	      final Object $sip = this.getSip();
	      result = result * PRIME + ($sip == null ? 43 : $sip.hashCode());
	      final Object $dip = this.getDip();
	      result = result * PRIME + ($dip == null ? 43 : $dip.hashCode());
	      final Object $dport = this.getDport();
	      result = result * PRIME + ($dport == null ? 43 : $dport.hashCode());
	      final Object $process = this.getProcess();
	      result = result * PRIME + ($process == null ? 43 : $process.hashCode());
	      final Object $hostname = this.getHostname();
	      result = result * PRIME + ($hostname == null ? 43 : $hostname.hashCode());
	      final Object $status = this.getStatus();
	      result = result * PRIME + ($status == null ? 43 : $status.hashCode());
	      return result;
	}
	
	@Override
	public String toString() {
		// Shows only this class's fields; nulls print as the text null.
		return "NetResponse(sip=" + this.getSip() + ", dip=" + this.getDip()
	    + ", dport=" + this.getDport() + ", process=" + this.getProcess()
	    + ", hostname=" + this.getHostname() + ", activity_time="
	    + this.getActivity_time() + ", status=" + this.getStatus() + ")";
	}
	

}
