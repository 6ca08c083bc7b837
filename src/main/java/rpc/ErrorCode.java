/*
 * Classifies and describes long status codes, entirely through native methods.
 */
package rpc;

public class ErrorCode {
	public static native boolean isSuccess(long code);

	public static native boolean isFail(long code);

	public static native String desc(long code);

}
