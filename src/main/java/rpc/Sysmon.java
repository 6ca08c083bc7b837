/*
 * Exposes five native operations, each taking a channel hash and input bytes, in an asynchronous
 * and a synchronous form. The native methods take every argument explicitly, including a timeout.
 * The Java overloads only fill in the timeout from defaultTimeout and, in the shortest async form,
 * pass null as ctx, then delegate to the native method of the same name. Nothing in this class
 * loads a native library, so the implementing library must be loaded before the first call, or the
 * JVM throws UnsatisfiedLinkError.
 */
package rpc;

import java.io.ByteArrayOutputStream;

public class Sysmon
{
	/**
	 * Fixed at 10 for every instance, with no constructor or setter to change it, so each overload
	 * without a timeout argument sends 10; to use another value, call the native form that takes
	 * timeout directly.
	 */
	private final int defaultTimeout = 10;

	/**
	 * Takes an owner object, a callback given by name as a String, and an opaque ctx instead of an
	 * output stream; how these are used and what the returned long means are set by the native
	 * implementation, so Java callers only pass them through.
	 */
	public native long call_risk_assess_async(String channel_hash, byte[] risk_in, Object owner, String call_back, Object ctx, int timeout);

	public final long call_risk_assess_async(String channel_hash, byte[] risk_in, Object owner, String call_back, Object ctx)
	{
		return call_risk_assess_async(channel_hash, risk_in, owner, call_back, ctx, this.defaultTimeout);
	}

	/**
	 * Example: call_risk_assess_async(h, in, o, "cb") becomes call_risk_assess_async(h, in, o,
	 * "cb", null, 10), so a caller that needs a context object must use the five-argument form.
	 */
	public final long call_risk_assess_async(String channel_hash, byte[] risk_in, Object owner, String call_back)
	{
		return call_risk_assess_async(channel_hash, risk_in, owner, call_back, null, this.defaultTimeout);
	}

	/**
	 * Output goes to a caller-supplied ByteArrayOutputStream rather than a callback; the Java side
	 * keeps no reference to the stream, so the caller must hold on to it.
	 */
	public native long call_risk_assess(String channel_hash, byte[] risk_in, ByteArrayOutputStream risk_out, int timeout);

	/**
	 * Unlike the async convenience overloads, the sync ones are not final, so a subclass may
	 * override them and change what callers of the three-argument form get.
	 */
	public long call_risk_assess(String channel_hash, byte[] risk_in, ByteArrayOutputStream risk_out)
	{
		return call_risk_assess(channel_hash, risk_in, risk_out, this.defaultTimeout);
	}

	public native long call_hisec_add_rule_async(String channel_hash, byte[] rule, Object owner, String call_back, Object ctx, int timeout);

	public final long call_hisec_add_rule_async(String channel_hash, byte[] rule, Object owner, String call_back, Object ctx)
	{
		return call_hisec_add_rule_async(channel_hash, rule, owner, call_back, ctx, this.defaultTimeout);
	}

	public final long call_hisec_add_rule_async(String channel_hash, byte[] rule, Object owner, String call_back)
	{
		return call_hisec_add_rule_async(channel_hash, rule, owner, call_back, null, this.defaultTimeout);
	}

	public native long call_hisec_add_rule(String channel_hash, byte[] rule, ByteArrayOutputStream rule_out, int timeout);

	public long call_hisec_add_rule(String channel_hash, byte[] rule, ByteArrayOutputStream rule_out)
	{
		return call_hisec_add_rule(channel_hash, rule, rule_out, this.defaultTimeout);
	}

	/**
	 * The ids bytes go to native code unchanged; the Java side does no length, format or null
	 * check, so the layout is whatever the native side expects.
	 */
	public native long call_hisec_delete_rule_async(String channel_hash, byte[] ids, Object owner, String call_back, Object ctx, int timeout);

	public final long call_hisec_delete_rule_async(String channel_hash, byte[] ids, Object owner, String call_back, Object ctx)
	{
		return call_hisec_delete_rule_async(channel_hash, ids, owner, call_back, ctx, this.defaultTimeout);
	}

	public final long call_hisec_delete_rule_async(String channel_hash, byte[] ids, Object owner, String call_back)
	{
		return call_hisec_delete_rule_async(channel_hash, ids, owner, call_back, null, this.defaultTimeout);
	}

	public native long call_hisec_delete_rule(String channel_hash, byte[] ids, ByteArrayOutputStream delete_out, int timeout);

	public long call_hisec_delete_rule(String channel_hash, byte[] ids, ByteArrayOutputStream delete_out)
	{
		return call_hisec_delete_rule(channel_hash, ids, delete_out, this.defaultTimeout);
	}

	public native long call_query_process_command_line_async(String channel_hash, byte[] pid, Object owner, String call_back, Object ctx, int timeout);

	public final long call_query_process_command_line_async(String channel_hash, byte[] pid, Object owner, String call_back, Object ctx)
	{
		return call_query_process_command_line_async(channel_hash, pid, owner, call_back, ctx, this.defaultTimeout);
	}

	public final long call_query_process_command_line_async(String channel_hash, byte[] pid, Object owner, String call_back)
	{
		return call_query_process_command_line_async(channel_hash, pid, owner, call_back, null, this.defaultTimeout);
	}

	public native long call_query_process_command_line(String channel_hash, byte[] pid, ByteArrayOutputStream cmdline, int timeout);

	public long call_query_process_command_line(String channel_hash, byte[] pid, ByteArrayOutputStream cmdline)
	{
		return call_query_process_command_line(channel_hash, pid, cmdline, this.defaultTimeout);
	}

	public native long call_query_process_module_async(String channel_hash, byte[] pid, Object owner, String call_back, Object ctx, int timeout);

	public final long call_query_process_module_async(String channel_hash, byte[] pid, Object owner, String call_back, Object ctx)
	{
		return call_query_process_module_async(channel_hash, pid, owner, call_back, ctx, this.defaultTimeout);
	}

	public final long call_query_process_module_async(String channel_hash, byte[] pid, Object owner, String call_back)
	{
		return call_query_process_module_async(channel_hash, pid, owner, call_back, null, this.defaultTimeout);
	}

	/**
	 * The pid arrives as a byte array rather than an int, so the caller must encode it in the form
	 * the native side reads, as with call_query_process_command_line.
	 */
	public native long call_query_process_module(String channel_hash, byte[] pid, ByteArrayOutputStream modules, int timeout);

	public long call_query_process_module(String channel_hash, byte[] pid, ByteArrayOutputStream modules)
	{
		return call_query_process_module(channel_hash, pid, modules, this.defaultTimeout);
	}
}
