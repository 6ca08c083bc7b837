package rpc;

import java.io.ByteArrayOutputStream;

/**
 * Scan control. It follows the same pattern as AuditSystemInfo: async and blocking forms of each
 * call, with defaultTimeout filled in when no timeout is given.
 */
public class Censor {
	/**
	 * Kept separate from the defaultTimeout in the other rpc classes. A change here applies only
	 * to Censor calls.
	 */
	private final int defaultTimeout = 10;
	

	/**
	 * 通用开始扫描接口
	 * @param channel_hash
	 * @param sctx serialize(ScanContext) @param
	 * @param owner
	 * @param call_back
	 * @param ctx
	 * @param timeout
	 * @return
	 */
	public native long call_start_scan_async(String channel_hash, byte[] sctx, Object owner, String call_back, Object ctx, int timeout);
	/**
	 * Adds only the timeout. The explicit int argument is what selects the native overload, so
	 * removing it would turn this into unbounded self-recursion.
	 */
	public final long call_start_scan_async(String channel_hash, byte[] sctx, Object owner, String call_back, Object ctx) {
		return call_start_scan_async(channel_hash, sctx, owner, call_back, ctx, this.defaultTimeout);
	}
	/**
	 * ctx is always null on this path.
	 */
	public final long call_start_scan_async(String channel_hash, byte[] sctx, Object owner, String call_back) {
		return call_start_scan_async(channel_hash, sctx, owner, call_back, null, this.defaultTimeout);
	}

	/**
	 * 通用开始扫描接口
	 * @param channel_hash
	 * @param sctx serialize(ScanContext) @param
	 * @param null_object
	 * @param timeout
	 * @return
	 */
	public native long call_start_scan(String channel_hash, byte[] sctx, ByteArrayOutputStream null_object, int timeout);
	/**
	 * Not final, so a subclass can replace this default-timeout path.
	 */
	public long call_start_scan(String channel_hash, byte[] sctx, ByteArrayOutputStream null_object) {
		return call_start_scan(channel_hash, sctx, null_object, this.defaultTimeout);
	}

	/**
	 * 通用停止扫描接口
	 * @param channel_hash
	 * @param null_object
	 * @param owner
	 * @param call_back
	 * @param ctx
	 * @param timeout
	 * @return
	 */
	public native long call_stop_scan_async(String channel_hash, byte[] null_object, Object owner, String call_back, Object ctx, int timeout);
	/**
	 * Stop takes a byte[] input named null_object, but it is still passed through as given. The
	 * wrapper does not substitute an empty array for null.
	 */
	public final long call_stop_scan_async(String channel_hash, byte[] null_object, Object owner, String call_back, Object ctx) {
		return call_stop_scan_async(channel_hash, null_object, owner, call_back, ctx, this.defaultTimeout);
	}
	public final long call_stop_scan_async(String channel_hash, byte[] null_object, Object owner, String call_back) {
		return call_stop_scan_async(channel_hash, null_object, owner, call_back, null, this.defaultTimeout);
	}

	/**
	 * 通用停止扫描接口
	 * @param channel_hash
	 * @param null_object
	 * @param out_null_object
	 * @param timeout
	 * @return
	 */
	public native long call_stop_scan(String channel_hash, byte[] null_object, ByteArrayOutputStream out_null_object, int timeout);
	/**
	 * Both the input array and the output stream go to the native call unchanged.
	 */
	public long call_stop_scan(String channel_hash, byte[] null_object, ByteArrayOutputStream out_null_object) {
		return call_stop_scan(channel_hash, null_object, out_null_object, this.defaultTimeout);
	}

	/**
	 * 清除配置<hr>
	 * @param channel_hash
	 * @param null_object
	 * @param owner
	 * @param call_back
	 * @param ctx
	 * @param timeout
	 * @return
	 */
	public native long call_clear_config_async(String channel_hash, byte[] null_object, Object owner, String call_back, Object ctx, int timeout);
	public final long call_clear_config_async(String channel_hash, byte[] null_object, Object owner, String call_back, Object ctx) {
		return call_clear_config_async(channel_hash, null_object, owner, call_back, ctx, this.defaultTimeout);
	}
	public final long call_clear_config_async(String channel_hash, byte[] null_object, Object owner, String call_back) {
		return call_clear_config_async(channel_hash, null_object, owner, call_back, null, this.defaultTimeout);
	}

	/**
	 * 清除配置<hr>
	 * @param channel_hash
	 * @param null_object
	 * @param out_null_object
	 * @param timeout
	 * @return
	 */
	public native long call_clear_config(String channel_hash, byte[] null_object, ByteArrayOutputStream out_null_object, int timeout);
	public long call_clear_config(String channel_hash, byte[] null_object, ByteArrayOutputStream out_null_object) {
		return call_clear_config(channel_hash, null_object, out_null_object, this.defaultTimeout);
	}


}
