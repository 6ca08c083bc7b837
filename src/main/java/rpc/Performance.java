package rpc;

import java.io.ByteArrayOutputStream;

/**
 * Performance calls. The blocking form takes a ByteArrayOutputStream for the reply; the short
 * overload fills in defaultTimeout.
 */
public class Performance {
	private final int defaultTimeout = 10;

	/**
	 * 获取终端当前的性能数据
	 * @param channel_hash
	 * @param null_object
	 * @param info serialize(PerformanceInfo) @conf
	 * @param timeout
	 * @return
	 */
	public native long call_get_current_performance(String channel_hash, byte[] null_object, ByteArrayOutputStream info, int timeout);
	public long call_get_current_performance(String channel_hash, byte[] null_object, ByteArrayOutputStream info) {
		return call_get_current_performance(channel_hash, null_object, info, this.defaultTimeout);
	}
}
