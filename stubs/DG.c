/*
 * Stand-in for the native game library DG. The game's engine and renderer are not part of this
 * project: each JNI function here only prints one line with its name and arguments to stderr and
 * appends the same line to a log, which the tests read and empty with DG.TakeCalls().
 */
#include <jni.h>
#include <stdarg.h>
#include <stdio.h>
#include <string.h>

static char m_Log[65536];

static void Call(const char *format, ...)
{
	char line[512];
	va_list args;
	va_start(args, format);
	strcpy(line, "DG: ");
	vsnprintf(line + 4, sizeof line - 5, format, args);
	va_end(args);
	strcat(line, "\n");
	fputs(line, stderr);
	if (strlen(m_Log) + strlen(line) < sizeof m_Log)
	{
		strcat(m_Log, line);
	}
}

JNIEXPORT void JNICALL Java_com_welvitor_stickmanoverpowered_MyRenderer_AndroidInit(JNIEnv *env, jobject renderer, jint width, jint height, jchar countryChar0, jchar countryChar1, jstring computerName)
{
	const char *name = (*env)->GetStringUTFChars(env, computerName, NULL);
	Call("AndroidInit %d %d %c %c %s", width, height, countryChar0, countryChar1, name);
	(*env)->ReleaseStringUTFChars(env, computerName, name);
}

JNIEXPORT void JNICALL Java_com_welvitor_stickmanoverpowered_MyRenderer_AndroidOnSurfaceChanged(JNIEnv *env, jobject renderer, jint width, jint height)
{
	Call("AndroidOnSurfaceChanged %d %d", width, height);
}

JNIEXPORT jint JNICALL Java_com_welvitor_stickmanoverpowered_MyRenderer_AndroidLoop(JNIEnv *env, jobject renderer)
{
	Call("AndroidLoop");
	return 0;
}

JNIEXPORT void JNICALL Java_com_welvitor_stickmanoverpowered_MyRenderer_AndroidReLoadAllTextures(JNIEnv *env, jobject renderer)
{
	Call("AndroidReLoadAllTextures");
}

JNIEXPORT void JNICALL Java_com_welvitor_stickmanoverpowered_ActivityPlay_BackFromJava(JNIEnv *env, jclass activity, jint code)
{
	Call("BackFromJava %d", code);
}

/* For the tests: returns the log and empties it. */
JNIEXPORT jstring JNICALL Java_com_welvitor_stickmanoverpowered_DG_TakeCalls(JNIEnv *env, jclass dg)
{
	jstring calls = (*env)->NewStringUTF(env, m_Log);
	m_Log[0] = 0;
	return calls;
}
