/*
 * Two native asynchronous login calls with no callback-name or timeout parameter; the second adds
 * register_ud before ctx.
 */
package rpc;

/**
 * 登录中心
 */

public class LoginCenter {
	public native long login_center_async(String channel_hash, Object owner,
			String pc_identity, String push_token, String os_version, String app_ver, Object ctx);

	public native long login_center2_async(String channel_hash, Object owner,
			String pc_identity, String push_token, String os_version, String app_ver, String register_ud,Object ctx);
}
