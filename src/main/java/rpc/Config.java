package rpc;

import java.io.ByteArrayOutputStream;

/**
 * Configuration calls. Every operation comes as an async form with owner, call_back and ctx, and a
 * blocking form with a ByteArrayOutputStream. Each short overload fills in defaultTimeout and,
 * where ctx is omitted, null.
 */
public class Config {
	/**
	 * Per-class default of 10 used by every overload that leaves the timeout out. Changing it does
	 * not touch the copies in the other rpc classes.
	 */
	private final int defaultTimeout = 10;
	

	/**
	 * 更新配置
	 * @param channel_hash
	 * @param type
	 * @param owner
	 * @param call_back
	 * @param ctx
	 * @param timeout
	 * @return
	 */
	public native long call_update_config_async(String channel_hash, byte[] type, Object owner, String call_back, Object ctx, int timeout);
	/**
	 * Adds only defaultTimeout. Passing the int is what routes this call to the native overload;
	 * dropping it would make the method call itself.
	 */
	public final long call_update_config_async(String channel_hash, byte[] type, Object owner, String call_back, Object ctx) {
		return call_update_config_async(channel_hash, type, owner, call_back, ctx, this.defaultTimeout);
	}
	/**
	 * ctx is always null on this path, so any callback sees a null ctx.
	 */
	public final long call_update_config_async(String channel_hash, byte[] type, Object owner, String call_back) {
		return call_update_config_async(channel_hash, type, owner, call_back, null, this.defaultTimeout);
	}

	/**
	 * 更新配置
	 * @param channel_hash
	 * @param type
	 * @param null_object
	 * @param timeout
	 * @return
	 */
	public native long call_update_config(String channel_hash, byte[] type, ByteArrayOutputStream null_object, int timeout);
	/**
	 * The blocking wrappers are not final, so a subclass can override them. The async wrappers are
	 * final and cannot be overridden.
	 */
	public long call_update_config(String channel_hash, byte[] type, ByteArrayOutputStream null_object) {
		return call_update_config(channel_hash, type, null_object, this.defaultTimeout);
	}

	/**
	 * 更新本地配置
	 * @param channel_hash
	 * @param type
	 * @param owner
	 * @param call_back
	 * @param ctx
	 * @param timeout
	 * @return
	 */
	public native long call_update_config_local_async(String channel_hash, byte[] type, Object owner, String call_back, Object ctx, int timeout);
	/**
	 * Same parameters as call_update_config_async but a separate native entry point. Swapping the
	 * two calls compiles without any error.
	 */
	public final long call_update_config_local_async(String channel_hash, byte[] type, Object owner, String call_back, Object ctx) {
		return call_update_config_local_async(channel_hash, type, owner, call_back, ctx, this.defaultTimeout);
	}
	public final long call_update_config_local_async(String channel_hash, byte[] type, Object owner, String call_back) {
		return call_update_config_local_async(channel_hash, type, owner, call_back, null, this.defaultTimeout);
	}

	/**
	 * 更新本地配置
	 * @param channel_hash
	 * @param type
	 * @param null_object
	 * @param timeout
	 * @return
	 */
	public native long call_update_config_local(String channel_hash, byte[] type, ByteArrayOutputStream null_object, int timeout);
	/**
	 * Shares its signature with call_update_config, so the compiler cannot catch a mix-up between
	 * the two.
	 */
	public long call_update_config_local(String channel_hash, byte[] type, ByteArrayOutputStream null_object) {
		return call_update_config_local(channel_hash, type, null_object, this.defaultTimeout);
	}

	/**
	 * 批量查询封控IP列表<hr>
	 * @param channel_hash
	 * @param null_object
	 * @param owner
	 * @param call_back
	 * @param ctx
	 * @param timeout
	 * @return
	 */
	public native long call_query_temporary_locked_ip_async(String channel_hash, byte[] null_object, Object owner, String call_back, Object ctx, int timeout);
	public final long call_query_temporary_locked_ip_async(String channel_hash, byte[] null_object, Object owner, String call_back, Object ctx) {
		return call_query_temporary_locked_ip_async(channel_hash, null_object, owner, call_back, ctx, this.defaultTimeout);
	}
	public final long call_query_temporary_locked_ip_async(String channel_hash, byte[] null_object, Object owner, String call_back) {
		return call_query_temporary_locked_ip_async(channel_hash, null_object, owner, call_back, null, this.defaultTimeout);
	}

	/**
	 * 批量查询封控IP列表<hr>
	 * @param channel_hash
	 * @param null_object
	 * @param locked
	 * @param timeout
	 * @return
	 */
	public native long call_query_temporary_locked_ip(String channel_hash, byte[] null_object, ByteArrayOutputStream locked, int timeout);
	/**
	 * Here the stream is named locked, not null_object. Pass a stream you read after the call
	 * returns rather than a throwaway one.
	 */
	public long call_query_temporary_locked_ip(String channel_hash, byte[] null_object, ByteArrayOutputStream locked) {
		return call_query_temporary_locked_ip(channel_hash, null_object, locked, this.defaultTimeout);
	}

	/**
	 * 批量删除封控IP <hr>
	 * @param channel_hash
	 * @param ids serialize(LockIpIds) @param
	 * @param owner
	 * @param call_back
	 * @param ctx
	 * @param timeout
	 * @return
	 */
	public native long call_delete_temporary_locked_ip_async(String channel_hash, byte[] ids, Object owner, String call_back, Object ctx, int timeout);
	public final long call_delete_temporary_locked_ip_async(String channel_hash, byte[] ids, Object owner, String call_back, Object ctx) {
		return call_delete_temporary_locked_ip_async(channel_hash, ids, owner, call_back, ctx, this.defaultTimeout);
	}
	public final long call_delete_temporary_locked_ip_async(String channel_hash, byte[] ids, Object owner, String call_back) {
		return call_delete_temporary_locked_ip_async(channel_hash, ids, owner, call_back, null, this.defaultTimeout);
	}

	/**
	 * 批量删除封控IP <hr>
	 * @param channel_hash
	 * @param ids serialize(LockIpIds) @param
	 * @param null_object
	 * @param timeout
	 * @return
	 */
	public native long call_delete_temporary_locked_ip(String channel_hash, byte[] ids, ByteArrayOutputStream null_object, int timeout);
	/**
	 * ids is a byte[] handed over unchanged. The wrapper does no batching or splitting, so the
	 * whole batch goes in one native call.
	 */
	public long call_delete_temporary_locked_ip(String channel_hash, byte[] ids, ByteArrayOutputStream null_object) {
		return call_delete_temporary_locked_ip(channel_hash, ids, null_object, this.defaultTimeout);
	}

	/**
	 * 批量增加封控IP信息<hr>
	 * @param channel_hash
	 * @param lock_ip serialize(LockIp) @param
	 * @param owner
	 * @param call_back
	 * @param ctx
	 * @param timeout
	 * @return
	 */
	public native long call_add_temporary_locked_ip_async(String channel_hash, byte[] lock_ip, Object owner, String call_back, Object ctx, int timeout);
	public final long call_add_temporary_locked_ip_async(String channel_hash, byte[] lock_ip, Object owner, String call_back, Object ctx) {
		return call_add_temporary_locked_ip_async(channel_hash, lock_ip, owner, call_back, ctx, this.defaultTimeout);
	}
	public final long call_add_temporary_locked_ip_async(String channel_hash, byte[] lock_ip, Object owner, String call_back) {
		return call_add_temporary_locked_ip_async(channel_hash, lock_ip, owner, call_back, null, this.defaultTimeout);
	}

	/**
	 * 批量增加封控IP信息<hr>
	 * @param channel_hash
	 * @param lock_ip serialize(LockIp) @param
	 * @param null_object
	 * @param timeout
	 * @return
	 */
	public native long call_add_temporary_locked_ip(String channel_hash, byte[] lock_ip, ByteArrayOutputStream null_object, int timeout);
	/**
	 * lock_ip is passed through in one call. The wrapper does not split it, whatever the batch
	 * size.
	 */
	public long call_add_temporary_locked_ip(String channel_hash, byte[] lock_ip, ByteArrayOutputStream null_object) {
		return call_add_temporary_locked_ip(channel_hash, lock_ip, null_object, this.defaultTimeout);
	}

	/**
	 * 获得网络区域规则列表<hr>
	 * @param channel_hash
	 * @param null_object
	 * @param owner
	 * @param call_back
	 * @param ctx
	 * @param timeout
	 * @return
	 */
	public native long call_get_net_zone_rule_list_async(String channel_hash, byte[] null_object, Object owner, String call_back, Object ctx, int timeout);
	public final long call_get_net_zone_rule_list_async(String channel_hash, byte[] null_object, Object owner, String call_back, Object ctx) {
		return call_get_net_zone_rule_list_async(channel_hash, null_object, owner, call_back, ctx, this.defaultTimeout);
	}
	public final long call_get_net_zone_rule_list_async(String channel_hash, byte[] null_object, Object owner, String call_back) {
		return call_get_net_zone_rule_list_async(channel_hash, null_object, owner, call_back, null, this.defaultTimeout);
	}

	/**
	 * 获得网络区域规则列表<hr>
	 * @param channel_hash
	 * @param null_object
	 * @param net_zone serialize(NetZoneConfig) @conf
	 * @param timeout
	 * @return
	 */
	public native long call_get_net_zone_rule_list(String channel_hash, byte[] null_object, ByteArrayOutputStream net_zone, int timeout);
	/**
	 * The rule list is written into net_zone. Since it is a ByteArrayOutputStream, the whole
	 * result is held in memory.
	 */
	public long call_get_net_zone_rule_list(String channel_hash, byte[] null_object, ByteArrayOutputStream net_zone) {
		return call_get_net_zone_rule_list(channel_hash, null_object, net_zone, this.defaultTimeout);
	}

	/**
	 * 设置网络区域规则id<hr>
	 * @param channel_hash
	 * @param id serialize(NetZoneRuleMeta) @param
	 * @param owner
	 * @param call_back
	 * @param ctx
	 * @param timeout
	 * @return
	 */
	public native long call_set_net_zone_rule_id_async(String channel_hash, byte[] id, Object owner, String call_back, Object ctx, int timeout);
	public final long call_set_net_zone_rule_id_async(String channel_hash, byte[] id, Object owner, String call_back, Object ctx) {
		return call_set_net_zone_rule_id_async(channel_hash, id, owner, call_back, ctx, this.defaultTimeout);
	}
	public final long call_set_net_zone_rule_id_async(String channel_hash, byte[] id, Object owner, String call_back) {
		return call_set_net_zone_rule_id_async(channel_hash, id, owner, call_back, null, this.defaultTimeout);
	}

	/**
	 * 设置网络区域规则id<hr>
	 * @param channel_hash
	 * @param id serialize(NetZoneRuleMeta) @param
	 * @param null_object
	 * @param timeout
	 * @return
	 */
	public native long call_set_net_zone_rule_id(String channel_hash, byte[] id, ByteArrayOutputStream null_object, int timeout);
	/**
	 * The id goes in as a byte[] here and comes back through a stream from
	 * call_get_net_zone_rule_id.
	 */
	public long call_set_net_zone_rule_id(String channel_hash, byte[] id, ByteArrayOutputStream null_object) {
		return call_set_net_zone_rule_id(channel_hash, id, null_object, this.defaultTimeout);
	}

	/**
	 * 获取id<hr>
	 * @param channel_hash
	 * @param null_object
	 * @param owner
	 * @param call_back
	 * @param ctx
	 * @param timeout
	 * @return
	 */
	public native long call_get_net_zone_rule_id_async(String channel_hash, byte[] null_object, Object owner, String call_back, Object ctx, int timeout);
	public final long call_get_net_zone_rule_id_async(String channel_hash, byte[] null_object, Object owner, String call_back, Object ctx) {
		return call_get_net_zone_rule_id_async(channel_hash, null_object, owner, call_back, ctx, this.defaultTimeout);
	}
	public final long call_get_net_zone_rule_id_async(String channel_hash, byte[] null_object, Object owner, String call_back) {
		return call_get_net_zone_rule_id_async(channel_hash, null_object, owner, call_back, null, this.defaultTimeout);
	}

	/**
	 * 获取id<hr>
	 * @param channel_hash
	 * @param null_object
	 * @param id serialize(NetZoneRuleMeta) @conf
	 * @param timeout
	 * @return
	 */
	public native long call_get_net_zone_rule_id(String channel_hash, byte[] null_object, ByteArrayOutputStream id, int timeout);
	/**
	 * The result lands in the id stream. The byte[] input, named null_object, is still forwarded
	 * as given.
	 */
	public long call_get_net_zone_rule_id(String channel_hash, byte[] null_object, ByteArrayOutputStream id) {
		return call_get_net_zone_rule_id(channel_hash, null_object, id, this.defaultTimeout);
	}

	/**
	 * 设置蜜罐配置<hr>
	 * @param channel_hash
	 * @param hp serialize(HoneyPot) @param
	 * @param owner
	 * @param call_back
	 * @param ctx
	 * @param timeout
	 * @return
	 */
	public native long call_set_honeypot_async(String channel_hash, byte[] hp, Object owner, String call_back, Object ctx, int timeout);
	public final long call_set_honeypot_async(String channel_hash, byte[] hp, Object owner, String call_back, Object ctx) {
		return call_set_honeypot_async(channel_hash, hp, owner, call_back, ctx, this.defaultTimeout);
	}
	public final long call_set_honeypot_async(String channel_hash, byte[] hp, Object owner, String call_back) {
		return call_set_honeypot_async(channel_hash, hp, owner, call_back, null, this.defaultTimeout);
	}

	/**
	 * 设置蜜罐配置<hr>
	 * @param channel_hash
	 * @param hp serialize(HoneyPot) @param
	 * @param null_object
	 * @param timeout
	 * @return
	 */
	public native long call_set_honeypot(String channel_hash, byte[] hp, ByteArrayOutputStream null_object, int timeout);
	/**
	 * hp is forwarded unchanged. The wrapper never inspects or validates its content.
	 */
	public long call_set_honeypot(String channel_hash, byte[] hp, ByteArrayOutputStream null_object) {
		return call_set_honeypot(channel_hash, hp, null_object, this.defaultTimeout);
	}

	/**
	 * 重置主机注册<hr>
	 * @param channel_hash
	 * @param null_object
	 * @param owner
	 * @param call_back
	 * @param ctx
	 * @param timeout
	 * @return
	 */
	public native long call_host_register_reset_async(String channel_hash, byte[] null_object, Object owner, String call_back, Object ctx, int timeout);
	public final long call_host_register_reset_async(String channel_hash, byte[] null_object, Object owner, String call_back, Object ctx) {
		return call_host_register_reset_async(channel_hash, null_object, owner, call_back, ctx, this.defaultTimeout);
	}
	public final long call_host_register_reset_async(String channel_hash, byte[] null_object, Object owner, String call_back) {
		return call_host_register_reset_async(channel_hash, null_object, owner, call_back, null, this.defaultTimeout);
	}

	/**
	 * 重置主机注册<hr>
	 * @param channel_hash
	 * @param null_object
	 * @param out_null_object
	 * @param timeout
	 * @return
	 */
	public native long call_host_register_reset(String channel_hash, byte[] null_object, ByteArrayOutputStream out_null_object, int timeout);
	/**
	 * Both the input array and the output stream are named null_object here, but both are still
	 * passed to the native call.
	 */
	public long call_host_register_reset(String channel_hash, byte[] null_object, ByteArrayOutputStream out_null_object) {
		return call_host_register_reset(channel_hash, null_object, out_null_object, this.defaultTimeout);
	}


}
