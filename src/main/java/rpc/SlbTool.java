package rpc;

import java.io.ByteArrayOutputStream;

/**
 * Load-balancer tool calls. The blocking form takes a ByteArrayOutputStream for the reply; the
 * short overload fills in defaultTimeout.
 */
public class SlbTool {
	private final int defaultTimeout = 10;

	/**
	 * 查询终端是否在线
	 * @param channel_hash
	 * @param machine_ids serialize(SlbToolPb.Strings)
	 * @param channels serialize(SlbToolPb.EndPointChannels), the online ones
	 * @param timeout
	 * @return
	 */
	public native long call_is_agents_online2(String channel_hash, byte[] machine_ids, ByteArrayOutputStream channels, int timeout);
	public long call_is_agents_online2(String channel_hash, byte[] machine_ids, ByteArrayOutputStream channels) {
		return call_is_agents_online2(channel_hash, machine_ids, channels, this.defaultTimeout);
	}
}
