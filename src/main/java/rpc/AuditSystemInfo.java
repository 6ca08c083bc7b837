package rpc;

import java.io.ByteArrayOutputStream;

/**
 * Java side of native RPC calls. Each operation has an async form, taking owner, a call_back name
 * as a String and ctx, and a blocking form that takes a ByteArrayOutputStream. Both forms take a
 * channel hash, a byte[] request and an int timeout.
 */
public class AuditSystemInfo {
	/**
	 * Timeout used by every overload that leaves it out. Each rpc class keeps its own private copy
	 * of 10, so changing it here does not affect the others. Its unit is whatever the native side
	 * applies to the timeout argument.
	 */
	private final int defaultTimeout = 10;
	

	/**
	 * 从线上单个增量获取线上实时的数据
	 * @param channel_hash
	 * @param type serialize(EnumSystemInfo)
	 * @param owner
	 * @param call_back
	 * @param ctx
	 * @param timeout
	 * @return
	 */
	public native long call_get_new_info_async(String channel_hash, byte[] type, Object owner, String call_back, Object ctx, int timeout);
	/**
	 * Passes ctx through unchanged and adds defaultTimeout. The extra timeout argument is what
	 * selects the native overload. Without it, this method would call itself until the stack
	 * overflows.
	 */
	public final long call_get_new_info_async(String channel_hash, byte[] type, Object owner, String call_back, Object ctx) {
		return call_get_new_info_async(channel_hash, type, owner, call_back, ctx, this.defaultTimeout);
	}
	/**
	 * On this path the native call always gets a null ctx.
	 */
	public final long call_get_new_info_async(String channel_hash, byte[] type, Object owner, String call_back) {
		return call_get_new_info_async(channel_hash, type, owner, call_back, null, this.defaultTimeout);
	}

	/**
	 * 从线上单个增量获取线上实时的数据
	 * @param channel_hash
	 * @param type serialize(EnumSystemInfo)
	 * @param info_list serialize(AddInfo) @conf
	 * @param timeout
	 * @return
	 */
	public native long call_get_new_info(String channel_hash, byte[] type, ByteArrayOutputStream info_list, int timeout);
	/**
	 * The blocking wrappers are not final, unlike the async ones, so a subclass can override them
	 * and bypass defaultTimeout.
	 */
	public long call_get_new_info(String channel_hash, byte[] type, ByteArrayOutputStream info_list) {
		return call_get_new_info(channel_hash, type, info_list, this.defaultTimeout);
	}

	/**
	 * 传入类型和信息，得到比对后的操作（直接执行）
	 * @param channel_hash
	 * @param info serialize(AddInfo) @param
	 * @param owner
	 * @param call_back
	 * @param ctx
	 * @param timeout
	 * @return
	 */
	public native long call_inderdic_process_async(String channel_hash, byte[] info, Object owner, String call_back, Object ctx, int timeout);
	public final long call_inderdic_process_async(String channel_hash, byte[] info, Object owner, String call_back, Object ctx) {
		return call_inderdic_process_async(channel_hash, info, owner, call_back, ctx, this.defaultTimeout);
	}
	public final long call_inderdic_process_async(String channel_hash, byte[] info, Object owner, String call_back) {
		return call_inderdic_process_async(channel_hash, info, owner, call_back, null, this.defaultTimeout);
	}

	/**
	 * 传入类型和信息，得到比对后的操作（直接执行）
	 * @param channel_hash
	 * @param info serialize(AddInfo) @param
	 * @param null_object
	 * @param timeout
	 * @return
	 */
	public native long call_inderdic_process(String channel_hash, byte[] info, ByteArrayOutputStream null_object, int timeout);
	/**
	 * null_object is handed straight to the native call. The wrapper neither creates nor checks
	 * the stream.
	 */
	public long call_inderdic_process(String channel_hash, byte[] info, ByteArrayOutputStream null_object) {
		return call_inderdic_process(channel_hash, info, null_object, this.defaultTimeout);
	}

	/**
	 * @param channel_hash
	 * @param port serialize(PortData) @param
	 * @param owner
	 * @param call_back
	 * @param ctx
	 * @param timeout
	 * @return
	 */
	public native long call_inderdic_port_async(String channel_hash, byte[] port, Object owner, String call_back, Object ctx, int timeout);
	public final long call_inderdic_port_async(String channel_hash, byte[] port, Object owner, String call_back, Object ctx) {
		return call_inderdic_port_async(channel_hash, port, owner, call_back, ctx, this.defaultTimeout);
	}
	public final long call_inderdic_port_async(String channel_hash, byte[] port, Object owner, String call_back) {
		return call_inderdic_port_async(channel_hash, port, owner, call_back, null, this.defaultTimeout);
	}

	/**
	 * @param channel_hash
	 * @param port serialize(PortData) @param
	 * @param null_object
	 * @param timeout
	 * @return
	 */
	public native long call_inderdic_port(String channel_hash, byte[] port, ByteArrayOutputStream null_object, int timeout);
	public long call_inderdic_port(String channel_hash, byte[] port, ByteArrayOutputStream null_object) {
		return call_inderdic_port(channel_hash, port, null_object, this.defaultTimeout);
	}

	/**
	 * 对不同类型的信息进行处理
	 * @param channel_hash
	 * @param operation serialize(OperateUse) @param
	 * @param owner
	 * @param call_back
	 * @param ctx
	 * @param timeout
	 * @return
	 */
	public native long call_operate_use_async(String channel_hash, byte[] operation, Object owner, String call_back, Object ctx, int timeout);
	public final long call_operate_use_async(String channel_hash, byte[] operation, Object owner, String call_back, Object ctx) {
		return call_operate_use_async(channel_hash, operation, owner, call_back, ctx, this.defaultTimeout);
	}
	public final long call_operate_use_async(String channel_hash, byte[] operation, Object owner, String call_back) {
		return call_operate_use_async(channel_hash, operation, owner, call_back, null, this.defaultTimeout);
	}

	/**
	 * 对不同类型的信息进行处理
	 * @param channel_hash
	 * @param operation serialize(OperateUse) @param
	 * @param null_object
	 * @param timeout
	 * @return
	 */
	public native long call_operate_use(String channel_hash, byte[] operation, ByteArrayOutputStream null_object, int timeout);
	public long call_operate_use(String channel_hash, byte[] operation, ByteArrayOutputStream null_object) {
		return call_operate_use(channel_hash, operation, null_object, this.defaultTimeout);
	}


}
