/*
 * Declares two native login entry points, one synchronous and one asynchronous.
 */
package rpc;

public class LoginSingle {
	public native String login(String params);
	public native long login_async(String channel_hash, 
			Object instance, String method_name, String method_params, String description,
			Object param);
}
