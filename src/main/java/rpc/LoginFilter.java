/*
 * Exposes two native remote checks, account listing and weak-password detection, each in an
 * asynchronous and a synchronous form. Java overloads only forward to the native methods that take
 * an explicit timeout, filling in defaultTimeout and, in the shortest asynchronous form, a null
 * ctx.
 */
package rpc;

import java.io.ByteArrayOutputStream;

/**
 * 登录过滤
 */

public class LoginFilter {
	/**
	 * Implemented in native code via JNI; the owner, callback name and ctx are passed as given,
	 * and the long returned comes from the native side.
	 */
	public native long call_get_account_list_async(String channel_hash, byte[] null_object, Object owner, 
		String call_back, Object ctx, int timeout);
	public final long call_get_account_list_async(String channel_hash, byte[] null_object, Object owner, 
		String call_back, Object ctx) {
		return call_get_account_list_async(channel_hash, null_object, owner, call_back, ctx, defaultTimeout);
	}
	/**
	 * ctx is passed as null here, so only the five-argument form lets a caller supply one.
	 */
	public final long call_get_account_list_async(String channel_hash, byte[] null_object, Object owner, 
		String call_back) {
		return call_get_account_list_async(channel_hash, null_object, owner, call_back, null, defaultTimeout);
	}
	/**
	 * Synchronous form: the caller-owned accounts stream takes the place of owner and callback.
	 */
	public native long call_get_account_list(String channel_hash, byte[] null_object,
		ByteArrayOutputStream accounts, int timeout);
	public long call_get_account_list(String channel_hash, byte[] null_object, 
		ByteArrayOutputStream accounts) {
		return call_get_account_list(channel_hash, null_object, accounts, defaultTimeout);
	}

	/**
	 * Follows the same pattern as the account-list call, with a null_object request array.
	 */
	public native long call_weak_password_detection_async(String channel_hash, byte[] null_object, Object owner, 
		String call_back, Object ctx, int timeout);
	public final long call_weak_password_detection_async(String channel_hash, byte[] null_object, Object owner, 
		String call_back, Object ctx) {
		return call_weak_password_detection_async(channel_hash, null_object, owner, call_back, ctx, defaultTimeout);
	}
	public final long call_weak_password_detection_async(String channel_hash, byte[] null_object, Object owner, 
		String call_back) {
		return call_weak_password_detection_async(channel_hash, null_object, owner, call_back, null, defaultTimeout);
	}
	public native long call_weak_password_detection(String channel_hash, byte[] null_object,
		ByteArrayOutputStream result, int timeout);
	public long call_weak_password_detection(String channel_hash, byte[] null_object, 
		ByteArrayOutputStream result) {
		return call_weak_password_detection(channel_hash, null_object, result, defaultTimeout);
	}

	/**
	 * A separate copy from FileSearch's default, so changing one leaves the other class unchanged.
	 */
	private final int defaultTimeout = 10;
}
