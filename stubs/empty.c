/*
 * Stand-in for the agent RPC centre (NOT the real one): this empty file is compiled into the
 * placeholder shared objects librpc.so and libprotobuf.so.13, which the program loads before
 * librpc_jni.so. All behaviour of the stand-in is in rpc_stub.c.
 */
