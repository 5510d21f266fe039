/*
 * Stand-in for the native library 'your-native-lib' that DatabaseInitializer loads (System.loadLibrary) for the keys
 * of its database downloads: getBaseKey() and getFullKey() return 32-byte AES-256 keys in Base64. These are TEST keys,
 * not the product's; the replacement server (stubs/server/stubserver/DatabaseArea.kt) reads them from this file and
 * encrypts the base and full database files with them. build/prepare.sh compiles it into target/native/.
 *
 * A JVM lets only one class loader load a library, and Robolectric gives each sandbox (test configuration) a class
 * loader of its own, so in a second sandbox DatabaseInitializer's System.loadLibrary fails. Surefire therefore also
 * loads this file as an agent (-agentpath): the JVM looks up a native method that no loader's library has among the
 * agents' libraries too.
 */
#include <jni.h>
#include <jvmti.h>

#define BASE_KEY "D8YiGncYP+zmrjXvyB9wbBe+7r7D2YegTnx7p6sQsb0="
#define FULL_KEY "8oAx9XGosPKkS5EOQdTtLkydxN/XeX4vXEYuku5Agz4="

JNIEXPORT jstring JNICALL
Java_com_beltezo_sx_1dictionary_features_database_1init_domain_DatabaseInitializer_getBaseKey(JNIEnv *env, jobject self) {
    return (*env)->NewStringUTF(env, BASE_KEY);
}

JNIEXPORT jstring JNICALL
Java_com_beltezo_sx_1dictionary_features_database_1init_domain_DatabaseInitializer_getFullKey(JNIEnv *env, jobject self) {
    return (*env)->NewStringUTF(env, FULL_KEY);
}

JNIEXPORT jint JNICALL Agent_OnLoad(JavaVM *vm, char *options, void *reserved) {
    return JNI_OK;
}
