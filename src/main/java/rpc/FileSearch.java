/*
 * Declares six remote file operations as native methods, each in an asynchronous and a synchronous
 * form taking a channel hash and a byte-array request. Only the native methods with an explicit
 * timeout do any work, and each Java overload simply forwards to one of them. The forwarding
 * overloads supply the shared defaultTimeout, and the shortest asynchronous form also passes a
 * null ctx. Asynchronous forms take an owner object and a callback name as a String, synchronous
 * forms take a caller-owned ByteArrayOutputStream, and every form returns the long produced by
 * native code.
 */
package rpc;

import java.io.ByteArrayOutputStream;

/**
 * 文件搜索
 */

public class FileSearch {
	/**
	 * The body is implemented in native code through JNI, so renaming, reordering or retyping any
	 * parameter changes the native signature this declaration binds to.
	 */
	public native long call_file_search_async(String channel_hash, byte[] in_resultlist, Object owner,
			String call_back, Object ctx, int timeout);
	/**
	 * Forwards with timeout set to defaultTimeout; being final, a subclass cannot change how the
	 * default is applied to the asynchronous path.
	 */
	public final long call_file_search_async(String channel_hash, byte[] in_resultlist, Object owner,
			String call_back, Object ctx) {
		return call_file_search_async(channel_hash, in_resultlist, owner, call_back, ctx, defaultTimeout);
	}
	/**
	 * Shortest asynchronous form: ctx is passed as null along with defaultTimeout, so callers that
	 * need a context object must use a longer overload.
	 */
	public final long call_file_search_async(String channel_hash, byte[] in_resultlist, Object owner,
			String call_back) {
		return call_file_search_async(channel_hash, in_resultlist, owner, call_back, null, defaultTimeout);
	}
	/**
	 * Synchronous variant: a caller-owned ByteArrayOutputStream replaces the owner and callback
	 * arguments, and the long result still comes straight from native code.
	 */
	public native long call_file_search(String channel_hash, byte[] in_resultlist, 
			ByteArrayOutputStream out_null_object, int timeout);
	/**
	 * Unlike the asynchronous overloads this wrapper is not final, so a subclass may override the
	 * default-timeout synchronous path.
	 */
	public long call_file_search(String channel_hash, byte[] in_resultlist,ByteArrayOutputStream out_null_object) {
		return call_file_search(channel_hash,in_resultlist, out_null_object,defaultTimeout);
	}

	/**
	 * Same asynchronous shape as the search call: the request array, owner, callback name and ctx
	 * are handed to native code unchanged.
	 */
	public native long call_delete_file_async(String channel_hash, byte[] in_resultlist, Object owner,
			String call_back, Object ctx, int timeout);
	public final long call_delete_file_async(String channel_hash, byte[] in_resultlist, Object owner,
			String call_back, Object ctx) {
		return call_delete_file_async(channel_hash, in_resultlist, owner, call_back, ctx, defaultTimeout);
	}
	public final long call_delete_file_async(String channel_hash, byte[] in_resultlist, Object owner,
			String call_back) {
		return call_delete_file_async(channel_hash, in_resultlist, owner, call_back, null, defaultTimeout);
	}
	/**
	 * Synchronous delete; the stream is named null_object, but it is still passed through to
	 * native code as given.
	 */
	public native long call_delete_file(String channel_hash, byte[] in_resultlist, 
		ByteArrayOutputStream null_object, int timeout);
	public long call_delete_file(String channel_hash, byte[] in_resultlist,
		ByteArrayOutputStream null_object){
		 return call_delete_file(channel_hash, in_resultlist, null_object, defaultTimeout);
	}
	
	/**
	 * Here the request array is named resultlist, not in_resultlist, but the argument order
	 * matches the other operations.
	 */
	public native long call_get_residue_file_async(String channel_hash, byte[] resultlist, Object owner,
			String call_back, Object ctx, int timeout);
	public final long call_get_residue_file_async(String channel_hash, byte[] resultlist, Object owner,
			String call_back, Object ctx) {
		return call_get_residue_file_async(channel_hash, resultlist, owner, call_back, ctx, defaultTimeout);
	}
	public final long call_get_residue_file_async(String channel_hash, byte[] resultlist, Object owner,
			String call_back) {
		return call_get_residue_file_async(channel_hash, resultlist, owner, call_back, null, defaultTimeout);
	}
	public native long call_get_residue_file(String channel_hash, byte[] resultlist, 
		ByteArrayOutputStream null_object, int timeout);
	public long call_get_residue_file(String channel_hash, byte[] resultlist,
		ByteArrayOutputStream null_object){
		 return call_get_residue_file(channel_hash, resultlist, null_object, defaultTimeout);
	}

	/**
	 * Native asynchronous form for the recycled-file delete; its overloads forward exactly as the
	 * other operations' overloads do.
	 */
	public native long call_delete_recycled_file_async(String channel_hash, byte[] resultlist, Object owner,
			String call_back, Object ctx, int timeout);
	public final long call_delete_recycled_file_async(String channel_hash, byte[] resultlist, Object owner,
			String call_back, Object ctx) {
		return call_delete_recycled_file_async(channel_hash, resultlist, owner, call_back, ctx, defaultTimeout);
	}
	public final long call_delete_recycled_file_async(String channel_hash, byte[] resultlist, Object owner,
			String call_back) {
		return call_delete_recycled_file_async(channel_hash, resultlist, owner, call_back, null, defaultTimeout);
	}
	public native long call_delete_recycled_file(String channel_hash, byte[] resultlist, 
		ByteArrayOutputStream null_object, int timeout);
	public long call_delete_recycled_file(String channel_hash, byte[] resultlist,
		ByteArrayOutputStream null_object){
		 return call_delete_recycled_file(channel_hash, resultlist, null_object, defaultTimeout);
	}

	/**
	 * The byte array is named null_object here, while the synchronous form's stream is
	 * resultlistall, the reverse of the earlier operations where the array carries the result
	 * list.
	 */
	public native long call_get_recycled_and_search_file_async(String channel_hash, byte[] null_object, Object owner,
			String call_back, Object ctx, int timeout);
	public final long call_get_recycled_and_search_file_async(String channel_hash, byte[] null_object, Object owner,
			String call_back, Object ctx) {
		return call_get_recycled_and_search_file_async(channel_hash, null_object, owner, call_back, ctx, defaultTimeout);
	}
	public final long call_get_recycled_and_search_file_async(String channel_hash, byte[] null_object, Object owner,
			String call_back) {
		return call_get_recycled_and_search_file_async(channel_hash, null_object, owner, call_back, null, defaultTimeout);
	}
	public native long call_get_recycled_and_search_file(String channel_hash, byte[] null_object, 
		ByteArrayOutputStream resultlistall, int timeout);
	public long call_get_recycled_and_search_file(String channel_hash, byte[] null_object,
		ByteArrayOutputStream resultlistall){
		 return call_get_recycled_and_search_file(channel_hash, null_object, resultlistall, defaultTimeout);
	}

	/**
	 * Same null_object request naming as the recycled-list call; the overloads below forward with
	 * defaultTimeout and, in the shortest form, a null ctx.
	 */
	public native long call_delete_all_recycled_file_async(String channel_hash, byte[] null_object, Object owner,
			String call_back, Object ctx, int timeout);
	public final long call_delete_all_recycled_file_async(String channel_hash, byte[] null_object, Object owner,
			String call_back, Object ctx) {
		return call_delete_all_recycled_file_async(channel_hash, null_object, owner, call_back, ctx, defaultTimeout);
	}
	public final long call_delete_all_recycled_file_async(String channel_hash, byte[] null_object, Object owner,
			String call_back) {
		return call_delete_all_recycled_file_async(channel_hash, null_object, owner, call_back, null, defaultTimeout);
	}
	public native long call_delete_all_recycled_file(String channel_hash, byte[] null_object, 
		ByteArrayOutputStream out_null_object, int timeout);
	public long call_delete_all_recycled_file(String channel_hash, byte[] null_object,
		ByteArrayOutputStream out_null_object){
		 return call_delete_all_recycled_file(channel_hash, null_object, out_null_object, defaultTimeout);
	}


	
	/**
	 * Used by all eighteen forwarding overloads in this class, so changing it changes every call
	 * that omits a timeout; the unit is whatever the native side interprets.
	 */
	private final int defaultTimeout = 10;
}
