/*
 * Stand-in for the ECG device maker's analysis library libEcgJniNew.so, which can't be had.
 * See README. It implements the three native methods of
 * com.hk1949.anycare.device.electrocardio.jni.EcgJniNew.
 *
 * nativeAnalyse finds the R peaks in the samples it is given and returns an ECGJNIData built from
 * them: res[15] the number of RR intervals, res[16..] the intervals in samples, res[10] the mean
 * heart rate in beats per minute, and one node per beat holding its heart rate (from the RR
 * interval before it; the first beat takes the one after it). The measures it does not compute
 * (QRS, PR, QT, ST, the situation bits) stay 0.
 *
 * R peaks: a difference over +-10 ms, squared and averaged over 150 ms, marks each QRS complex
 * where it rises above 35 % of the typical (median) 2-second maximum; the R peak is the sample
 * in that stretch farthest from the stretch's mean, and of two peaks closer than 200 ms only the
 * larger one counts.
 */
#include <jni.h>
#include <stdlib.h>
#include <string.h>

#define RES_LENGTH 101
#define RR_COUNT 15
#define RR_FIRST 16
#define HEART_RATE 10
#define DEFAULT_SAMPLE_RATE 500

static int sample_rate = DEFAULT_SAMPLE_RATE;
static int started = 0;

/*
 * com: the channel count the app passes (2); the stand-in analyses the one channel it is given.
 * analysis_length: ECGWaveFragment passes the sampling rate (EcgHistoryActivity.SAMPLING) here,
 * and the stand-in takes it as such.
 */
JNIEXPORT jboolean JNICALL
Java_com_hk1949_anycare_device_electrocardio_jni_EcgJniNew_nativeStart(JNIEnv *env, jobject self, jint com, jint analysis_length)
{
    sample_rate = analysis_length > 0 ? analysis_length : DEFAULT_SAMPLE_RATE;
    started = 1;
    return JNI_TRUE;
}

/* Returns whether the analysis had been started. */
JNIEXPORT jboolean JNICALL
Java_com_hk1949_anycare_device_electrocardio_jni_EcgJniNew_nativeStop(JNIEnv *env, jobject self)
{
    int was_started = started;
    started = 0;
    sample_rate = DEFAULT_SAMPLE_RATE;
    return was_started ? JNI_TRUE : JNI_FALSE;
}

static int compare_doubles(const void *a, const void *b)
{
    double x = *(const double *) a, y = *(const double *) b;
    return x < y ? -1 : x > y;
}

/* Writes the sample indexes of the R peaks of x[0..n) to peaks (room for n / 2); returns how many. */
static int find_r_peaks(const jshort *x, int n, int fs, int *peaks)
{
    int k = fs / 100 > 0 ? fs / 100 : 1;            /* +-10 ms */
    int w = fs * 15 / 100 > 0 ? fs * 15 / 100 : 1;  /* 150 ms */
    int segment = 2 * fs;
    int refractory = fs / 5;                        /* 200 ms */
    double *m = calloc(n, sizeof(double));
    double *maxima = calloc(n / segment + 1, sizeof(double));
    double sum = 0, threshold;
    int i, count = 0, segments = 0;

    if (m == NULL || maxima == NULL) {
        free(m);
        free(maxima);
        return 0;
    }
    /* squared difference, averaged over the last w samples */
    for (i = 0; i < n; i++) {
        double d = (i >= k && i + k < n) ? (double) x[i + k] - x[i - k] : 0;
        double old;
        sum += d * d;
        if (i >= w) {
            int j = i - w;
            old = (j >= k && j + k < n) ? (double) x[j + k] - x[j - k] : 0;
            sum -= old * old;
        }
        m[i] = sum / w;
    }
    for (i = 0; i + segment <= n || (i < n && segments == 0); i += segment) {
        double max = 0;
        int j;
        for (j = i; j < n && j < i + segment; j++) {
            if (m[j] > max) {
                max = m[j];
            }
        }
        maxima[segments++] = max;
    }
    qsort(maxima, segments, sizeof(double), compare_doubles);
    threshold = 0.35 * maxima[segments / 2];
    free(maxima);

    for (i = 0; threshold > 0 && i < n; i++) {
        int start, end, j, peak;
        double mean = 0, best = -1;
        if (m[i] <= threshold) {
            continue;
        }
        /* the stretch above the threshold; the complex lies up to w before its end */
        start = i - w / 2 > 0 ? i - w / 2 : 0;
        while (i < n && m[i] > threshold) {
            i++;
        }
        end = i;
        for (j = start; j < end; j++) {
            mean += x[j];
        }
        mean /= end - start;
        peak = start;
        for (j = start; j < end; j++) {
            double deviation = x[j] > mean ? x[j] - mean : mean - x[j];
            if (deviation > best) {
                best = deviation;
                peak = j;
            }
        }
        if (count > 0 && peak - peaks[count - 1] < refractory) {
            int last = peaks[count - 1];
            double last_deviation = x[last] > mean ? x[last] - mean : mean - x[last];
            if (best > last_deviation) {
                peaks[count - 1] = peak;
            }
        } else if (count < n / 2) {
            peaks[count++] = peak;
        }
    }
    free(m);
    return count;
}

static jobject new_object(JNIEnv *env, const char *class_name)
{
    jclass cls = (*env)->FindClass(env, class_name);
    if (cls == NULL) {
        return NULL;
    }
    return (*env)->NewObject(env, cls, (*env)->GetMethodID(env, cls, "<init>", "()V"));
}

JNIEXPORT jobject JNICALL
Java_com_hk1949_anycare_device_electrocardio_jni_EcgJniNew_nativeAnalyse(JNIEnv *env, jobject self, jshortArray data, jint c_length)
{
    jint res[RES_LENGTH];
    int n = (*env)->GetArrayLength(env, data);
    int fs = sample_rate;
    int *peaks = malloc(sizeof(int) * (n / 2 + 1));
    int count, intervals, i;
    long total = 0;
    jshort *x;
    jobject result, nodes;
    jclass result_class, list_class, node_class;
    jintArray res_array;
    jmethodID add;

    if (peaks == NULL) {
        return NULL;
    }
    x = (*env)->GetShortArrayElements(env, data, NULL);
    count = find_r_peaks(x, n, fs, peaks);
    (*env)->ReleaseShortArrayElements(env, data, x, JNI_ABORT);

    memset(res, 0, sizeof(res));
    intervals = count > 1 ? count - 1 : 0;
    if (intervals > RES_LENGTH - 1 - RR_FIRST) {
        intervals = RES_LENGTH - 1 - RR_FIRST;
    }
    res[RR_COUNT] = intervals;
    for (i = 0; i < intervals; i++) {
        res[RR_FIRST + i] = peaks[i + 1] - peaks[i];
        total += res[RR_FIRST + i];
    }
    if (total > 0) {
        res[HEART_RATE] = (jint) ((60L * fs * intervals + total / 2) / total);
    }

    result = new_object(env, "com/hk1949/anycare/device/electrocardio/data/ECGJNIData");
    nodes = new_object(env, "java/util/ArrayList");
    node_class = (*env)->FindClass(env, "com/hk1949/anycare/device/electrocardio/data/ECGJNIData$Node");
    if (result == NULL || nodes == NULL || node_class == NULL) {
        free(peaks);
        return NULL;
    }
    list_class = (*env)->GetObjectClass(env, nodes);
    add = (*env)->GetMethodID(env, list_class, "add", "(Ljava/lang/Object;)Z");
    for (i = 0; i < count; i++) {
        jobject node = new_object(env, "com/hk1949/anycare/device/electrocardio/data/ECGJNIData$Node");
        int rr = i > 0 ? peaks[i] - peaks[i - 1] : (count > 1 ? peaks[1] - peaks[0] : 0);
        if (node == NULL) {
            free(peaks);
            return NULL;
        }
        (*env)->SetIntField(env, node, (*env)->GetFieldID(env, node_class, "heart_rate", "I"),
                            rr > 0 ? (60 * fs + rr / 2) / rr : 0);
        (*env)->CallBooleanMethod(env, nodes, add, node);
        (*env)->DeleteLocalRef(env, node);
    }
    free(peaks);

    res_array = (*env)->NewIntArray(env, RES_LENGTH);
    (*env)->SetIntArrayRegion(env, res_array, 0, RES_LENGTH, res);
    result_class = (*env)->GetObjectClass(env, result);
    (*env)->SetObjectField(env, result, (*env)->GetFieldID(env, result_class, "res", "[I"), res_array);
    (*env)->SetObjectField(env, result, (*env)->GetFieldID(env, result_class, "nodes", "Ljava/util/List;"), nodes);
    return result;
}
