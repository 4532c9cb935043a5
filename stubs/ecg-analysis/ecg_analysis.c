/* Stand-in for the ECG device maker's analysis library (libEcgJniNew.so), which can't be had. */
#include <jni.h>
JNIEXPORT jboolean JNICALL Java_com_hk1949_anycare_device_electrocardio_jni_EcgJniNew_nativeStart(JNIEnv *env, jobject self, jint com, jint len) { return JNI_TRUE; }
JNIEXPORT jboolean JNICALL Java_com_hk1949_anycare_device_electrocardio_jni_EcgJniNew_nativeStop(JNIEnv *env, jobject self) { return JNI_TRUE; }
