/*
 * Stand-in for the agent RPC centre -- NOT the real RPC library. It implements every native
 * method of the rpc.* classes so the program can run without the centre: each call prints one
 * line to stdout and answers success. Replies, login callbacks and agent events are driven by
 * files in the stand-in's folder ($RPC_STUB_DIR, default "rpc-stub" under the working
 * directory). See README.md beside this file.
 */
#include <jni.h>
#include <errno.h>
#include <pthread.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <unistd.h>

#define TAG "[rpc-stub]"
#define POLL_MS 500
#define LOGIN_DELAY_MS 200

static const char *stub_dir(void)
{
	const char *d = getenv("RPC_STUB_DIR");
	return (d && *d) ? d : "rpc-stub";
}

/* Reads a whole file; NULL when it cannot be opened. The buffer gets a trailing NUL. */
static char *read_file(const char *path, size_t *len)
{
	FILE *f = fopen(path, "rb");
	char *buf = NULL;
	size_t cap = 0, n = 0, r;
	if (!f)
		return NULL;
	do {
		if (cap - n < 65536) {
			cap = cap ? cap * 2 : 65536;
			buf = realloc(buf, cap + 1);
		}
		r = fread(buf + n, 1, cap - n, f);
		n += r;
	} while (r > 0);
	fclose(f);
	buf[n] = 0;
	*len = n;
	return buf;
}

/* Reply file <Class>.<method> in the stand-in's folder; NULL when absent. */
static char *read_reply(const char *cls, const char *method, size_t *len)
{
	char path[4096];
	snprintf(path, sizeof path, "%s/%s.%s", stub_dir(), cls, method);
	return read_file(path, len);
}

/* JNI short names escape '_' as "_1"; the rpc method names use no other escapes. */
static void demangle(const char *jname, char *out, size_t size)
{
	size_t i = 0;
	while (*jname && i + 1 < size) {
		if (jname[0] == '_' && jname[1] == '1') {
			out[i++] = '_';
			jname += 2;
		} else {
			out[i++] = *jname++;
		}
	}
	out[i] = 0;
}

static long str_len(JNIEnv *env, jstring s)
{
	return s ? (long)(*env)->GetStringUTFLength(env, s) : 0;
}

static long arr_len(JNIEnv *env, jbyteArray a)
{
	return a ? (long)(*env)->GetArrayLength(env, a) : 0;
}

static void log_call(JNIEnv *env, const char *cls, const char *method, jstring channel, long payload)
{
	const char *ch = channel ? (*env)->GetStringUTFChars(env, channel, NULL) : NULL;
	printf(TAG " %s.%s channel=%s payload=%ld\n", cls, method, ch ? ch : "-", payload);
	fflush(stdout);
	if (ch)
		(*env)->ReleaseStringUTFChars(env, channel, ch);
}

/* new String(bytes, UTF-8): unlike NewStringUTF it takes any UTF-8 text. */
static jstring new_string(JNIEnv *env, const char *s, size_t n)
{
	jclass cls = (*env)->FindClass(env, "java/lang/String");
	jmethodID init = (*env)->GetMethodID(env, cls, "<init>", "([BLjava/lang/String;)V");
	jbyteArray bytes = (*env)->NewByteArray(env, (jsize)n);
	jstring charset = (*env)->NewStringUTF(env, "UTF-8");
	jstring str;
	(*env)->SetByteArrayRegion(env, bytes, 0, (jsize)n, (const jbyte *)s);
	str = (jstring)(*env)->NewObject(env, cls, init, bytes, charset);
	(*env)->DeleteLocalRef(env, bytes);
	(*env)->DeleteLocalRef(env, charset);
	(*env)->DeleteLocalRef(env, cls);
	return str;
}

/* Blocking call: (channel, byte[] in, ByteArrayOutputStream out, timeout). */
static jlong stub_sync(JNIEnv *env, const char *cls, const char *jname, jstring channel,
		jbyteArray in, jobject out)
{
	char method[256];
	size_t len;
	char *reply;
	demangle(jname, method, sizeof method);
	log_call(env, cls, method, channel, arr_len(env, in));
	if (!out || !(reply = read_reply(cls, method, &len)))
		return 0;
	if (len > 0) {
		jclass oc = (*env)->GetObjectClass(env, out);
		jmethodID write = (*env)->GetMethodID(env, oc, "write", "([BII)V");
		jbyteArray bytes = (*env)->NewByteArray(env, (jsize)len);
		(*env)->SetByteArrayRegion(env, bytes, 0, (jsize)len, (const jbyte *)reply);
		(*env)->CallVoidMethod(env, out, write, bytes, 0, (jint)len);
		(*env)->DeleteLocalRef(env, bytes);
		(*env)->DeleteLocalRef(env, oc);
	}
	free(reply);
	return 0;
}

/* Async call: (channel, byte[] in, owner, call_back, ctx, timeout). Answers 0, calls nothing back. */
static jlong stub_async(JNIEnv *env, const char *cls, const char *jname, jstring channel,
		jbyteArray in, jstring call_back)
{
	char method[256];
	demangle(jname, method, sizeof method);
	log_call(env, cls, method, channel, arr_len(env, in) + str_len(env, call_back));
	return 0;
}

/* ---- login: callback on a native thread, then the events file ---- */

struct login {
	JavaVM *vm;
	jobject owner;		/* global ref */
	jobject ctx;		/* global ref or NULL */
	char channel[64];
	int generation;
};

static pthread_mutex_t login_mutex = PTHREAD_MUTEX_INITIALIZER;
static int login_generation;	/* a newer login takes over the events file */
static int done_counter;

static int current_generation(void)
{
	int g;
	pthread_mutex_lock(&login_mutex);
	g = login_generation;
	pthread_mutex_unlock(&login_mutex);
	return g;
}

static int check_exception(JNIEnv *env, const char *what)
{
	if (!(*env)->ExceptionCheck(env))
		return 0;
	printf(TAG " %s threw:\n", what);
	fflush(stdout);
	(*env)->ExceptionDescribe(env);
	(*env)->ExceptionClear(env);
	return 1;
}

static jmethodID owner_method(JNIEnv *env, jobject owner, const char *name, const char *sig)
{
	jclass oc = (*env)->GetObjectClass(env, owner);
	jmethodID m = (*env)->GetMethodID(env, oc, name, sig);
	(*env)->DeleteLocalRef(env, oc);
	check_exception(env, name);
	return m;
}

static void machine_status(JNIEnv *env, struct login *l, char *args, jboolean online)
{
	char *ip = strchr(args, ' ');
	jmethodID m;
	if (ip)
		*ip++ = 0;
	else
		ip = "";
	printf(TAG " cb_machine_status %s %s %s\n", args, ip, online ? "online" : "offline");
	fflush(stdout);
	m = owner_method(env, l->owner, "cb_machine_status",
			"(Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;ZLjava/lang/Object;)V");
	if (!m)
		return;
	(*env)->CallVoidMethod(env, l->owner, m, new_string(env, args, strlen(args)),
			new_string(env, ip, strlen(ip)), (*env)->NewStringUTF(env, l->channel), online, NULL);
	check_exception(env, "cb_machine_status");
}

static void post_data(JNIEnv *env, struct login *l, char *args)
{
	char *api, *data;
	jmethodID m;
	jstring answer;
	if ((api = strchr(args, ' ')))
		*api++ = 0;
	else
		api = "";
	if ((data = strchr(api, ' ')))
		*data++ = 0;
	else
		data = "";
	m = owner_method(env, l->owner, "cb_post_data",
			"(Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/Object;)Ljava/lang/String;");
	if (!m)
		return;
	answer = (jstring)(*env)->CallObjectMethod(env, l->owner, m, new_string(env, args, strlen(args)),
			new_string(env, api, strlen(api)), new_string(env, data, strlen(data)), NULL);
	if (check_exception(env, "cb_post_data")) {
		printf(TAG " cb_post_data %s -> (exception)\n", api);
	} else if (!answer) {
		printf(TAG " cb_post_data %s -> null\n", api);
	} else {
		const char *a = (*env)->GetStringUTFChars(env, answer, NULL);
		printf(TAG " cb_post_data %s -> %s\n", api, a);
		(*env)->ReleaseStringUTFChars(env, answer, a);
	}
	fflush(stdout);
}

/* Takes the events file if present (renamed to events.<n>.done) and delivers each line. */
static void poll_events(JNIEnv *env, struct login *l)
{
	char path[4096], done[4096];
	char *buf, *line, *next;
	size_t len;
	snprintf(path, sizeof path, "%s/events", stub_dir());
	if (access(path, F_OK) != 0)
		return;
	do
		snprintf(done, sizeof done, "%s/events.%d.done", stub_dir(), ++done_counter);
	while (access(done, F_OK) == 0);
	if (rename(path, done) != 0) {
		if (errno == ENOENT)	/* taken meanwhile by a thread of an older login */
			return;
		printf(TAG " cannot take %s: %s\n", path, strerror(errno));
		fflush(stdout);
		return;
	}
	if (!(buf = read_file(done, &len)))
		return;
	for (line = buf; line && *line; line = next) {
		char *args;
		size_t n;
		if ((next = strchr(line, '\n')))
			*next++ = 0;
		n = strlen(line);
		if (n > 0 && line[n - 1] == '\r')
			line[--n] = 0;
		if (n == 0)
			continue;
		if ((args = strchr(line, ' ')))
			*args++ = 0;
		else
			args = "";
		if ((*env)->PushLocalFrame(env, 16) != 0) {
			check_exception(env, "PushLocalFrame");
			break;
		}
		if (strcmp(line, "online") == 0)
			machine_status(env, l, args, JNI_TRUE);
		else if (strcmp(line, "offline") == 0)
			machine_status(env, l, args, JNI_FALSE);
		else if (strcmp(line, "post") == 0)
			post_data(env, l, args);
		else {
			printf(TAG " events: unknown line kind '%s'\n", line);
			fflush(stdout);
		}
		(*env)->PopLocalFrame(env, NULL);
	}
	free(buf);
}

static void *login_thread(void *arg)
{
	struct login *l = arg;
	JavaVM *vm = l->vm;
	JNIEnv *env;
	JavaVMAttachArgs attach = { JNI_VERSION_1_8, "rpc-stub-login", NULL };
	jmethodID m;
	usleep(LOGIN_DELAY_MS * 1000);
	if ((*vm)->AttachCurrentThreadAsDaemon(vm, (void **)&env, &attach) != JNI_OK) {
		printf(TAG " cannot attach the login thread\n");
		fflush(stdout);
		return NULL;
	}
	printf(TAG " cb_login_success channel=%s\n", l->channel);
	fflush(stdout);
	m = owner_method(env, l->owner, "cb_login_success", "(Ljava/lang/String;Ljava/lang/Object;)V");
	if (m) {
		jstring ch = (*env)->NewStringUTF(env, l->channel);
		(*env)->CallVoidMethod(env, l->owner, m, ch, l->ctx);
		check_exception(env, "cb_login_success");
		(*env)->DeleteLocalRef(env, ch);
	}
	while (l->generation == current_generation()) {
		poll_events(env, l);
		usleep(POLL_MS * 1000);
	}
	(*env)->DeleteGlobalRef(env, l->owner);
	if (l->ctx)
		(*env)->DeleteGlobalRef(env, l->ctx);
	free(l);
	(*vm)->DetachCurrentThread(vm);
	return NULL;
}

static jlong stub_login(JNIEnv *env, const char *cls, const char *method, jstring channel,
		long payload, jobject owner, jobject ctx)
{
	struct login *l;
	pthread_t t;
	log_call(env, cls, method, channel, payload);
	if (!owner)
		return 0;
	l = calloc(1, sizeof *l);
	(*env)->GetJavaVM(env, &l->vm);
	l->owner = (*env)->NewGlobalRef(env, owner);
	l->ctx = ctx ? (*env)->NewGlobalRef(env, ctx) : NULL;
	pthread_mutex_lock(&login_mutex);
	l->generation = ++login_generation;
	pthread_mutex_unlock(&login_mutex);
	snprintf(l->channel, sizeof l->channel, "stub-channel-%d", l->generation);
	if (pthread_create(&t, NULL, login_thread, l) == 0)
		pthread_detach(t);
	return 0;
}

/* ---- rpc.ErrorCode ---- */

JNIEXPORT jboolean JNICALL Java_rpc_ErrorCode_isSuccess(JNIEnv *env, jclass cls, jlong code)
{
	log_call(env, "ErrorCode", "isSuccess", NULL, 0);
	return code == 0 ? JNI_TRUE : JNI_FALSE;
}

JNIEXPORT jboolean JNICALL Java_rpc_ErrorCode_isFail(JNIEnv *env, jclass cls, jlong code)
{
	log_call(env, "ErrorCode", "isFail", NULL, 0);
	return code != 0 ? JNI_TRUE : JNI_FALSE;
}

JNIEXPORT jstring JNICALL Java_rpc_ErrorCode_desc(JNIEnv *env, jclass cls, jlong code)
{
	char text[64];
	log_call(env, "ErrorCode", "desc", NULL, 0);
	if (code == 0)
		return (*env)->NewStringUTF(env, "success");
	snprintf(text, sizeof text, "error %lld", (long long)code);
	return (*env)->NewStringUTF(env, text);
}

/* ---- rpc.LoginCenter, rpc.LoginSingle ---- */

JNIEXPORT jlong JNICALL Java_rpc_LoginCenter_login_1center_1async(JNIEnv *env, jobject self,
		jstring channel, jobject owner, jstring pc_identity, jstring push_token, jstring os_version,
		jstring app_ver, jobject ctx)
{
	return stub_login(env, "LoginCenter", "login_center_async", channel,
			str_len(env, pc_identity) + str_len(env, push_token) + str_len(env, os_version)
			+ str_len(env, app_ver), owner, ctx);
}

JNIEXPORT jlong JNICALL Java_rpc_LoginCenter_login_1center2_1async(JNIEnv *env, jobject self,
		jstring channel, jobject owner, jstring pc_identity, jstring push_token, jstring os_version,
		jstring app_ver, jstring register_ud, jobject ctx)
{
	return stub_login(env, "LoginCenter", "login_center2_async", channel,
			str_len(env, pc_identity) + str_len(env, push_token) + str_len(env, os_version)
			+ str_len(env, app_ver) + str_len(env, register_ud), owner, ctx);
}

JNIEXPORT jlong JNICALL Java_rpc_LoginSingle_login_1async(JNIEnv *env, jobject self,
		jstring channel, jobject instance, jstring method_name, jstring method_params,
		jstring description, jobject param)
{
	return stub_login(env, "LoginSingle", "login_async", channel,
			str_len(env, method_name) + str_len(env, method_params) + str_len(env, description),
			instance, param);
}

JNIEXPORT jstring JNICALL Java_rpc_LoginSingle_login(JNIEnv *env, jobject self, jstring params)
{
	size_t len;
	char *reply;
	jstring s;
	log_call(env, "LoginSingle", "login", NULL, str_len(env, params));
	if (!(reply = read_reply("LoginSingle", "login", &len)))
		return (*env)->NewStringUTF(env, "");
	s = new_string(env, reply, len);
	free(reply);
	return s;
}

/* ---- the blocking and async calls of the other rpc classes ---- */

#define RPC_SYNC(cls, jname) \
	JNIEXPORT jlong JNICALL Java_rpc_##cls##_##jname(JNIEnv *env, jobject self, jstring channel, \
			jbyteArray in, jobject out, jint timeout) \
	{ return stub_sync(env, #cls, #jname, channel, in, out); }

#define RPC_ASYNC(cls, jname) \
	JNIEXPORT jlong JNICALL Java_rpc_##cls##_##jname(JNIEnv *env, jobject self, jstring channel, \
			jbyteArray in, jobject owner, jstring call_back, jobject ctx, jint timeout) \
	{ return stub_async(env, #cls, #jname, channel, in, call_back); }

RPC_ASYNC(AuditSystemInfo, call_1get_1new_1info_1async)
RPC_SYNC(AuditSystemInfo, call_1get_1new_1info)
RPC_ASYNC(AuditSystemInfo, call_1inderdic_1process_1async)
RPC_SYNC(AuditSystemInfo, call_1inderdic_1process)
RPC_ASYNC(AuditSystemInfo, call_1inderdic_1port_1async)
RPC_SYNC(AuditSystemInfo, call_1inderdic_1port)
RPC_ASYNC(AuditSystemInfo, call_1operate_1use_1async)
RPC_SYNC(AuditSystemInfo, call_1operate_1use)

RPC_ASYNC(Censor, call_1start_1scan_1async)
RPC_SYNC(Censor, call_1start_1scan)
RPC_ASYNC(Censor, call_1stop_1scan_1async)
RPC_SYNC(Censor, call_1stop_1scan)
RPC_ASYNC(Censor, call_1clear_1config_1async)
RPC_SYNC(Censor, call_1clear_1config)

RPC_ASYNC(Config, call_1update_1config_1async)
RPC_SYNC(Config, call_1update_1config)
RPC_ASYNC(Config, call_1update_1config_1local_1async)
RPC_SYNC(Config, call_1update_1config_1local)
RPC_ASYNC(Config, call_1query_1temporary_1locked_1ip_1async)
RPC_SYNC(Config, call_1query_1temporary_1locked_1ip)
RPC_ASYNC(Config, call_1delete_1temporary_1locked_1ip_1async)
RPC_SYNC(Config, call_1delete_1temporary_1locked_1ip)
RPC_ASYNC(Config, call_1add_1temporary_1locked_1ip_1async)
RPC_SYNC(Config, call_1add_1temporary_1locked_1ip)
RPC_ASYNC(Config, call_1get_1net_1zone_1rule_1list_1async)
RPC_SYNC(Config, call_1get_1net_1zone_1rule_1list)
RPC_ASYNC(Config, call_1set_1net_1zone_1rule_1id_1async)
RPC_SYNC(Config, call_1set_1net_1zone_1rule_1id)
RPC_ASYNC(Config, call_1get_1net_1zone_1rule_1id_1async)
RPC_SYNC(Config, call_1get_1net_1zone_1rule_1id)
RPC_ASYNC(Config, call_1set_1honeypot_1async)
RPC_SYNC(Config, call_1set_1honeypot)
RPC_ASYNC(Config, call_1host_1register_1reset_1async)
RPC_SYNC(Config, call_1host_1register_1reset)

RPC_ASYNC(FileResource, call_1get_1sub_1item_1async)
RPC_SYNC(FileResource, call_1get_1sub_1item)
RPC_ASYNC(FileResource, call_1create_1item_1async)
RPC_SYNC(FileResource, call_1create_1item)
RPC_ASYNC(FileResource, call_1delete_1item_1async)
RPC_SYNC(FileResource, call_1delete_1item)
RPC_ASYNC(FileResource, call_1rename_1item_1async)
RPC_SYNC(FileResource, call_1rename_1item)
RPC_ASYNC(FileResource, call_1get_1item_1size_1async)
RPC_SYNC(FileResource, call_1get_1item_1size)
RPC_ASYNC(FileResource, call_1upload_1file_1async)
RPC_SYNC(FileResource, call_1upload_1file)
RPC_ASYNC(FileResource, call_1download_1file_1async)
RPC_SYNC(FileResource, call_1download_1file)
RPC_ASYNC(FileResource, call_1download_17zfile_1async)
RPC_SYNC(FileResource, call_1download_17zfile)
RPC_ASYNC(FileResource, call_1download_1file2_1async)
RPC_SYNC(FileResource, call_1download_1file2)

RPC_ASYNC(FileSearch, call_1file_1search_1async)
RPC_SYNC(FileSearch, call_1file_1search)
RPC_ASYNC(FileSearch, call_1delete_1file_1async)
RPC_SYNC(FileSearch, call_1delete_1file)
RPC_ASYNC(FileSearch, call_1get_1residue_1file_1async)
RPC_SYNC(FileSearch, call_1get_1residue_1file)
RPC_ASYNC(FileSearch, call_1delete_1recycled_1file_1async)
RPC_SYNC(FileSearch, call_1delete_1recycled_1file)
RPC_ASYNC(FileSearch, call_1get_1recycled_1and_1search_1file_1async)
RPC_SYNC(FileSearch, call_1get_1recycled_1and_1search_1file)
RPC_ASYNC(FileSearch, call_1delete_1all_1recycled_1file_1async)
RPC_SYNC(FileSearch, call_1delete_1all_1recycled_1file)

RPC_ASYNC(LoginFilter, call_1get_1account_1list_1async)
RPC_SYNC(LoginFilter, call_1get_1account_1list)
RPC_ASYNC(LoginFilter, call_1weak_1password_1detection_1async)
RPC_SYNC(LoginFilter, call_1weak_1password_1detection)

RPC_ASYNC(Nfw, call_1get_1rule_1list_1async)
RPC_SYNC(Nfw, call_1get_1rule_1list)
RPC_ASYNC(Nfw, call_1delete_1rule_1async)
RPC_SYNC(Nfw, call_1delete_1rule)

RPC_ASYNC(Peripherals, call_1usb_1storage_1register_1async)
RPC_SYNC(Peripherals, call_1usb_1storage_1register)
RPC_ASYNC(Peripherals, call_1set_1usb_1storage_1white_1pid_1async)
RPC_SYNC(Peripherals, call_1set_1usb_1storage_1white_1pid)
RPC_ASYNC(Peripherals, call_1get_1usb_1info_1async)
RPC_SYNC(Peripherals, call_1get_1usb_1info)

RPC_SYNC(Performance, call_1get_1current_1performance)

RPC_SYNC(SlbTool, call_1is_1agents_1online2)

RPC_ASYNC(Sysmon, call_1risk_1assess_1async)
RPC_SYNC(Sysmon, call_1risk_1assess)
RPC_ASYNC(Sysmon, call_1hisec_1add_1rule_1async)
RPC_SYNC(Sysmon, call_1hisec_1add_1rule)
RPC_ASYNC(Sysmon, call_1hisec_1delete_1rule_1async)
RPC_SYNC(Sysmon, call_1hisec_1delete_1rule)
RPC_ASYNC(Sysmon, call_1query_1process_1command_1line_1async)
RPC_SYNC(Sysmon, call_1query_1process_1command_1line)
RPC_ASYNC(Sysmon, call_1query_1process_1module_1async)
RPC_SYNC(Sysmon, call_1query_1process_1module)

RPC_ASYNC(Vulfix, call_1repair_1vul_1async)
RPC_SYNC(Vulfix, call_1repair_1vul)
RPC_ASYNC(Vulfix, call_1get_1repair_1status_1async)
RPC_SYNC(Vulfix, call_1get_1repair_1status)
RPC_ASYNC(Vulfix, call_1ignore_1vuls_1async)
RPC_SYNC(Vulfix, call_1ignore_1vuls)
RPC_ASYNC(Vulfix, call_1get_1ignore_1vuls_1async)
RPC_SYNC(Vulfix, call_1get_1ignore_1vuls)
RPC_ASYNC(Vulfix, call_1get_1installed_1vuls_1async)
RPC_SYNC(Vulfix, call_1get_1installed_1vuls)
RPC_ASYNC(Vulfix, call_1get_1vuls_1async)
RPC_SYNC(Vulfix, call_1get_1vuls)
RPC_ASYNC(Vulfix, call_1scan_1vul_1async)
RPC_SYNC(Vulfix, call_1scan_1vul)
RPC_ASYNC(Vulfix, call_1repair_1vuls_1async)
RPC_SYNC(Vulfix, call_1repair_1vuls)
RPC_ASYNC(Vulfix, call_1stop_1repair_1async)
RPC_SYNC(Vulfix, call_1stop_1repair)
RPC_ASYNC(Vulfix, call_1get_1repair_1status_1ex_1async)
RPC_SYNC(Vulfix, call_1get_1repair_1status_1ex)
RPC_ASYNC(Vulfix, call_1get_1last_1scan_1result_1async)
RPC_SYNC(Vulfix, call_1get_1last_1scan_1result)

RPC_ASYNC(WebScan, call_1set_1scan_1directorys_1async)
RPC_SYNC(WebScan, call_1set_1scan_1directorys)
RPC_ASYNC(WebScan, call_1get_1scan_1directorys_1async)
RPC_SYNC(WebScan, call_1get_1scan_1directorys)
RPC_ASYNC(WebScan, call_1start_1scan_1async)
RPC_SYNC(WebScan, call_1start_1scan)
RPC_ASYNC(WebScan, call_1stop_1scan_1async)
RPC_SYNC(WebScan, call_1stop_1scan)
RPC_ASYNC(WebScan, call_1get_1scanning_1info_1async)
RPC_SYNC(WebScan, call_1get_1scanning_1info)
RPC_ASYNC(WebScan, call_1get_1last_1scan_1result_1async)
RPC_SYNC(WebScan, call_1get_1last_1scan_1result)
RPC_ASYNC(WebScan, call_1read_1page_1scan_1file_1async)
RPC_SYNC(WebScan, call_1read_1page_1scan_1file)
RPC_ASYNC(WebScan, call_1read_1page_1fixd_1file_1async)
RPC_SYNC(WebScan, call_1read_1page_1fixd_1file)
RPC_ASYNC(WebScan, call_1read_1page_1ignored_1file_1async)
RPC_SYNC(WebScan, call_1read_1page_1ignored_1file)
RPC_ASYNC(WebScan, call_1fix_1items_1async)
RPC_SYNC(WebScan, call_1fix_1items)
RPC_ASYNC(WebScan, call_1fix_1all_1items_1async)
RPC_SYNC(WebScan, call_1fix_1all_1items)
RPC_ASYNC(WebScan, call_1get_1fixing_1info_1async)
RPC_SYNC(WebScan, call_1get_1fixing_1info)
RPC_ASYNC(WebScan, call_1restore_1async)
RPC_SYNC(WebScan, call_1restore)
RPC_ASYNC(WebScan, call_1restore_1all_1async)
RPC_SYNC(WebScan, call_1restore_1all)
RPC_ASYNC(WebScan, call_1del_1backup_1async)
RPC_SYNC(WebScan, call_1del_1backup)
RPC_ASYNC(WebScan, call_1del_1backup_1all_1async)
RPC_SYNC(WebScan, call_1del_1backup_1all)
RPC_ASYNC(WebScan, call_1ignore_1item_1async)
RPC_SYNC(WebScan, call_1ignore_1item)
RPC_ASYNC(WebScan, call_1delete_1scan_1cache_1async)
RPC_SYNC(WebScan, call_1delete_1scan_1cache)
RPC_ASYNC(WebScan, call_1start_1custom_1scan_1async)
RPC_SYNC(WebScan, call_1start_1custom_1scan)
RPC_ASYNC(WebScan, call_1scan_1status_1notify_1async)
RPC_SYNC(WebScan, call_1scan_1status_1notify)
RPC_ASYNC(WebScan, call_1download_1backup_1file_1async)
RPC_SYNC(WebScan, call_1download_1backup_1file)
