/*
 * Stand-in for the game engine librome, which cannot be had here: see README.md.
 * It implements the JNI entry points that the Java shell calls, renders nothing and runs no game:
 * each logs its name and arguments through android.util.Log under the tag "rome".
 */
#include <jni.h>
#include <stdarg.h>
#include <stdio.h>

static void logf_rome(JNIEnv *env, const char *fmt, ...) {
    char msg[1024];
    va_list args;
    va_start(args, fmt);
    vsnprintf(msg, sizeof msg, fmt, args);
    va_end(args);
    jclass log = (*env)->FindClass(env, "android/util/Log");
    jmethodID info = (*env)->GetStaticMethodID(env, log, "i", "(Ljava/lang/String;Ljava/lang/String;)I");
    (*env)->CallStaticIntMethod(env, log, info, (*env)->NewStringUTF(env, "rome"), (*env)->NewStringUTF(env, msg));
}

/* Logs name(text) for one string argument. */
static void log_string(JNIEnv *env, const char *name, jstring text) {
    const char *chars = (*env)->GetStringUTFChars(env, text, NULL);
    logf_rome(env, "%s(%s)", name, chars);
    (*env)->ReleaseStringUTFChars(env, text, chars);
}

#define LIB(name) JNICALL Java_com_lanmerix_rome_aligames_ecNativeLib_##name
#define RENDERER(name) JNICALL Java_com_lanmerix_rome_aligames_ecRenderer_##name

JNIEXPORT void LIB(nativeSetPaths)(JNIEnv *env, jclass cls, jobject context, jobject assets, jstring path, jstring region) {
    const char *p = (*env)->GetStringUTFChars(env, path, NULL);
    const char *r = (*env)->GetStringUTFChars(env, region, NULL);
    logf_rome(env, "nativeSetPaths(%s, %s)", p, r);
    (*env)->ReleaseStringUTFChars(env, path, p);
    (*env)->ReleaseStringUTFChars(env, region, r);
}

JNIEXPORT void LIB(nativePause)(JNIEnv *env, jclass cls) { logf_rome(env, "nativePause()"); }

JNIEXPORT void LIB(nativeResume)(JNIEnv *env, jclass cls) { logf_rome(env, "nativeResume()"); }

JNIEXPORT void LIB(nativeMouseScrollWheel)(JNIEnv *env, jclass cls, jfloat delta) {
    logf_rome(env, "nativeMouseScrollWheel(%.1f)", delta);
}

JNIEXPORT void LIB(nativeDeviceBackKey)(JNIEnv *env, jclass cls) { logf_rome(env, "nativeDeviceBackKey()"); }

JNIEXPORT void LIB(nativeLoginResult)(JNIEnv *env, jclass cls, jboolean result, jstring user, jstring session, jstring folder) {
    const char *u = (*env)->GetStringUTFChars(env, user, NULL);
    const char *s = (*env)->GetStringUTFChars(env, session, NULL);
    const char *f = (*env)->GetStringUTFChars(env, folder, NULL);
    logf_rome(env, "nativeLoginResult(%s, %s, %s, %s)", result ? "true" : "false", u, s, f);
    (*env)->ReleaseStringUTFChars(env, user, u);
    (*env)->ReleaseStringUTFChars(env, session, s);
    (*env)->ReleaseStringUTFChars(env, folder, f);
}

JNIEXPORT void LIB(nativePurchaseSuccess)(JNIEnv *env, jclass cls, jint result, jstring order) {
    const char *o = (*env)->GetStringUTFChars(env, order, NULL);
    logf_rome(env, "nativePurchaseSuccess(%d, %s)", result, o);
    (*env)->ReleaseStringUTFChars(env, order, o);
}

JNIEXPORT void LIB(nativeEditBoxChanged)(JNIEnv *env, jclass cls, jstring text) {
    log_string(env, "nativeEditBoxChanged", text);
}

JNIEXPORT void LIB(nativeShowMessageBox)(JNIEnv *env, jclass cls, jstring first, jstring second) {
    const char *a = (*env)->GetStringUTFChars(env, first, NULL);
    const char *b = (*env)->GetStringUTFChars(env, second, NULL);
    logf_rome(env, "nativeShowMessageBox(%s, %s)", a, b);
    (*env)->ReleaseStringUTFChars(env, first, a);
    (*env)->ReleaseStringUTFChars(env, second, b);
}

/* Returns the id itself: the stand-in has no localised texts. */
JNIEXPORT jstring LIB(nativeGetLocalText)(JNIEnv *env, jclass cls, jstring id) {
    log_string(env, "nativeGetLocalText", id);
    return id;
}

JNIEXPORT void RENDERER(nativeInit)(JNIEnv *env, jclass cls, jint width, jint height, jboolean lowMemory, jboolean cutout) {
    logf_rome(env, "nativeInit(%d, %d, %s, %s)", width, height, lowMemory ? "true" : "false", cutout ? "true" : "false");
}

JNIEXPORT void RENDERER(nativeResize)(JNIEnv *env, jclass cls, jint width, jint height) {
    logf_rome(env, "nativeResize(%d, %d)", width, height);
}

JNIEXPORT void RENDERER(nativeRender)(JNIEnv *env, jclass cls) { logf_rome(env, "nativeRender()"); }

JNIEXPORT void RENDERER(nativeTouch)(JNIEnv *env, jclass cls, jint action, jfloat x, jfloat y, jint num) {
    logf_rome(env, "nativeTouch(%d, %.1f, %.1f, %d)", action, x, y, num);
}

JNIEXPORT void JNICALL Java_com_lanmerix_lib_ecNative_onEnterBackground(JNIEnv *env, jobject self) {
    logf_rome(env, "onEnterBackground()");
}

JNIEXPORT void JNICALL Java_com_lanmerix_lib_ecNative_onEnterForeground(JNIEnv *env, jobject self) {
    logf_rome(env, "onEnterForeground()");
}
