/*
 * Stand-in for the Windows library CIFSShares, serving this machine only, whatever host name it is
 * given: the shares are those of the Samba configuration named by CIFS_SHARES_CONF.
 */
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <strings.h>
#include <ctype.h>
#include <unistd.h>

static void add(JNIEnv *env, jobject list, const char *text) {
	jmethodID m = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, list), "add", "(Ljava/lang/Object;)Z");
	(*env)->CallBooleanMethod(env, list, m, (*env)->NewStringUTF(env, text));
}

static char *trim(char *s) {
	char *end = s + strlen(s);
	while (isspace((unsigned char) *s))
		s++;
	while (end > s && isspace((unsigned char) end[-1]))
		*--end = 0;
	return s;
}

JNIEXPORT jint JNICALL Java_mod_adm_mu_os_win_shares_CIFSSharesWrapper_GetHostName(JNIEnv *env, jobject self, jstring hostNameIn, jobject hostNameOut) {
	char name[256];
	if (gethostname(name, sizeof name))
		return 1;
	add(env, hostNameOut, name);
	return 0;
}

JNIEXPORT jint JNICALL Java_mod_adm_mu_os_win_shares_CIFSSharesWrapper_GetCIFSShares(JNIEnv *env, jobject self, jstring hostName, jobject shareList, jobject commentList) {
	const char *path = getenv("CIFS_SHARES_CONF");
	char line[1024], comment[1024] = "", *s, *end;
	int share = 0;
	FILE *f = fopen(path ? path : "/etc/samba/smb.conf", "r");
	if (!f)
		return 1;
	while (fgets(line, sizeof line, f)) {
		s = trim(line);
		if (*s == '[' && (end = strchr(s, ']'))) {
			if (share)
				add(env, commentList, comment);
			*end = 0;
			share = strcasecmp(s + 1, "global") != 0;
			if (share)
				add(env, shareList, s + 1);
			comment[0] = 0;
		} else if (share && (end = strchr(s, '='))) {
			*end = 0;
			if (!strcasecmp(trim(s), "comment"))
				strcpy(comment, trim(end + 1));
		}
	}
	if (share)
		add(env, commentList, comment);
	fclose(f);
	return 0;
}
