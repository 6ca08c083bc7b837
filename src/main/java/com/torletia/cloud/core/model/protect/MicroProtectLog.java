/*
 * Holds one micro-segmentation connection record on top of CenterLog: local and remote IP and
 * port, protocol, direction and process. Lombok supplies the constructors and getters. The
 * setters, equals, hashCode and toString are written out here, so Lombok does not generate its own
 * versions of them. Equality, hashing and text all use only the seven fields declared in this
 * class.
 */
package com.torletia.cloud.core.model.protect;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.Getter;
import lombok.NoArgsConstructor;

/**
 * 微隔离
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
public class MicroProtectLog extends CenterLog {

	private static final long serialVersionUID = 5161491063317096225L;
	@Getter private String local_ip;
	/**
	 * Ports are boxed Integers, so an unset port stays null, and equals treats two null ports as
	 * equal.
	 */
	@Getter private Integer local_port;
	@Getter private String remote_ip;
	@Getter private Integer remote_port;
	@Getter private String protocol;
	@Getter private String direction;
	@Getter private String process;
	public void setLocal_ip(final String local_ip) {
		this.local_ip = local_ip;
	}
	public void setLocal_port(final Integer local_port) {
		this.local_port = local_port;
	}
	public void setRemote_ip(final String remote_ip) {
		this.remote_ip = remote_ip;
	}
	public void setRemote_port(final Integer remote_port) {
		this.remote_port = remote_port;
	}
	public void setProtocol(final String protocol) {
		this.protocol = protocol;
	}
	public void setDirection(final String direction) {
		this.direction = direction;
	}
	public void setProcess(final String process) {
		this.process = process;
	}
	@Override
	public boolean equals(final Object o) {
		if (o == this) return true;
	      if (!(o instanceof MicroProtectLog)) return false;
	      final MicroProtectLog other = (MicroProtectLog) o;
	      // canEqual is asked of the other object so that a subclass overriding canEqual can
	      // refuse equality, keeping equals symmetric in both directions.
	      if (!other.canEqual(this)) return false;
	      // A field pair matches when both values are null or when this side's equals returns
	      // true, and the first mismatch returns false. Fields inherited from CenterLog are not
	      // compared.
	      final Object this$local_port = this.getLocal_port();
	      final Object other$local_port = other.getLocal_port();
	      if (this$local_port == null ? other$local_port != null : !this$local_port.equals(other$local_port)) return false;
	      final Object this$remote_port = this.getRemote_port();
	      final Object other$remote_port = other.getRemote_port();
	      if (this$remote_port == null ? other$remote_port != null : !this$remote_port.equals(other$remote_port)) return false;
	      final Object this$local_ip = this.getLocal_ip();
	      final Object other$local_ip = other.getLocal_ip();
	      if (this$local_ip == null ? other$local_ip != null : !this$local_ip.equals(other$local_ip)) return false;
	      final Object this$remote_ip = this.getRemote_ip();
	      final Object other$remote_ip = other.getRemote_ip();
	      if (this$remote_ip == null ? other$remote_ip != null : !this$remote_ip.equals(other$remote_ip)) return false;
	      final Object this$protocol = this.getProtocol();
	      final Object other$protocol = other.getProtocol();
	      if (this$protocol == null ? other$protocol != null : !this$protocol.equals(other$protocol)) return false;
	      final Object this$direction = this.getDirection();
	      final Object other$direction = other.getDirection();
	      if (this$direction == null ? other$direction != null : !this$direction.equals(other$direction)) return false;
	      final Object this$process = this.getProcess();
	      final Object other$process = other.getProcess();
	      if (this$process == null ? other$process != null : !this$process.equals(other$process)) return false;
	      return true;
	}
	
	
	/**
	 * Returns true for MicroProtectLog and its subclasses; a subclass that adds fields to equals
	 * should override this as well.
	 */
	protected boolean canEqual(final Object other) {
		return other instanceof MicroProtectLog;
	}
	
	
	@Override
	public int hashCode() {
		// Starts at 1, then for each field multiplies by 59 and adds the field's hash, or 43 for
		// null, letting int overflow wrap. With all seven fields null the result is 64204658. It
		// covers the same fields as equals, so the two must change together.
		final int PRIME = 59;
	      int result = 1;
	      // The setters change these fields, so an instance edited after it goes into a hash-based
	      // set or map is no longer found under its old hash.
	      final Object $local_port = this.getLocal_port();
	      result = result * PRIME + ($local_port == null ? 43 : $local_port.hashCode());
	      final Object $remote_port = this.getRemote_port();
	      result = result * PRIME + ($remote_port == null ? 43 : $remote_port.hashCode());
	      final Object $local_ip = this.getLocal_ip();
	      result = result * PRIME + ($local_ip == null ? 43 : $local_ip.hashCode());
	      final Object $remote_ip = this.getRemote_ip();
	      result = result * PRIME + ($remote_ip == null ? 43 : $remote_ip.hashCode());
	      final Object $protocol = this.getProtocol();
	      result = result * PRIME + ($protocol == null ? 43 : $protocol.hashCode());
	      final Object $direction = this.getDirection();
	      result = result * PRIME + ($direction == null ? 43 : $direction.hashCode());
	      final Object $process = this.getProcess();
	      result = result * PRIME + ($process == null ? 43 : $process.hashCode());
	      return result;
	}
	
	
	@Override
	public String toString() {
		// Prints only the fields declared here, in declaration order; null values appear as the
		// text null.
		return "MicroProtectLog(local_ip=" + this.getLocal_ip() + ", local_port="
	    + this.getLocal_port() + ", remote_ip=" + this.getRemote_ip()
	    + ", remote_port=" + this.getRemote_port() + ", protocol=" + this.getProtocol()
	    + ", direction=" + this.getDirection() + ", process=" + this.getProcess() + ")";
	}
	
}
