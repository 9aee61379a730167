/*
 * Stand-in for the game's native (C++) library: the bodies of AppActivity's three billing
 * callbacks. Each writes one line through android.util.Log under the tag "GameNative".
 */
#include <jni.h>
#include <stdio.h>

static void log_line(JNIEnv *env, const char *name, jstring item) {
    char line[256];
    const char *text = item ? (*env)->GetStringUTFChars(env, item, NULL) : NULL;
    snprintf(line, sizeof line, text ? "%s %s" : "%s", name, text);
    if (text) {
        (*env)->ReleaseStringUTFChars(env, item, text);
    }
    jclass log = (*env)->FindClass(env, "android/util/Log");
    jmethodID d = (*env)->GetStaticMethodID(env, log, "d", "(Ljava/lang/String;Ljava/lang/String;)I");
    (*env)->CallStaticIntMethod(env, log, d, (*env)->NewStringUTF(env, "GameNative"), (*env)->NewStringUTF(env, line));
}

JNIEXPORT void JNICALL Java_org_cocos2dx_cpp_AppActivity_CallBackSuccessBuyItem(JNIEnv *env, jclass cls, jstring itemId) {
    log_line(env, "CallBackSuccessBuyItem", itemId);
}

JNIEXPORT void JNICALL Java_org_cocos2dx_cpp_AppActivity_CallBackPurchasedError(JNIEnv *env, jclass cls) {
    log_line(env, "CallBackPurchasedError", NULL);
}

JNIEXPORT void JNICALL Java_org_cocos2dx_cpp_AppActivity_CallBackRestoreItem(JNIEnv *env, jclass cls, jstring itemId) {
    log_line(env, "CallBackRestoreItem", itemId);
}
