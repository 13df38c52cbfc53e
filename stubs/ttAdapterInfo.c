/*
 * Stand-in for the Windows library ttAdapterInfo, for runs and tests on Linux: it lists this
 * machine's non-loopback interfaces with getifaddrs. It goes into no jar.
 */
#include <jni.h>
#include <stdio.h>
#include <ifaddrs.h>
#include <net/if.h>
#include <arpa/inet.h>
#include <netpacket/packet.h>

static jint list(JNIEnv *env, jobject out, int family) {
	struct ifaddrs *all, *a;
	char text[INET6_ADDRSTRLEN];
	jmethodID add = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, out), "add", "(Ljava/lang/Object;)Z");
	if (getifaddrs(&all))
		return 1;
	for (a = all; a; a = a->ifa_next) {
		if (!a->ifa_addr || a->ifa_addr->sa_family != family || (a->ifa_flags & IFF_LOOPBACK))
			continue;
		if (family == AF_INET) {
			inet_ntop(AF_INET, &((struct sockaddr_in *) a->ifa_addr)->sin_addr, text, sizeof text);
		} else {
			unsigned char *m = ((struct sockaddr_ll *) a->ifa_addr)->sll_addr;
			snprintf(text, sizeof text, "%02X-%02X-%02X-%02X-%02X-%02X", m[0], m[1], m[2], m[3], m[4], m[5]);
		}
		(*env)->CallBooleanMethod(env, out, add, (*env)->NewStringUTF(env, text));
	}
	freeifaddrs(all);
	return 0;
}

JNIEXPORT jint JNICALL Java_com_melnoto_utils_AdapterInfoWrapper_GetWindowsIPs(JNIEnv *env, jobject self, jobject ips) {
	return list(env, ips, AF_INET);
}

JNIEXPORT jint JNICALL Java_com_melnoto_utils_AdapterInfoWrapper_GetWindowsMacs(JNIEnv *env, jobject self, jobject macs) {
	return list(env, macs, AF_PACKET);
}
