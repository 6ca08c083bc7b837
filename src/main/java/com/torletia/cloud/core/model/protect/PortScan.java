/*
 * Holds one port-scan record on top of CenterLog: the source IP, its location and the ports seen.
 */
package com.torletia.cloud.core.model.protect;

import lombok.Getter;
import lombok.Setter;

/**
 * 端口检测
 *
 */
@Getter
@Setter
public class PortScan extends CenterLog {

	/** 防止序列化异常 */
	private static final long serialVersionUID = 3801067925984191067L;

	private String         ip;

	private String         ip_location;

	/** 端口号 */
	private String         ports;

	public String getIpStr(){
		return ip + "(" + ip_location + ")";
	}

	/**
	 * A result of "0" yields the temporary IP block message; any other result, or null, yields an
	 * empty string.
	 */
	public String getResultStr(){
		if ("0".equals(getResult())) {
			return "已临时封锁IP";
		} else {
			return "";
		}
	}
}
