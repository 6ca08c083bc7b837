/*
 * Holds one mining-process record on top of CenterLog: the process, its ID, user and command line,
 * the parent process and its ID, and a file path. Lombok supplies the constructors and getters.
 * The setters, equals, hashCode and toString are written out here, so Lombok keeps these versions
 * instead of generating its own. All three use exactly the seven fields of this class, and equals
 * compares the two Integer IDs before the strings.
 */
package com.torletia.cloud.core.model.protect;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.Getter;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class MiningProtect extends CenterLog {

	@Getter private String process;
	/**
	 * Process and parent IDs are boxed Integers, so an unknown ID can be null, unlike the
	 * primitive IDs in HighDefence.
	 */
	@Getter private Integer process_id;
	@Getter private String process_user;
	/**
	 * The field keeps the name process_command_lie, and its setter, getter and toString label all
	 * use that same spelling.
	 */
	@Getter private String process_command_lie;
	@Getter private Integer pprocess_id;
	@Getter private String pprocess;
	@Getter private String file_path;
	public void setProcess(final String process) {
		this.process = process;
	}
	public void setProcess_id(final Integer process_id) {
		this.process_id = process_id;
	}
	public void setProcess_user(final String process_user) {
		this.process_user = process_user;
	}
	public void setProcess_command_lie(final String process_command_lie) {
		this.process_command_lie = process_command_lie;
	}
	public void setPprocess_id(final Integer pprocess_id) {
		this.pprocess_id = pprocess_id;
	}
	public void setPprocess(final String pprocess) {
		this.pprocess = pprocess;
	}
	public void setFile_path(final String file_path) {
		this.file_path = file_path;
	}
	@Override
	public boolean equals(final Object o) {
		if (o == this) return true;
	      if (!(o instanceof MiningProtect)) return false;
	      final MiningProtect other = (MiningProtect) o;
	      // The check runs on the other object, so a subclass that overrides canEqual to reject
	      // this class makes equality fail from either side.
	      if (!other.canEqual(this)) return false;
	      // Each pair is equal when both are null or when this side's equals returns true, and any
	      // mismatch returns false at once. Fields from CenterLog play no part.
	      final Object this$process_id = this.getProcess_id();
	      final Object other$process_id = other.getProcess_id();
	      if (this$process_id == null ? other$process_id != null : !this$process_id.equals(other$process_id)) return false;
	      final Object this$pprocess_id = this.getPprocess_id();
	      final Object other$pprocess_id = other.getPprocess_id();
	      if (this$pprocess_id == null ? other$pprocess_id != null : !this$pprocess_id.equals(other$pprocess_id)) return false;
	      final Object this$process = this.getProcess();
	      final Object other$process = other.getProcess();
	      if (this$process == null ? other$process != null : !this$process.equals(other$process)) return false;
	      final Object this$process_user = this.getProcess_user();
	      final Object other$process_user = other.getProcess_user();
	      if (this$process_user == null ? other$process_user != null : !this$process_user.equals(other$process_user)) return false;
	      final Object this$process_command_lie = this.getProcess_command_lie();
	      final Object other$process_command_lie = other.getProcess_command_lie();
	      if (this$process_command_lie == null ? other$process_command_lie != null : !this$process_command_lie.equals(other$process_command_lie)) return false;
	      final Object this$pprocess = this.getPprocess();
	      final Object other$pprocess = other.getPprocess();
	      if (this$pprocess == null ? other$pprocess != null : !this$pprocess.equals(other$pprocess)) return false;
	      final Object this$file_path = this.getFile_path();
	      final Object other$file_path = other.getFile_path();
	      if (this$file_path == null ? other$file_path != null : !this$file_path.equals(other$file_path)) return false;
	      return true;
	}
	
	
	
	/**
	 * Returns true for MiningProtect and any subclass; a subclass adding its own fields to equals
	 * should narrow this as well.
	 */
	protected boolean canEqual(final Object other) {
		return other instanceof MiningProtect;
	}
	
	
	@Override
	public int hashCode() {
		// Folds the fields in the same order as equals: multiply by 59, then add the field's hash
		// or 43 for null, with int overflow wrapping. Seven null fields give 64204658.
		final int PRIME = 59;
	      int result = 1;
	      // Because the setters change these fields, a record put into a hash-based collection and
	      // then edited is no longer found under its old hash.
	      final Object $process_id = this.getProcess_id();
	      result = result * PRIME + ($process_id == null ? 43 : $process_id.hashCode());
	      final Object $pprocess_id = this.getPprocess_id();
	      result = result * PRIME + ($pprocess_id == null ? 43 : $pprocess_id.hashCode());
	      final Object $process = this.getProcess();
	      result = result * PRIME + ($process == null ? 43 : $process.hashCode());
	      final Object $process_user = this.getProcess_user();
	      result = result * PRIME + ($process_user == null ? 43 : $process_user.hashCode());
	      final Object $process_command_lie = this.getProcess_command_lie();
	      result = result * PRIME + ($process_command_lie == null ? 43 : $process_command_lie.hashCode());
	      final Object $pprocess = this.getPprocess();
	      result = result * PRIME + ($pprocess == null ? 43 : $pprocess.hashCode());
	      final Object $file_path = this.getFile_path();
	      result = result * PRIME + ($file_path == null ? 43 : $file_path.hashCode());
	      return result;
	}
	
	
	@Override
	public String toString() {
		// Lists only this class's seven fields; a null field is printed as the text null.
		return "MiningProtect(process=" + this.getProcess() + ", process_id="
	    + this.getProcess_id() + ", process_user=" + this.getProcess_user()
	    + ", process_command_lie=" + this.getProcess_command_lie() + ", pprocess_id="
	    + this.getPprocess_id() + ", pprocess=" + this.getPprocess() + ", file_path="
	    + this.getFile_path() + ")";
	}
	
}
