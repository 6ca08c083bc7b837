/*
 * Exposes two native remote calls, one fetching a rule list and one deleting a rule, each in an
 * asynchronous form and a blocking form. The request arrives as an already encoded byte array, and
 * the blocking calls also take a ByteArrayOutputStream for the result. Each native method takes an
 * explicit timeout; the Java overloads fill in defaultTimeout and, in the shortest async form, a
 * null param, so all overloads of one call end up in the same native method.
 */
package rpc;

public class Nfw {
	/**
	 * Timeout passed by every overload that takes no timeout argument.
	 */
	final private int defaultTimeout = 10;
	
	public native long call_get_rule_list_async(String name,
    		byte[] params_pb_buf,
    		Object instance,
    		String method_name,
    		Object param,
    		int timeout);
	
	public final long call_get_rule_list_async(String name,
    		byte[] params_pb_buf,
    		Object instance,
    		String method_name,
    		Object param) {
		return call_get_rule_list_async(name, params_pb_buf, instance, method_name, param, defaultTimeout);
	}
	
	public final long call_get_rule_list_async(String name,
    		byte[] params_pb_buf,
    		Object instance,
    		String method_name) {
		// Passes null for param along with the default timeout.
		return call_get_rule_list_async(name, params_pb_buf, instance, method_name, null, defaultTimeout);
	}
	
	public native long call_get_rule_list(String name, 
    		byte[] params_pb_buf,
    		java.io.ByteArrayOutputStream result_pb_array,
    		int timeout);
	
	public long call_get_rule_list(String name, 
    		byte[] params_pb_buf,
    		java.io.ByteArrayOutputStream result_pb_array) {
		// Blocking form with the default timeout; the result stream is handed straight to the
		// native call.
		return call_get_rule_list(name, params_pb_buf, result_pb_array, defaultTimeout);
	}
	
	public native long call_delete_rule_async(String name,
    		byte[] params_pb_buf,
    		Object instance,
    		String method_name,
    		Object param,
    		int timeout);
	
	public final long call_delete_rule_async(String name,
    		byte[] params_pb_buf,
    		Object instance,
    		String method_name,
    		Object param) {
		return call_delete_rule_async(name, params_pb_buf, instance, method_name, param, defaultTimeout);
	}
	
	public final long call_delete_rule_async(String name,
    		byte[] params_pb_buf,
    		Object instance,
    		String method_name) {
		return call_delete_rule_async(name, params_pb_buf, instance, method_name, null, defaultTimeout);
	}
	
	public native long call_delete_rule(String name, 
    		byte[] params_pb_buf,
    		java.io.ByteArrayOutputStream result_pb_array,
    		int timeout);
	
	public long call_delete_rule(String name, 
    		byte[] params_pb_buf,
    		java.io.ByteArrayOutputStream result_pb_array) {
		return call_delete_rule(name, params_pb_buf, result_pb_array, defaultTimeout);
	}
}
