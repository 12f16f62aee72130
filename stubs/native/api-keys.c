/*
 * Stand-in for the app's native library "api-keys", which is not part of the source. The real one
 * hands the app its service keys; this one holds no key and answers an empty string, so that the
 * screens that load it (DashboardNewActivity, DashboardScreen, ChooseLocationScreen) can open.
 * The build compiles it with gcc for this machine's own architecture (build/android-res.sh).
 */
#include <jni.h>

static jstring no_key(JNIEnv *env) {
    return (*env)->NewStringUTF(env, "");
}

JNIEXPORT jstring JNICALL
Java_in_lorvitor_app_activity_DashboardNewActivity_getAPIKey(JNIEnv *env, jobject self) {
    return no_key(env);
}

JNIEXPORT jstring JNICALL
Java_in_lorvitor_app_activity_ChooseLocationScreen_getMapsAPIKey(JNIEnv *env, jobject self) {
    return no_key(env);
}
