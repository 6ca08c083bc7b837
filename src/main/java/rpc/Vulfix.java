/*
 * Exposes eleven native operations on the same pattern as Sysmon. Each has a native asynchronous
 * method taking owner, a callback name, ctx and a timeout, a native synchronous method that writes
 * to a caller-supplied ByteArrayOutputStream, and overloads that fill in the missing arguments.
 * Each convenience overload adds defaultTimeout and, in the shortest async form, a null ctx, then
 * calls the native method of the same name with the other arguments untouched. The only shared
 * state is the constant timeout, so the Java side needs no particular call order. Request and
 * reply bodies are opaque byte arrays encoded and decoded outside this class.
 */
package rpc;

import java.io.ByteArrayOutputStream;

public class Vulfix
{
	/**
	 * Constant 10 per instance with no way to change it; every overload without a timeout argument
	 * uses it, so a different timeout is only possible through the six- and four-argument native
	 * forms.
	 */
	private final int defaultTimeout = 10;

	/**
	 * The async form hands owner, the call_back name and ctx to native code and returns a long at
	 * once; what that long means and how the callback is reached are decided by the native
	 * implementation.
	 */
	public native long call_repair_vul_async(String channel_hash, byte[] id, Object owner, String call_back, Object ctx, int timeout);

	public final long call_repair_vul_async(String channel_hash, byte[] id, Object owner, String call_back, Object ctx)
	{
		return call_repair_vul_async(channel_hash, id, owner, call_back, ctx, this.defaultTimeout);
	}

	/**
	 * Example: call_repair_vul_async(h, id, o, "cb") becomes call_repair_vul_async(h, id, o, "cb",
	 * null, 10).
	 */
	public final long call_repair_vul_async(String channel_hash, byte[] id, Object owner, String call_back)
	{
		return call_repair_vul_async(channel_hash, id, owner, call_back, null, this.defaultTimeout);
	}

	/**
	 * Reply bytes go into repair_out, which the caller creates and keeps; the returned long is
	 * passed back unchanged from native code.
	 */
	public native long call_repair_vul(String channel_hash, byte[] id, ByteArrayOutputStream repair_out, int timeout);

	/**
	 * Not final, unlike the async overloads, so a subclass can override this default-timeout path
	 * without touching the native method.
	 */
	public long call_repair_vul(String channel_hash, byte[] id, ByteArrayOutputStream repair_out)
	{
		return call_repair_vul(channel_hash, id, repair_out, this.defaultTimeout);
	}

	public native long call_get_repair_status_async(String channel_hash, byte[] id, Object owner, String call_back, Object ctx, int timeout);

	public final long call_get_repair_status_async(String channel_hash, byte[] id, Object owner, String call_back, Object ctx)
	{
		return call_get_repair_status_async(channel_hash, id, owner, call_back, ctx, this.defaultTimeout);
	}

	public final long call_get_repair_status_async(String channel_hash, byte[] id, Object owner, String call_back)
	{
		return call_get_repair_status_async(channel_hash, id, owner, call_back, null, this.defaultTimeout);
	}

	/**
	 * Takes the same id argument as call_repair_vul; a caller polling status passes the matching
	 * id bytes itself, since nothing on the Java side links the two calls.
	 */
	public native long call_get_repair_status(String channel_hash, byte[] id, ByteArrayOutputStream status, int timeout);

	public long call_get_repair_status(String channel_hash, byte[] id, ByteArrayOutputStream status)
	{
		return call_get_repair_status(channel_hash, id, status, this.defaultTimeout);
	}

	/**
	 * ignore_kbs is passed as raw bytes; any list structure inside it must be built by the caller
	 * in the layout native code reads.
	 */
	public native long call_ignore_vuls_async(String channel_hash, byte[] ignore_kbs, Object owner, String call_back, Object ctx, int timeout);

	public final long call_ignore_vuls_async(String channel_hash, byte[] ignore_kbs, Object owner, String call_back, Object ctx)
	{
		return call_ignore_vuls_async(channel_hash, ignore_kbs, owner, call_back, ctx, this.defaultTimeout);
	}

	public final long call_ignore_vuls_async(String channel_hash, byte[] ignore_kbs, Object owner, String call_back)
	{
		return call_ignore_vuls_async(channel_hash, ignore_kbs, owner, call_back, null, this.defaultTimeout);
	}

	public native long call_ignore_vuls(String channel_hash, byte[] ignore_kbs, ByteArrayOutputStream ignore_out, int timeout);

	public long call_ignore_vuls(String channel_hash, byte[] ignore_kbs, ByteArrayOutputStream ignore_out)
	{
		return call_ignore_vuls(channel_hash, ignore_kbs, ignore_out, this.defaultTimeout);
	}

	/**
	 * The query bytes are forwarded without inspection; an empty or null array reaches native code
	 * as is.
	 */
	public native long call_get_ignore_vuls_async(String channel_hash, byte[] query, Object owner, String call_back, Object ctx, int timeout);

	public final long call_get_ignore_vuls_async(String channel_hash, byte[] query, Object owner, String call_back, Object ctx)
	{
		return call_get_ignore_vuls_async(channel_hash, query, owner, call_back, ctx, this.defaultTimeout);
	}

	public final long call_get_ignore_vuls_async(String channel_hash, byte[] query, Object owner, String call_back)
	{
		return call_get_ignore_vuls_async(channel_hash, query, owner, call_back, null, this.defaultTimeout);
	}

	/**
	 * Results land in ignore_details; this wrapper returns nothing else from the native call
	 * except the long status value.
	 */
	public native long call_get_ignore_vuls(String channel_hash, byte[] query, ByteArrayOutputStream ignore_details, int timeout);

	public long call_get_ignore_vuls(String channel_hash, byte[] query, ByteArrayOutputStream ignore_details)
	{
		return call_get_ignore_vuls(channel_hash, query, ignore_details, this.defaultTimeout);
	}

	/**
	 * Same argument order as the other query-style operations: channel, query bytes, then owner,
	 * callback name, ctx and timeout.
	 */
	public native long call_get_installed_vuls_async(String channel_hash, byte[] query, Object owner, String call_back, Object ctx, int timeout);

	public final long call_get_installed_vuls_async(String channel_hash, byte[] query, Object owner, String call_back, Object ctx)
	{
		return call_get_installed_vuls_async(channel_hash, query, owner, call_back, ctx, this.defaultTimeout);
	}

	public final long call_get_installed_vuls_async(String channel_hash, byte[] query, Object owner, String call_back)
	{
		return call_get_installed_vuls_async(channel_hash, query, owner, call_back, null, this.defaultTimeout);
	}

	/**
	 * installed_details receives the native output; the caller supplies the stream and reads it
	 * after the call.
	 */
	public native long call_get_installed_vuls(String channel_hash, byte[] query, ByteArrayOutputStream installed_details, int timeout);

	public long call_get_installed_vuls(String channel_hash, byte[] query, ByteArrayOutputStream installed_details)
	{
		return call_get_installed_vuls(channel_hash, query, installed_details, this.defaultTimeout);
	}

	/**
	 * Async counterpart of call_get_vuls, delegated to with an identical argument list by the two
	 * overloads below.
	 */
	public native long call_get_vuls_async(String channel_hash, byte[] query, Object owner, String call_back, Object ctx, int timeout);

	public final long call_get_vuls_async(String channel_hash, byte[] query, Object owner, String call_back, Object ctx)
	{
		return call_get_vuls_async(channel_hash, query, owner, call_back, ctx, this.defaultTimeout);
	}

	public final long call_get_vuls_async(String channel_hash, byte[] query, Object owner, String call_back)
	{
		return call_get_vuls_async(channel_hash, query, owner, call_back, null, this.defaultTimeout);
	}

	/**
	 * vul_details collects the reply; nothing in Java decodes it, so parsing belongs to the
	 * caller.
	 */
	public native long call_get_vuls(String channel_hash, byte[] query, ByteArrayOutputStream vul_details, int timeout);

	public long call_get_vuls(String channel_hash, byte[] query, ByteArrayOutputStream vul_details)
	{
		return call_get_vuls(channel_hash, query, vul_details, this.defaultTimeout);
	}

	/**
	 * Shares the query parameter name with the read operations, but the bytes still go to native
	 * code untouched.
	 */
	public native long call_scan_vul_async(String channel_hash, byte[] query, Object owner, String call_back, Object ctx, int timeout);

	public final long call_scan_vul_async(String channel_hash, byte[] query, Object owner, String call_back, Object ctx)
	{
		return call_scan_vul_async(channel_hash, query, owner, call_back, ctx, this.defaultTimeout);
	}

	public final long call_scan_vul_async(String channel_hash, byte[] query, Object owner, String call_back)
	{
		return call_scan_vul_async(channel_hash, query, owner, call_back, null, this.defaultTimeout);
	}

	/**
	 * scan_out is the only place a synchronous scan reply appears; no callback is involved in this
	 * form.
	 */
	public native long call_scan_vul(String channel_hash, byte[] query, ByteArrayOutputStream scan_out, int timeout);

	public long call_scan_vul(String channel_hash, byte[] query, ByteArrayOutputStream scan_out)
	{
		return call_scan_vul(channel_hash, query, scan_out, this.defaultTimeout);
	}

	/**
	 * Takes ids, a byte array, where call_repair_vul_async takes id; both are forwarded the same
	 * way, so any difference lies in how the caller encodes the bytes.
	 */
	public native long call_repair_vuls_async(String channel_hash, byte[] ids, Object owner, String call_back, Object ctx, int timeout);

	public final long call_repair_vuls_async(String channel_hash, byte[] ids, Object owner, String call_back, Object ctx)
	{
		return call_repair_vuls_async(channel_hash, ids, owner, call_back, ctx, this.defaultTimeout);
	}

	public final long call_repair_vuls_async(String channel_hash, byte[] ids, Object owner, String call_back)
	{
		return call_repair_vuls_async(channel_hash, ids, owner, call_back, null, this.defaultTimeout);
	}

	/**
	 * repair_out here serves the same role as in call_repair_vul; one stream should not be passed
	 * to both calls at once, since ByteArrayOutputStream writers share a single buffer.
	 */
	public native long call_repair_vuls(String channel_hash, byte[] ids, ByteArrayOutputStream repair_out, int timeout);

	public long call_repair_vuls(String channel_hash, byte[] ids, ByteArrayOutputStream repair_out)
	{
		return call_repair_vuls(channel_hash, ids, repair_out, this.defaultTimeout);
	}

	/**
	 * Forwards the query bytes with the usual owner, callback and ctx; no Java-side state tracks
	 * whether a repair is running.
	 */
	public native long call_stop_repair_async(String channel_hash, byte[] query, Object owner, String call_back, Object ctx, int timeout);

	public final long call_stop_repair_async(String channel_hash, byte[] query, Object owner, String call_back, Object ctx)
	{
		return call_stop_repair_async(channel_hash, query, owner, call_back, ctx, this.defaultTimeout);
	}

	public final long call_stop_repair_async(String channel_hash, byte[] query, Object owner, String call_back)
	{
		return call_stop_repair_async(channel_hash, query, owner, call_back, null, this.defaultTimeout);
	}

	/**
	 * stop_out receives the reply; the overload below fills in the timeout of 10.
	 */
	public native long call_stop_repair(String channel_hash, byte[] query, ByteArrayOutputStream stop_out, int timeout);

	public long call_stop_repair(String channel_hash, byte[] query, ByteArrayOutputStream stop_out)
	{
		return call_stop_repair(channel_hash, query, stop_out, this.defaultTimeout);
	}

	/**
	 * is_full_msg is a byte array rather than a boolean, so the flag must be encoded by the caller
	 * like every other payload.
	 */
	public native long call_get_repair_status_ex_async(String channel_hash, byte[] is_full_msg, Object owner, String call_back, Object ctx, int timeout);

	public final long call_get_repair_status_ex_async(String channel_hash, byte[] is_full_msg, Object owner, String call_back, Object ctx)
	{
		return call_get_repair_status_ex_async(channel_hash, is_full_msg, owner, call_back, ctx, this.defaultTimeout);
	}

	public final long call_get_repair_status_ex_async(String channel_hash, byte[] is_full_msg, Object owner, String call_back)
	{
		return call_get_repair_status_ex_async(channel_hash, is_full_msg, owner, call_back, null, this.defaultTimeout);
	}

	/**
	 * status receives the extended reply; the parameter order matches call_get_repair_status apart
	 * from the input argument.
	 */
	public native long call_get_repair_status_ex(String channel_hash, byte[] is_full_msg, ByteArrayOutputStream status, int timeout);

	public long call_get_repair_status_ex(String channel_hash, byte[] is_full_msg, ByteArrayOutputStream status)
	{
		return call_get_repair_status_ex(channel_hash, is_full_msg, status, this.defaultTimeout);
	}

	/**
	 * Follows the same delegation as the other async methods; the five- and four-argument
	 * overloads add timeout 10 and, for the latter, null ctx.
	 */
	public native long call_get_last_scan_result_async(String channel_hash, byte[] query, Object owner, String call_back, Object ctx, int timeout);

	public final long call_get_last_scan_result_async(String channel_hash, byte[] query, Object owner, String call_back, Object ctx)
	{
		return call_get_last_scan_result_async(channel_hash, query, owner, call_back, ctx, this.defaultTimeout);
	}

	public final long call_get_last_scan_result_async(String channel_hash, byte[] query, Object owner, String call_back)
	{
		return call_get_last_scan_result_async(channel_hash, query, owner, call_back, null, this.defaultTimeout);
	}

	/**
	 * result receives the last scan reply; the three-argument overload below is the
	 * default-timeout path.
	 */
	public native long call_get_last_scan_result(String channel_hash, byte[] query, ByteArrayOutputStream result, int timeout);

	public long call_get_last_scan_result(String channel_hash, byte[] query, ByteArrayOutputStream result)
	{
		return call_get_last_scan_result(channel_hash, query, result, this.defaultTimeout);
	}
}
