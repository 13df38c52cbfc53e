/*
 * Stand-in for the HBA library JHBAAPI and its Fibre Channel adapters: two simulated adapters,
 * stub-hba0 and stub-hba1, of two ports each.
 */
#include <jni.h>
#include <string.h>

#define HBA(type, name) JNIEXPORT type JNICALL Java_mod_sys_perf_hba_JHBAAPIWrapper_HBA_1##name
#define STRING(text) (*env)->NewStringUTF(env, text)
#define FIELD(name, sig) (*env)->GetFieldID(env, (*env)->GetObjectClass(env, self), name, sig)
#define SET_INT(name, value) (*env)->SetIntField(env, self, FIELD(name, "I"), value)
#define SET_LONG(name, value) (*env)->SetLongField(env, self, FIELD(name, "J"), value)
#define SET_STRING(name, value) (*env)->SetObjectField(env, self, FIELD(name, "Ljava/lang/String;"), STRING(value))

/* 0, or the status for a bad handle (3) or port index (6) */
static jint check(jint h, jlong port) {
	return h < 1 || h > 2 ? 3 : port < 0 || port > 1 ? 6 : 0;
}

/* Calls the reset callback, then the add callback once for each port. */
static jint callbacks(JNIEnv *env, jobject self, jint h, const char *reset, const char *name, const char *sig) {
	jclass c = (*env)->GetObjectClass(env, self);
	jmethodID add = (*env)->GetMethodID(env, c, name, sig);
	jlong p;
	char dev[] = "/dev/sda";
	if (check(h, 0))
		return 3;
	(*env)->CallVoidMethod(env, self, (*env)->GetMethodID(env, c, reset, "()V"));
	for (p = 0; p < 2; p++) {
		jstring d, lun = STRING("0"), vendor = STRING("STUB");
		dev[7] = 'a' + 2 * h + p - 2;
		d = STRING(dev);
		if (sig[1] == 'I')
			(*env)->CallVoidMethod(env, self, add, (jint) 1, d, h << 8 | p, (jlong) 0x20000000, (jlong) h, p, lun, vendor, (jlong) 0, p);
		else
			(*env)->CallVoidMethod(env, self, add, d, h << 8 | p, (jlong) 0x20000000, (jlong) h, p, lun, vendor, p);
	}
	return 0;
}

HBA(jint, LoadLibrary)(JNIEnv *env, jobject self) { return 0; }

HBA(jint, FreeLibrary)(JNIEnv *env, jobject self) { return 0; }

HBA(jint, GetVersion)(JNIEnv *env, jobject self) { return 2; }

HBA(void, CloseAdapter)(JNIEnv *env, jobject self, jint h) { }

HBA(jint, GetNumberOfAdapters)(JNIEnv *env, jobject self) {
	SET_INT("numberOfAdapters", 2);
	return 2;
}

HBA(jint, GetAdapterName)(JNIEnv *env, jobject self, jint index) {
	if (check(index + 1, 0))
		return 6;
	SET_STRING("adapterName", index ? "stub-hba1" : "stub-hba0");
	return 0;
}

HBA(jint, OpenAdapter)(JNIEnv *env, jobject self, jstring adapterName) {
	const char *name = (*env)->GetStringUTFChars(env, adapterName, NULL);
	jint h = strcmp(name, "stub-hba0") == 0 ? 1 : strcmp(name, "stub-hba1") == 0 ? 2 : 0;
	(*env)->ReleaseStringUTFChars(env, adapterName, name);
	return h;
}

HBA(jint, GetAdapterAttributes)(JNIEnv *env, jobject self, jint h) {
	if (check(h, 0))
		return 3;
	SET_STRING("aaManufacturer", "Stub");
	SET_STRING("aaModel", h == 1 ? "STUB-FC1" : "STUB-FC2");
	SET_STRING("aaNodeWWN", h == 1 ? "20:00:00:00:00:00:00:01" : "20:00:00:00:00:00:00:02");
	SET_INT("aaNumberOfPorts", 2);
	return 0;
}

HBA(jint, GetAdapterPortAttributes)(JNIEnv *env, jobject self, jint h, jlong port) {
	char wwn[] = "21:00:00:00:00:00:00:00";
	if (check(h, port))
		return check(h, port);
	wwn[19] += h;
	wwn[22] += port;
	SET_STRING("paPortWWN", wwn);
	SET_INT("paPortType", 5);
	SET_INT("paPortState", 2);
	return 0;
}

HBA(jint, GetPortStatistics)(JNIEnv *env, jobject self, jint h, jlong port) {
	if (check(h, port))
		return check(h, port);
	SET_LONG("psTxFrames", 1000 * h + 10 * port + 1);
	SET_LONG("psRxFrames", 2000 * h + 10 * port + 2);
	return 0;
}

HBA(jint, GetFcpTargetMapping)(JNIEnv *env, jobject self, jint h) {
	return callbacks(env, self, h, "callbackResetMappings", "callbackAddMapping", "(Ljava/lang/String;JJJJLjava/lang/String;Ljava/lang/String;J)V");
}

HBA(jint, GetFcpPersistentBinding)(JNIEnv *env, jobject self, jint h) {
	return callbacks(env, self, h, "callbackResetBindings", "callbackAddBinding", "(ILjava/lang/String;JJJJLjava/lang/String;Ljava/lang/String;JJ)V");
}
