/*
 * Native side of android.serialport.api.SerialPort, built as libSerialJNI.
 *
 * open(path, baudrate, flags) opens the device read/write in raw mode at the given speed and
 * returns a java.io.FileDescriptor, or NULL (with no pending exception) when the speed is not
 * supported or the device cannot be opened or configured; the Java constructor then throws
 * IOException. (If a JNI step itself fails, its Java exception is left pending instead.) close() closes the descriptor held in the object's mFd field.
 */
#include <jni.h>

#include <errno.h>
#include <fcntl.h>
#include <stdio.h>
#include <string.h>
#include <termios.h>
#include <unistd.h>

#ifdef __ANDROID__
#include <android/log.h>
#define LOGE(...) __android_log_print(ANDROID_LOG_ERROR, "SerialPort", __VA_ARGS__)
#else
#define LOGE(...) (fprintf(stderr, "SerialPort: " __VA_ARGS__), fputc('\n', stderr))
#endif

/* Maps a numeric rate to its termios constant; returns 0 (B0 is also 0) with *ok = 0 if unknown. */
static speed_t to_speed(jint baudrate, int *ok) {
    *ok = 1;
    switch (baudrate) {
    case 0: return B0;
    case 50: return B50;
    case 75: return B75;
    case 110: return B110;
    case 134: return B134;
    case 150: return B150;
    case 200: return B200;
    case 300: return B300;
    case 600: return B600;
    case 1200: return B1200;
    case 1800: return B1800;
    case 2400: return B2400;
    case 4800: return B4800;
    case 9600: return B9600;
    case 19200: return B19200;
    case 38400: return B38400;
    case 57600: return B57600;
    case 115200: return B115200;
    case 230400: return B230400;
#ifdef B460800
    case 460800: return B460800;
#endif
#ifdef B500000
    case 500000: return B500000;
#endif
#ifdef B576000
    case 576000: return B576000;
#endif
#ifdef B921600
    case 921600: return B921600;
#endif
#ifdef B1000000
    case 1000000: return B1000000;
#endif
#ifdef B1152000
    case 1152000: return B1152000;
#endif
#ifdef B1500000
    case 1500000: return B1500000;
#endif
#ifdef B2000000
    case 2000000: return B2000000;
#endif
#ifdef B2500000
    case 2500000: return B2500000;
#endif
#ifdef B3000000
    case 3000000: return B3000000;
#endif
#ifdef B3500000
    case 3500000: return B3500000;
#endif
#ifdef B4000000
    case 4000000: return B4000000;
#endif
    default:
        *ok = 0;
        return 0;
    }
}

/*
 * The int field of java.io.FileDescriptor is "fd" on desktop JVMs (and Robolectric) and
 * "descriptor" in Android's runtime; try both. Returns NULL with NoSuchFieldError pending if
 * neither exists.
 */
static jfieldID fd_int_field(JNIEnv *env, jclass fd_class) {
    jfieldID field = (*env)->GetFieldID(env, fd_class, "fd", "I");
    if (field != NULL) return field;
    (*env)->ExceptionClear(env);
    return (*env)->GetFieldID(env, fd_class, "descriptor", "I");
}

/* Wraps fd in a new java.io.FileDescriptor; NULL with an exception pending on failure. */
static jobject new_file_descriptor(JNIEnv *env, int fd) {
    jclass fd_class = (*env)->FindClass(env, "java/io/FileDescriptor");
    if (fd_class == NULL) return NULL;
    jmethodID ctor = (*env)->GetMethodID(env, fd_class, "<init>", "()V");
    if (ctor == NULL) return NULL;
    jfieldID field = fd_int_field(env, fd_class);
    if (field == NULL) return NULL;
    jobject result = (*env)->NewObject(env, fd_class, ctor);
    if (result == NULL) return NULL;
    (*env)->SetIntField(env, result, field, (jint) fd);
    return result;
}

/* private static native FileDescriptor open(String path, int baudrate, int flags) */
JNIEXPORT jobject JNICALL
Java_android_serialport_api_SerialPort_open(JNIEnv *env, jclass clazz, jstring path, jint baudrate,
                                            jint flags) {
    (void) clazz;
    int ok;
    speed_t speed = to_speed(baudrate, &ok);
    if (!ok) {
        LOGE("unsupported baud rate %d", (int) baudrate);
        return NULL;
    }
    if (path == NULL) {
        LOGE("null path");
        return NULL;
    }

    const char *cpath = (*env)->GetStringUTFChars(env, path, NULL);
    if (cpath == NULL) return NULL; /* OutOfMemoryError pending */
    int fd = open(cpath, O_RDWR | O_NOCTTY | flags);
    int open_errno = errno;
    if (fd < 0) LOGE("open %s failed: %s", cpath, strerror(open_errno));
    (*env)->ReleaseStringUTFChars(env, path, cpath);
    if (fd < 0) return NULL;

    struct termios cfg;
    if (tcgetattr(fd, &cfg) != 0) {
        LOGE("tcgetattr failed: %s", strerror(errno));
        close(fd);
        return NULL;
    }
    cfmakeraw(&cfg);
    cfsetispeed(&cfg, speed);
    cfsetospeed(&cfg, speed);
    if (tcsetattr(fd, TCSANOW, &cfg) != 0) {
        LOGE("tcsetattr failed: %s", strerror(errno));
        close(fd);
        return NULL;
    }

    jobject result = new_file_descriptor(env, fd);
    if (result == NULL) close(fd); /* a Java exception is pending */
    return result;
}

/* public native void close() */
JNIEXPORT void JNICALL
Java_android_serialport_api_SerialPort_close(JNIEnv *env, jobject thiz) {
    jclass port_class = (*env)->GetObjectClass(env, thiz);
    jfieldID mfd_field = (*env)->GetFieldID(env, port_class, "mFd", "Ljava/io/FileDescriptor;");
    if (mfd_field == NULL) return;
    jobject mfd = (*env)->GetObjectField(env, thiz, mfd_field);
    if (mfd == NULL) return;
    jclass fd_class = (*env)->FindClass(env, "java/io/FileDescriptor");
    if (fd_class == NULL) return;
    jfieldID fd_field = fd_int_field(env, fd_class);
    if (fd_field == NULL) return;
    jint fd = (*env)->GetIntField(env, mfd, fd_field);
    if (fd < 0) return;
    close(fd);
    /* Mark the descriptor closed so the streams sharing it fail instead of using a reused number. */
    (*env)->SetIntField(env, mfd, fd_field, -1);
}
