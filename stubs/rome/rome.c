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

/* Copies a Java string into buffer as UTF-8 and returns buffer. */
static const char *utf(JNIEnv *env, jstring text, char buffer[256]) {
    const char *chars = (*env)->GetStringUTFChars(env, text, NULL);
    snprintf(buffer, 256, "%s", chars);
    (*env)->ReleaseStringUTFChars(env, text, chars);
    return buffer;
}

#define LIB(name) JNICALL Java_com_lanmerix_rome_aligames_ecNativeLib_##name
#define RENDERER(name) JNICALL Java_com_lanmerix_rome_aligames_ecRenderer_##name
#define BOOL(value) ((value) ? "true" : "false")

JNIEXPORT void LIB(nativeSetPaths)(JNIEnv *env, jclass cls, jobject context, jobject assets, jstring path, jstring region) {
    char a[256], b[256];
    logf_rome(env, "nativeSetPaths(%s, %s)", utf(env, path, a), utf(env, region, b));
}

JNIEXPORT void LIB(nativePause)(JNIEnv *env, jclass cls) { logf_rome(env, "nativePause()"); }

JNIEXPORT void LIB(nativeResume)(JNIEnv *env, jclass cls) { logf_rome(env, "nativeResume()"); }

JNIEXPORT void LIB(nativeMouseScrollWheel)(JNIEnv *env, jclass cls, jfloat delta) {
    logf_rome(env, "nativeMouseScrollWheel(%.1f)", delta);
}

JNIEXPORT void LIB(nativeDeviceBackKey)(JNIEnv *env, jclass cls) { logf_rome(env, "nativeDeviceBackKey()"); }

JNIEXPORT void LIB(nativeLoginResult)(JNIEnv *env, jclass cls, jboolean result, jstring user, jstring session, jstring folder) {
    char a[256], b[256], c[256];
    logf_rome(env, "nativeLoginResult(%s, %s, %s, %s)", BOOL(result), utf(env, user, a), utf(env, session, b), utf(env, folder, c));
}

JNIEXPORT void LIB(nativePurchaseSuccess)(JNIEnv *env, jclass cls, jint result, jstring order) {
    char a[256];
    logf_rome(env, "nativePurchaseSuccess(%d, %s)", result, utf(env, order, a));
}

JNIEXPORT void LIB(nativeEditBoxChanged)(JNIEnv *env, jclass cls, jstring text) {
    char a[256];
    logf_rome(env, "nativeEditBoxChanged(%s)", utf(env, text, a));
}

JNIEXPORT void LIB(nativeShowMessageBox)(JNIEnv *env, jclass cls, jstring first, jstring second) {
    char a[256], b[256];
    logf_rome(env, "nativeShowMessageBox(%s, %s)", utf(env, first, a), utf(env, second, b));
}

/* Returns the id itself: the stand-in has no localised texts. */
JNIEXPORT jstring LIB(nativeGetLocalText)(JNIEnv *env, jclass cls, jstring id) {
    char a[256];
    logf_rome(env, "nativeGetLocalText(%s)", utf(env, id, a));
    return id;
}

JNIEXPORT void RENDERER(nativeInit)(JNIEnv *env, jclass cls, jint width, jint height, jboolean lowMemory, jboolean cutout) {
    logf_rome(env, "nativeInit(%d, %d, %s, %s)", width, height, BOOL(lowMemory), BOOL(cutout));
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
