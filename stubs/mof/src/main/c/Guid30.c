/* Stand-in for the native Guid30 library (a Windows DLL) that
   com.ibm.xmi.xmi11temp.impl.Guid loads: getGuid() returns 16 bytes of a new random
   (version 4) GUID in the Windows GUID byte layout. */
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>
#include <time.h>

JNIEXPORT jbyteArray JNICALL Java_com_ibm_xmi_xmi11temp_impl_Guid_getGuid(JNIEnv *env, jclass cls)
{
    unsigned char b[16];
    FILE *f = fopen("/dev/urandom", "rb");
    if (f == NULL || fread(b, 1, 16, f) != 16) {
        int i;
        srand((unsigned) time(NULL) ^ (unsigned) clock());
        for (i = 0; i < 16; i++)
            b[i] = (unsigned char) (rand() >> 7);
    }
    if (f != NULL)
        fclose(f);
    b[7] = (unsigned char) ((b[7] & 0x0f) | 0x40); /* Data3 (little endian): version 4 */
    b[8] = (unsigned char) ((b[8] & 0x3f) | 0x80); /* variant */
    jbyteArray r = (*env)->NewByteArray(env, 16);
    if (r != NULL)
        (*env)->SetByteArrayRegion(env, r, 0, 16, (const jbyte *) b);
    return r;
}
