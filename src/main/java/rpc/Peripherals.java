/*
 * Wraps three native USB-related remote calls, storage registration,
 * call_set_usb_storage_white_pid and reading USB info, each in an async form that takes a target
 * object and method name and a blocking form that takes a ByteArrayOutputStream. Every call takes
 * a channel hash and an encoded byte-array parameter. The native methods require a timeout; the
 * Java overloads supply defaultTimeout, and the shortest async overloads also pass null as object,
 * so all overloads of one call reach the same native method.
 */
package rpc;

public class Peripherals {
	/**
	 * Timeout used by every overload that takes no timeout argument.
	 */
	final private int defaultTimeout = 10;

    //USB - 注册存储设备
    public native long call_usb_storage_register_async(String channel_hash,  
    		byte[] parameter, 
    		Object instance,
			String method_name,
			Object object,
			int timeout);
	
	/**
	 * Forwards to the native call with defaultTimeout; being final, this default cannot be
	 * overridden in a subclass.
	 */
	public final long call_usb_storage_register_async(String channel_hash,  
    		byte[] parameter, 
    		Object instance,
			String method_name,
			Object object) {
		return call_usb_storage_register_async(channel_hash, parameter, instance, method_name, object, defaultTimeout);
	}
	
	public final long call_usb_storage_register_async(String channel_hash,  
    		byte[] parameter, 
    		Object instance,
			String method_name) {
		// Passes null for object in addition to the default timeout.
		return call_usb_storage_register_async(channel_hash, parameter, instance, method_name, null, defaultTimeout);
	}
	
	public native long call_usb_storage_register(String channel_hash, 
			byte[] parameter, 
			java.io.ByteArrayOutputStream result,
			int timeout);
	
	public long call_usb_storage_register(String channel_hash, 
			byte[] parameter, 
			java.io.ByteArrayOutputStream result) {
		// Blocking form with the default timeout; the result stream is handed straight to the
		// native call.
		return call_usb_storage_register(channel_hash, parameter, result, defaultTimeout);
	}

    public native long call_set_usb_storage_white_pid_async(String channel_hash,  
    		byte[] parameter, 
    		Object instance,
			String method_name,
			Object object,
			int timeout);
	
	public final long call_set_usb_storage_white_pid_async(String channel_hash,  
    		byte[] parameter, 
    		Object instance,
			String method_name,
			Object object) {
		return call_set_usb_storage_white_pid_async(channel_hash, parameter, instance, method_name, object, defaultTimeout);
	}
	
	public final long call_set_usb_storage_white_pid_async(String channel_hash,  
    		byte[] parameter, 
    		Object instance,
			String method_name) {
		return call_set_usb_storage_white_pid_async(channel_hash, parameter, instance, method_name, null, defaultTimeout);
	}
    
	public native long call_set_usb_storage_white_pid(String channel_hash,  
			byte[] parameter, 
			java.io.ByteArrayOutputStream result,
			int timeout);
	
	public long call_set_usb_storage_white_pid(String channel_hash,  
			byte[] parameter, 
			java.io.ByteArrayOutputStream result) {
		// Same default-timeout forwarding as the registration call above.
		return call_set_usb_storage_white_pid(channel_hash, parameter, result, defaultTimeout);
	}
	
    public native long call_get_usb_info_async(String channel_hash,  
    		byte[] parameter, 
    		Object instance,
			String method_name,
			Object object,
			int timeout);
	
	public final long call_get_usb_info_async(String channel_hash,  
    		byte[] parameter, 
    		Object instance,
			String method_name,
			Object object) {
		return call_get_usb_info_async(channel_hash, parameter, instance, method_name, object, defaultTimeout);
	}
	
	public final long call_get_usb_info_async(String channel_hash,  
    		byte[] parameter, 
    		Object instance,
			String method_name) {
		return call_get_usb_info_async(channel_hash, parameter, instance, method_name, null, defaultTimeout);
	}
    
	public native long call_get_usb_info(String channel_hash,  
			byte[] parameter, 
			java.io.ByteArrayOutputStream response,
			int timeout);
	
	public long call_get_usb_info(String channel_hash,  
			byte[] parameter, 
			java.io.ByteArrayOutputStream response) {
		// Blocking USB info query with the default timeout; response is passed through unchanged.
		return call_get_usb_info(channel_hash, parameter, response, defaultTimeout);
	}
}
