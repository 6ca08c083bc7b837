/*
 * Declares a JNI bridge with a pair of native methods for each operation. The async form takes an
 * owner object, a callback name and a context; the sync form takes a ByteArrayOutputStream for
 * output. Both forms also take a channel_hash string, a byte[] payload and an int timeout, and
 * both return a long. The pure-Java overloads only fill in defaults: the 10 held in defaultTimeout
 * for the timeout, and null for ctx in the four-argument async forms. Each overload then calls its
 * native form directly. The one field is a constant, so instances share no mutable state; native
 * code gets the calling instance as this.
 */
package rpc;

import java.io.ByteArrayOutputStream;

/**
 * The class is not final, so a subclass can override the non-final sync wrappers but not the final
 * async ones, and overriding a wrapper leaves its native method untouched. Every native symbol is
 * built from the package rpc and the class name WebScan, so renaming or moving the class unbinds
 * all of them from the library.
 */
public class WebScan {
	/**
	 * This is a compile-time constant, so every default-timeout wrapper below passes exactly 10,
	 * and changing it here changes all of them at once. It is not static, so each instance carries
	 * its own copy of the same value.
	 */
	private final int defaultTimeout = 10;

	// batch: 	设置扫瞄目录 异步接口
	// IN		dirs 参照 webscan模块接口文档“scan_dirs”节点
	public native long call_set_scan_directorys_async( String channel_hash, byte[] dirs, Object owner, String call_back, Object ctx, int timeout );

	/**
	 * Supplies only the timeout, 10; ctx is passed through as given. Passing null here therefore
	 * makes the same native call as the four-argument form.
	 */
	public final long call_set_scan_directorys_async( String channel_hash, byte[] dirs, Object owner, String call_back, Object ctx ) {
		// Under JNI this native name maps to Java_rpc_WebScan_call_1set_1scan_1directorys_1async,
		// with each underscore escaped as _1, so the library must export exactly that symbol.
		return call_set_scan_directorys_async( channel_hash, dirs, owner, call_back, ctx, this.defaultTimeout );
	}

	/**
	 * Calls the native form directly with ctx fixed to null instead of delegating to the
	 * five-argument overload, so edits to that overload do not reach this one.
	 */
	public final long call_set_scan_directorys_async( String channel_hash, byte[] dirs, Object owner, String call_back ) {
		// call_back is a plain String, so the compiler cannot check it against owner or anything
		// else; an empty or misspelled value compiles without complaint.
		return call_set_scan_directorys_async( channel_hash, dirs, owner, call_back, null, this.defaultTimeout );
	}

	// batch: 	设置扫瞄目录 同步接口
	// IN		dirs 参照 webscan模块接口文档“scan_dirs”节点
	// OUT		null_object 返回null
	public native long call_set_scan_directorys( String channel_hash, byte[] dirs, ByteArrayOutputStream null_object, int timeout );

	/**
	 * Unlike the async wrappers, this one is not final. A subclass override changes calls that go
	 * through it, but not direct calls to the four-argument native form.
	 */
	public long call_set_scan_directorys( String channel_hash, byte[] dirs, ByteArrayOutputStream null_object ) {
		// Example: call_set_scan_directorys(h, dirs, out) becomes call_set_scan_directorys(h,
		// dirs, out, 10), with out handed over as the very object the caller holds.
		return call_set_scan_directorys( channel_hash, dirs, null_object, this.defaultTimeout );
	}

	// batch: 	获取已设置的扫瞄目录 异步接口
	// IN		null_object 填null
	public native long call_get_scan_directorys_async( String channel_hash, byte[] null_object, Object owner, String call_back, Object ctx, int timeout );

	/**
	 * The byte[] slot is kept even where nothing needs sending, so this operation has the same
	 * shape as every other async call; whatever array or null arrives is forwarded.
	 */
	public final long call_get_scan_directorys_async( String channel_hash, byte[] null_object, Object owner, String call_back, Object ctx ) {
		return call_get_scan_directorys_async( channel_hash, null_object, owner, call_back, ctx, this.defaultTimeout );
	}

	/**
	 * Example: call_get_scan_directorys_async(h, null, o, cb) reaches the native form as (h, null,
	 * o, cb, null, 10).
	 */
	public final long call_get_scan_directorys_async( String channel_hash, byte[] null_object, Object owner, String call_back ) {
		return call_get_scan_directorys_async( channel_hash, null_object, owner, call_back, null, this.defaultTimeout );
	}

	// batch: 	获取已设置的扫瞄目录 同步接口
	// IN		null_object 填null
	// dirs 参照 webscan模块接口文档“scan_dirs”节点
	public native long call_get_scan_directorys( String channel_hash, byte[] null_object, ByteArrayOutputStream dirs, int timeout );

	/**
	 * The caller creates and owns dirs; this wrapper never calls reset on it, so a reused stream
	 * keeps its earlier contents as far as this code is concerned.
	 */
	public long call_get_scan_directorys( String channel_hash, byte[] null_object, ByteArrayOutputStream dirs ) {
		// The long result comes straight from the native call; nothing in this class interprets or
		// checks it.
		return call_get_scan_directorys( channel_hash, null_object, dirs, this.defaultTimeout );
	}

	// batch: 	启动扫瞄 异步接口
	// IN		null_object 填null
	public native long call_start_scan_async( String channel_hash, byte[] null_object, Object owner, String call_back, Object ctx, int timeout );

	/**
	 * Example: call_start_scan_async(h, null, o, cb, c) forwards as (h, null, o, cb, c, 10).
	 */
	public final long call_start_scan_async( String channel_hash, byte[] null_object, Object owner, String call_back, Object ctx ) {
		return call_start_scan_async( channel_hash, null_object, owner, call_back, ctx, this.defaultTimeout );
	}

	/**
	 * In the four-argument form ctx becomes null, so no context object travels with this request.
	 */
	public final long call_start_scan_async( String channel_hash, byte[] null_object, Object owner, String call_back ) {
		return call_start_scan_async( channel_hash, null_object, owner, call_back, null, this.defaultTimeout );
	}

	// batch: 	启动扫瞄 同步接口
	// IN		null_object 填null
	// OUT		out_null_object 返回null
	public native long call_start_scan( String channel_hash, byte[] null_object, ByteArrayOutputStream out_null_object, int timeout );

	/**
	 * out_null_object is passed on as given, including null; this wrapper adds no check of its
	 * own.
	 */
	public long call_start_scan( String channel_hash, byte[] null_object, ByteArrayOutputStream out_null_object ) {
		// Every three-argument sync wrapper uses the constant 10; to wait a different amount, call
		// the four-argument native form directly.
		return call_start_scan( channel_hash, null_object, out_null_object, this.defaultTimeout );
	}

	// batch: 	停止扫瞄 异步接口
	// IN		null_object 填null
	public native long call_stop_scan_async( String channel_hash, byte[] null_object, Object owner, String call_back, Object ctx, int timeout );

	/**
	 * Follows the same fill-in pattern as the start-scan wrappers, so keep the argument order
	 * channel_hash, payload, owner, call_back, ctx, timeout intact when editing.
	 */
	public final long call_stop_scan_async( String channel_hash, byte[] null_object, Object owner, String call_back, Object ctx ) {
		return call_stop_scan_async( channel_hash, null_object, owner, call_back, ctx, this.defaultTimeout );
	}

	/**
	 * Example: call_stop_scan_async(h, null, o, cb) calls the native form with ctx null and
	 * timeout 10.
	 */
	public final long call_stop_scan_async( String channel_hash, byte[] null_object, Object owner, String call_back ) {
		return call_stop_scan_async( channel_hash, null_object, owner, call_back, null, this.defaultTimeout );
	}

	// batch: 	停止扫瞄 同步接口
	// IN		null_object 填null
	// OUT		out_null_object 返回null
	public native long call_stop_scan( String channel_hash, byte[] null_object, ByteArrayOutputStream out_null_object, int timeout );

	/**
	 * Returns the long from call_stop_scan with timeout 10 unchanged.
	 */
	public long call_stop_scan( String channel_hash, byte[] null_object, ByteArrayOutputStream out_null_object ) {
		return call_stop_scan( channel_hash, null_object, out_null_object, this.defaultTimeout );
	}

	// batch: 	获取当前扫瞄信息 异步接口
	// IN		null_object 填null
	public native long call_get_scanning_info_async( String channel_hash, byte[] null_object, Object owner, String call_back, Object ctx, int timeout );

	/**
	 * ctx is typed Object, so any value, including one unrelated to owner, is accepted and
	 * forwarded without inspection.
	 */
	public final long call_get_scanning_info_async( String channel_hash, byte[] null_object, Object owner, String call_back, Object ctx ) {
		return call_get_scanning_info_async( channel_hash, null_object, owner, call_back, ctx, this.defaultTimeout );
	}

	/**
	 * Repeated polling through this overload always uses timeout 10; a caller that needs a shorter
	 * wait must use the six-argument native form.
	 */
	public final long call_get_scanning_info_async( String channel_hash, byte[] null_object, Object owner, String call_back ) {
		return call_get_scanning_info_async( channel_hash, null_object, owner, call_back, null, this.defaultTimeout );
	}

	// batch: 	获取当前扫瞄信息 同步接口
	// IN		null_object 填null
	// cur_status 参照 webscan模块接口文档“cur_status”节点
	public native long call_get_scanning_info( String channel_hash, byte[] null_object, ByteArrayOutputStream cur_status, int timeout );

	/**
	 * cur_status is the output of call_get_scanning_info; nothing here resets it, so a stream
	 * reused across polls is not cleared by this method.
	 */
	public long call_get_scanning_info( String channel_hash, byte[] null_object, ByteArrayOutputStream cur_status ) {
		return call_get_scanning_info( channel_hash, null_object, cur_status, this.defaultTimeout );
	}

	// batch:	获取上一次扫瞄结果 异步接口
	// IN		null_object 填null
	public native long call_get_last_scan_result_async( String channel_hash, byte[] null_object, Object owner, String call_back, Object ctx, int timeout );

	/**
	 * Example: call_get_last_scan_result_async(h, null, o, cb, c) reaches native code as (h, null,
	 * o, cb, c, 10).
	 */
	public final long call_get_last_scan_result_async( String channel_hash, byte[] null_object, Object owner, String call_back, Object ctx ) {
		return call_get_last_scan_result_async( channel_hash, null_object, owner, call_back, ctx, this.defaultTimeout );
	}

	/**
	 * Passes null for ctx and 10 for the timeout straight to the native form.
	 */
	public final long call_get_last_scan_result_async( String channel_hash, byte[] null_object, Object owner, String call_back ) {
		return call_get_last_scan_result_async( channel_hash, null_object, owner, call_back, null, this.defaultTimeout );
	}

	// batch:	获取上一次扫瞄结果 同步接口
	// IN		null_object 填null
	// last_result 参照 webscan模块接口文档“last_result”节点
	public native long call_get_last_scan_result( String channel_hash, byte[] null_object, ByteArrayOutputStream last_result, int timeout );

	/**
	 * last_result carries the sync output; the long return is a separate value, passed back
	 * untouched.
	 */
	public long call_get_last_scan_result( String channel_hash, byte[] null_object, ByteArrayOutputStream last_result ) {
		return call_get_last_scan_result( channel_hash, null_object, last_result, this.defaultTimeout );
	}

	// batch:	获取最后一次扫瞄结果页面文件 异步接口
	// IN		condition 参照 webscan模块接口文档“condition”节点
	public native long call_read_page_scan_file_async( String channel_hash, byte[] condition, Object owner, String call_back, Object ctx, int timeout );

	/**
	 * Here the byte[] slot carries condition, a real input, and the wrapper forwards it
	 * unmodified.
	 */
	public final long call_read_page_scan_file_async( String channel_hash, byte[] condition, Object owner, String call_back, Object ctx ) {
		return call_read_page_scan_file_async( channel_hash, condition, owner, call_back, ctx, this.defaultTimeout );
	}

	/**
	 * Example: call_read_page_scan_file_async(h, cond, o, cb) becomes (h, cond, o, cb, null, 10).
	 */
	public final long call_read_page_scan_file_async( String channel_hash, byte[] condition, Object owner, String call_back ) {
		return call_read_page_scan_file_async( channel_hash, condition, owner, call_back, null, this.defaultTimeout );
	}

	// batch:	获取最后一次扫瞄结果页面文件 同步接口
	// IN		condition 参照 webscan模块接口文档“condition”节点
	// scan_results 参照 webscan模块接口文档“scan_results”节点
	public native long call_read_page_scan_file( String channel_hash, byte[] condition, ByteArrayOutputStream scan_results, int timeout );

	/**
	 * Java passes cond by reference, so this wrapper does not copy it; the native call sees the
	 * caller's own array.
	 */
	public long call_read_page_scan_file( String channel_hash, byte[] condition, ByteArrayOutputStream scan_results ) {
		return call_read_page_scan_file( channel_hash, condition, scan_results, this.defaultTimeout );
	}

	// batch:	获取上次已修复项目列表 异步接口
	// IN		condition 参照 webscan模块接口文档“condition”节点
	public native long call_read_page_fixd_file_async( String channel_hash, byte[] condition, Object owner, String call_back, Object ctx, int timeout );

	/**
	 * Same shape as the scan-file page reader: condition in, owner and call_back for the reply,
	 * ctx passed through, timeout 10.
	 */
	public final long call_read_page_fixd_file_async( String channel_hash, byte[] condition, Object owner, String call_back, Object ctx ) {
		return call_read_page_fixd_file_async( channel_hash, condition, owner, call_back, ctx, this.defaultTimeout );
	}

	/**
	 * Goes directly to the native form with ctx null, not through the five-argument overload.
	 */
	public final long call_read_page_fixd_file_async( String channel_hash, byte[] condition, Object owner, String call_back ) {
		return call_read_page_fixd_file_async( channel_hash, condition, owner, call_back, null, this.defaultTimeout );
	}

	// batch:	获取上次已修复项目列表 同步接口
	// IN		condition 参照 webscan模块接口文档“condition”节点
	// fixd_results 参照 webscan模块接口文档“fixd_results”节点
	public native long call_read_page_fixd_file( String channel_hash, byte[] condition, ByteArrayOutputStream fixd_results, int timeout );

	/**
	 * Example: call_read_page_fixd_file(h, cond, out) becomes call_read_page_fixd_file(h, cond,
	 * out, 10).
	 */
	public long call_read_page_fixd_file( String channel_hash, byte[] condition, ByteArrayOutputStream fixd_results ) {
		return call_read_page_fixd_file( channel_hash, condition, fixd_results, this.defaultTimeout );
	}

	// batch:	获取上次忽略扫瞄项目列表 异步接口
	// IN		condition 参照 webscan模块接口文档“condition”节点
	public native long call_read_page_ignored_file_async( String channel_hash, byte[] condition, Object owner, String call_back, Object ctx, int timeout );

	/**
	 * condition is forwarded as the same array reference; the caller should not reuse it for
	 * another request while this one may still read it.
	 */
	public final long call_read_page_ignored_file_async( String channel_hash, byte[] condition, Object owner, String call_back, Object ctx ) {
		return call_read_page_ignored_file_async( channel_hash, condition, owner, call_back, ctx, this.defaultTimeout );
	}

	/**
	 * Example: call_read_page_ignored_file_async(h, cond, o, cb) reaches native code with ctx null
	 * and timeout 10.
	 */
	public final long call_read_page_ignored_file_async( String channel_hash, byte[] condition, Object owner, String call_back ) {
		return call_read_page_ignored_file_async( channel_hash, condition, owner, call_back, null, this.defaultTimeout );
	}

	// batch:	获取上次忽略扫瞄项目列表 同步接口
	// IN		condition 参照 webscan模块接口文档“condition”节点
	// ignored_results 参照 webscan模块接口文档“ignored_results”节点
	public native long call_read_page_ignored_file( String channel_hash, byte[] condition, ByteArrayOutputStream ignored_results, int timeout );

	/**
	 * ignored_results is filled only through the native call; the wrapper adds nothing to it.
	 */
	public long call_read_page_ignored_file( String channel_hash, byte[] condition, ByteArrayOutputStream ignored_results ) {
		return call_read_page_ignored_file( channel_hash, condition, ignored_results, this.defaultTimeout );
	}

	// batch:	修复指定项目 异步接口
	// IN		bad_items 参照 top模块接口文档“bad_items”节点
	public native long call_fix_items_async( String channel_hash, byte[] bad_items, Object owner, String call_back, Object ctx, int timeout );

	/**
	 * bad_items is passed by reference, so changes the caller makes to that array after this
	 * returns are visible to anything still holding it.
	 */
	public final long call_fix_items_async( String channel_hash, byte[] bad_items, Object owner, String call_back, Object ctx ) {
		return call_fix_items_async( channel_hash, bad_items, owner, call_back, ctx, this.defaultTimeout );
	}

	/**
	 * Four-argument form: ctx null, timeout 10, and a direct native call.
	 */
	public final long call_fix_items_async( String channel_hash, byte[] bad_items, Object owner, String call_back ) {
		return call_fix_items_async( channel_hash, bad_items, owner, call_back, null, this.defaultTimeout );
	}

	// batch:	修复指定项目 同步接口
	// IN		bad_items 参照 top模块接口文档“bad_items”节点
	// bad_total 参照 top模块接口文档“bad_total”节点
	public native long call_fix_items( String channel_hash, byte[] bad_items, ByteArrayOutputStream bad_total, int timeout );

	/**
	 * Example: call_fix_items(h, items, total) becomes call_fix_items(h, items, total, 10),
	 * returning the native long as is.
	 */
	public long call_fix_items( String channel_hash, byte[] bad_items, ByteArrayOutputStream bad_total ) {
		return call_fix_items( channel_hash, bad_items, bad_total, this.defaultTimeout );
	}

	// batch:	修复所有项目 异步接口
	// IN		null_object 填null
	public native long call_fix_all_items_async( String channel_hash, byte[] null_object, Object owner, String call_back, Object ctx, int timeout );

	/**
	 * No input is needed for this operation, yet the byte[] slot stays in the signature and is
	 * forwarded as given.
	 */
	public final long call_fix_all_items_async( String channel_hash, byte[] null_object, Object owner, String call_back, Object ctx ) {
		return call_fix_all_items_async( channel_hash, null_object, owner, call_back, ctx, this.defaultTimeout );
	}

	/**
	 * Example: call_fix_all_items_async(h, null, o, cb) calls the native form as (h, null, o, cb,
	 * null, 10).
	 */
	public final long call_fix_all_items_async( String channel_hash, byte[] null_object, Object owner, String call_back ) {
		return call_fix_all_items_async( channel_hash, null_object, owner, call_back, null, this.defaultTimeout );
	}

	// batch:	修复所有项目 同步接口
	// IN		null_object 填null
	// OUT		out_null_object 返回null
	public native long call_fix_all_items( String channel_hash, byte[] null_object, ByteArrayOutputStream out_null_object, int timeout );

	/**
	 * Forwards out_null_object and the constant timeout 10 to call_fix_all_items.
	 */
	public long call_fix_all_items( String channel_hash, byte[] null_object, ByteArrayOutputStream out_null_object ) {
		return call_fix_all_items( channel_hash, null_object, out_null_object, this.defaultTimeout );
	}

	// batch:	获取当前修复信息 异步接口
	// IN		null_object 填null
	public native long call_get_fixing_info_async( String channel_hash, byte[] null_object, Object owner, String call_back, Object ctx, int timeout );

	/**
	 * ctx is forwarded as given, so a caller can pass per-request data through without touching
	 * owner.
	 */
	public final long call_get_fixing_info_async( String channel_hash, byte[] null_object, Object owner, String call_back, Object ctx ) {
		return call_get_fixing_info_async( channel_hash, null_object, owner, call_back, ctx, this.defaultTimeout );
	}

	/**
	 * Supplies null for ctx, so the native side gets no context for this poll.
	 */
	public final long call_get_fixing_info_async( String channel_hash, byte[] null_object, Object owner, String call_back ) {
		return call_get_fixing_info_async( channel_hash, null_object, owner, call_back, null, this.defaultTimeout );
	}

	// batch:	获取当前修复信息 同步接口
	// IN		null_object 填null
	// cur_status 参照 webscan模块接口文档“fix_info”节点
	public native long call_get_fixing_info( String channel_hash, byte[] null_object, ByteArrayOutputStream cur_status, int timeout );

	/**
	 * The output parameter shares the name cur_status with the scanning-info getter, but each call
	 * uses whatever stream its caller passes.
	 */
	public long call_get_fixing_info( String channel_hash, byte[] null_object, ByteArrayOutputStream cur_status ) {
		return call_get_fixing_info( channel_hash, null_object, cur_status, this.defaultTimeout );
	}

	// batch:	恢复指定项目的备份文件 异步接口
	// IN		items 参照 top模块接口文档“items”节点
	public native long call_restore_async( String channel_hash, byte[] items, Object owner, String call_back, Object ctx, int timeout );

	/**
	 * items is forwarded by reference with the caller's ctx and a timeout of 10.
	 */
	public final long call_restore_async( String channel_hash, byte[] items, Object owner, String call_back, Object ctx ) {
		return call_restore_async( channel_hash, items, owner, call_back, ctx, this.defaultTimeout );
	}

	/**
	 * Example: call_restore_async(h, items, o, cb) becomes (h, items, o, cb, null, 10).
	 */
	public final long call_restore_async( String channel_hash, byte[] items, Object owner, String call_back ) {
		return call_restore_async( channel_hash, items, owner, call_back, null, this.defaultTimeout );
	}

	// batch:	恢复指定项目的备份文件 同步接口
	// IN		items 参照 top模块接口文档“items”节点
	// OUT		null_object 返回null
	public native long call_restore( String channel_hash, byte[] items, ByteArrayOutputStream null_object, int timeout );

	/**
	 * Returns the long from call_restore with timeout 10 unchanged.
	 */
	public long call_restore( String channel_hash, byte[] items, ByteArrayOutputStream null_object ) {
		return call_restore( channel_hash, items, null_object, this.defaultTimeout );
	}

	// batch:	恢复所有项目 异步接口
	// IN		null_object 填null
	public native long call_restore_all_async( String channel_hash, byte[] null_object, Object owner, String call_back, Object ctx, int timeout );

	/**
	 * Same default fill as the other no-input async calls: ctx through, timeout 10.
	 */
	public final long call_restore_all_async( String channel_hash, byte[] null_object, Object owner, String call_back, Object ctx ) {
		return call_restore_all_async( channel_hash, null_object, owner, call_back, ctx, this.defaultTimeout );
	}

	/**
	 * Calls the native form directly with ctx null.
	 */
	public final long call_restore_all_async( String channel_hash, byte[] null_object, Object owner, String call_back ) {
		return call_restore_all_async( channel_hash, null_object, owner, call_back, null, this.defaultTimeout );
	}

	// batch:	恢复所有项目 同步接口
	// IN		null_object 填null
	// OUT		out_null_object 返回null
	public native long call_restore_all( String channel_hash, byte[] null_object, ByteArrayOutputStream out_null_object, int timeout );

	/**
	 * Example: call_restore_all(h, null, out) becomes call_restore_all(h, null, out, 10).
	 */
	public long call_restore_all( String channel_hash, byte[] null_object, ByteArrayOutputStream out_null_object ) {
		return call_restore_all( channel_hash, null_object, out_null_object, this.defaultTimeout );
	}

	// batch:	删除指定项目备份文件 异步接口
	// IN		items 参照 top模块接口文档“items”节点
	public native long call_del_backup_async( String channel_hash, byte[] items, Object owner, String call_back, Object ctx, int timeout );

	/**
	 * items is the same array reference the caller holds; nothing here copies it before the native
	 * call.
	 */
	public final long call_del_backup_async( String channel_hash, byte[] items, Object owner, String call_back, Object ctx ) {
		return call_del_backup_async( channel_hash, items, owner, call_back, ctx, this.defaultTimeout );
	}

	/**
	 * Four-argument form: ctx becomes null and the timeout 10.
	 */
	public final long call_del_backup_async( String channel_hash, byte[] items, Object owner, String call_back ) {
		return call_del_backup_async( channel_hash, items, owner, call_back, null, this.defaultTimeout );
	}

	// batch:	删除指定项目备份文件 同步接口
	// IN		items 参照 top模块接口文档“items”节点
	// OUT		null_object 返回null
	public native long call_del_backup( String channel_hash, byte[] items, ByteArrayOutputStream null_object, int timeout );

	/**
	 * Example: call_del_backup(h, items, out) becomes call_del_backup(h, items, out, 10).
	 */
	public long call_del_backup( String channel_hash, byte[] items, ByteArrayOutputStream null_object ) {
		return call_del_backup( channel_hash, items, null_object, this.defaultTimeout );
	}

	// batch:	删除所有项目备份文件 异步接口
	// IN		null_object 填null
	public native long call_del_backup_all_async( String channel_hash, byte[] null_object, Object owner, String call_back, Object ctx, int timeout );

	/**
	 * ctx passes through and the timeout is fixed at 10 before the native call.
	 */
	public final long call_del_backup_all_async( String channel_hash, byte[] null_object, Object owner, String call_back, Object ctx ) {
		return call_del_backup_all_async( channel_hash, null_object, owner, call_back, ctx, this.defaultTimeout );
	}

	/**
	 * Direct native call with ctx null; there is no path through the five-argument overload.
	 */
	public final long call_del_backup_all_async( String channel_hash, byte[] null_object, Object owner, String call_back ) {
		return call_del_backup_all_async( channel_hash, null_object, owner, call_back, null, this.defaultTimeout );
	}

	// batch:	删除所有项目备份文件 同步接口
	// IN		null_object 填null
	// OUT		out_null_object 返回null
	public native long call_del_backup_all( String channel_hash, byte[] null_object, ByteArrayOutputStream out_null_object, int timeout );

	/**
	 * Forwards to call_del_backup_all with timeout 10 and returns its long unchanged.
	 */
	public long call_del_backup_all( String channel_hash, byte[] null_object, ByteArrayOutputStream out_null_object ) {
		return call_del_backup_all( channel_hash, null_object, out_null_object, this.defaultTimeout );
	}

	// batch:	设置项目忽略修复/忽略解除标志 异步接口
	// IN		items 参照 top模块接口文档“items”节点
	public native long call_ignore_item_async( String channel_hash, byte[] items, Object owner, String call_back, Object ctx, int timeout );

	/**
	 * items, owner, call_back and ctx are passed in order, and the timeout is 10.
	 */
	public final long call_ignore_item_async( String channel_hash, byte[] items, Object owner, String call_back, Object ctx ) {
		return call_ignore_item_async( channel_hash, items, owner, call_back, ctx, this.defaultTimeout );
	}

	/**
	 * Example: call_ignore_item_async(h, items, o, cb) becomes (h, items, o, cb, null, 10).
	 */
	public final long call_ignore_item_async( String channel_hash, byte[] items, Object owner, String call_back ) {
		return call_ignore_item_async( channel_hash, items, owner, call_back, null, this.defaultTimeout );
	}

	// batch:	设置项目忽略修复/忽略解除标志 同步接口
	// IN		items 参照 top模块接口文档“items”节点
	// ignore_total 参照 top模块接口文档“ignore_total”节点
	public native long call_ignore_item( String channel_hash, byte[] items, ByteArrayOutputStream bad_total, int timeout );

	/**
	 * The output parameter is named bad_total here, as in call_fix_items; it is forwarded
	 * unchanged with timeout 10.
	 */
	public long call_ignore_item( String channel_hash, byte[] items, ByteArrayOutputStream bad_total ) {
		return call_ignore_item( channel_hash, items, bad_total, this.defaultTimeout );
	}

	// batch:	删除扫瞄缓存 异步接口
	// IN		null_object 填null
	public native long call_delete_scan_cache_async( String channel_hash, byte[] null_object, Object owner, String call_back, Object ctx, int timeout );

	/**
	 * No input is needed, but the byte[] slot is still forwarded as given, along with ctx and
	 * timeout 10.
	 */
	public final long call_delete_scan_cache_async( String channel_hash, byte[] null_object, Object owner, String call_back, Object ctx ) {
		return call_delete_scan_cache_async( channel_hash, null_object, owner, call_back, ctx, this.defaultTimeout );
	}

	/**
	 * ctx is fixed to null before the direct native call.
	 */
	public final long call_delete_scan_cache_async( String channel_hash, byte[] null_object, Object owner, String call_back ) {
		return call_delete_scan_cache_async( channel_hash, null_object, owner, call_back, null, this.defaultTimeout );
	}

	// batch:	删除扫瞄缓存 同步接口
	// IN		null_object 填null
	// OUT		out_null_object 返回null
	public native long call_delete_scan_cache( String channel_hash, byte[] null_object, ByteArrayOutputStream out_null_object, int timeout );

	/**
	 * Example: call_delete_scan_cache(h, null, out) becomes call_delete_scan_cache(h, null, out,
	 * 10).
	 */
	public long call_delete_scan_cache( String channel_hash, byte[] null_object, ByteArrayOutputStream out_null_object ) {
		return call_delete_scan_cache( channel_hash, null_object, out_null_object, this.defaultTimeout );
	}

	// batch:	启动特定目录的自定义扫描 异步接口
	// IN		scan_dirs 参照 top模块接口文档“scan_dirs_custom”节点
	public native long call_start_custom_scan_async( String channel_hash, byte[] scan_dirs, Object owner, String call_back, Object ctx, int timeout );

	/**
	 * scan_dirs is a real input, forwarded by reference together with the caller's ctx and timeout
	 * 10.
	 */
	public final long call_start_custom_scan_async( String channel_hash, byte[] scan_dirs, Object owner, String call_back, Object ctx ) {
		return call_start_custom_scan_async( channel_hash, scan_dirs, owner, call_back, ctx, this.defaultTimeout );
	}

	/**
	 * Example: call_start_custom_scan_async(h, dirs, o, cb) reaches native code as (h, dirs, o,
	 * cb, null, 10).
	 */
	public final long call_start_custom_scan_async( String channel_hash, byte[] scan_dirs, Object owner, String call_back ) {
		return call_start_custom_scan_async( channel_hash, scan_dirs, owner, call_back, null, this.defaultTimeout );
	}

	// batch:	启动特定目录的自定义扫描 同步接口
	// IN		scan_dirs 参照 top模块接口文档“scan_dirs_custom”节点
	// OUT		null_object 返回null
	public native long call_start_custom_scan( String channel_hash, byte[] scan_dirs, ByteArrayOutputStream null_object, int timeout );

	/**
	 * Returns the long from call_start_custom_scan with timeout 10 as is.
	 */
	public long call_start_custom_scan( String channel_hash, byte[] scan_dirs, ByteArrayOutputStream null_object ) {
		return call_start_custom_scan( channel_hash, scan_dirs, null_object, this.defaultTimeout );
	}

	// batch:	通知自定义扫描状况 异步接口
	// IN		stat 参照 用户模块接口文档“stat”节点
	public native long call_scan_status_notify_async( String channel_hash, byte[] stat, Object owner, String call_back, Object ctx, int timeout );

	/**
	 * stat is forwarded unmodified, along with the caller's ctx and timeout 10.
	 */
	public final long call_scan_status_notify_async( String channel_hash, byte[] stat, Object owner, String call_back, Object ctx ) {
		return call_scan_status_notify_async( channel_hash, stat, owner, call_back, ctx, this.defaultTimeout );
	}

	/**
	 * Four-argument form: ctx null, timeout 10, direct native call.
	 */
	public final long call_scan_status_notify_async( String channel_hash, byte[] stat, Object owner, String call_back ) {
		return call_scan_status_notify_async( channel_hash, stat, owner, call_back, null, this.defaultTimeout );
	}

	// batch:	通知自定义扫描状况 同步接口
	// IN		stat 参照 用户模块接口文档“stat”节点
	// OUT		null_object 返回null
	public native long call_scan_status_notify( String channel_hash, byte[] stat, ByteArrayOutputStream null_object, int timeout );

	/**
	 * Example: call_scan_status_notify(h, stat, out) becomes call_scan_status_notify(h, stat, out,
	 * 10).
	 */
	public long call_scan_status_notify( String channel_hash, byte[] stat, ByteArrayOutputStream null_object ) {
		return call_scan_status_notify( channel_hash, stat, null_object, this.defaultTimeout );
	}

	// batch:	下载待恢复项目的备份文件 异步接口
	// IN		param 参照 top模块接口文档“download_input_param”节点
	public native long call_download_backup_file_async( String channel_hash, byte[] param, Object owner, String call_back, Object ctx, int timeout );

	/**
	 * param is forwarded by reference with the caller's ctx and timeout 10.
	 */
	public final long call_download_backup_file_async( String channel_hash, byte[] param, Object owner, String call_back, Object ctx ) {
		return call_download_backup_file_async( channel_hash, param, owner, call_back, ctx, this.defaultTimeout );
	}

	/**
	 * Example: call_download_backup_file_async(h, p, o, cb) becomes (h, p, o, cb, null, 10).
	 */
	public final long call_download_backup_file_async( String channel_hash, byte[] param, Object owner, String call_back ) {
		return call_download_backup_file_async( channel_hash, param, owner, call_back, null, this.defaultTimeout );
	}

	// batch:	下载待恢复项目的备份文件 同步接口
	// IN		param 参照 top模块接口文档“download_input_param”节点
	// file_data 参照 top模块接口文档“file_data”节点
	public native long call_download_backup_file( String channel_hash, byte[] param, ByteArrayOutputStream file_data, int timeout );

	/**
	 * file_data is a ByteArrayOutputStream, so whatever is written to it stays in heap memory in a
	 * single array whose size is bounded by the int range.
	 */
	public long call_download_backup_file( String channel_hash, byte[] param, ByteArrayOutputStream file_data ) {
		return call_download_backup_file( channel_hash, param, file_data, this.defaultTimeout );
	}

}
