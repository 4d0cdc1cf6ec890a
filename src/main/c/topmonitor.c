/* The native side of monitor.Data: ranks the processes by their share of the machine's CPU time
   between the last two samples of Linux /proc, and gives the index-th busiest as "PID NAME|cpu". */
#include <jni.h>
#include <ctype.h>
#include <dirent.h>
#include <pthread.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <time.h>

typedef struct { int pid; unsigned long long ticks; double cpu; char name[64]; } proc;

static pthread_mutex_t lock = PTHREAD_MUTEX_INITIALIZER;
static proc *procs; /* the last sample, busiest first */
static int count;
static unsigned long long total; /* the machine's CPU time at the last sample */
static double sampled = -1; /* seconds */

static int busiest_first(const void *a, const void *b)
{
    const proc *p = a, *q = b;
    return p->cpu != q->cpu ? (p->cpu < q->cpu ? 1 : -1) : p->pid - q->pid;
}

static void sample(void)
{
    unsigned long long machine = 0, utime, stime;
    char line[512], *p = line + 3;
    FILE *f = fopen("/proc/stat", "r"); /* "cpu  user nice system idle iowait irq softirq steal ..." */
    if (fgets(line, sizeof line, f))
        for (int i = 0; i < 8; i++)
            machine += strtoull(p, &p, 10);
    fclose(f);

    int n = 0, size = 256;
    proc *next = malloc(size * sizeof *next);
    DIR *dir = opendir("/proc");
    struct dirent *e;
    while ((e = readdir(dir))) {
        snprintf(line, sizeof line, "/proc/%s/stat", e->d_name);
        if (!isdigit(e->d_name[0]) || !(f = fopen(line, "r")))
            continue;
        line[fread(line, 1, sizeof line - 1, f)] = 0;
        fclose(f);
        char *open = strchr(line, '('), *close = strrchr(line, ')');
        if (!close || sscanf(close + 2, "%*c %*d %*d %*d %*d %*d %*u %*u %*u %*u %*u %llu %llu", &utime, &stime) < 2)
            continue;
        if (n == size)
            next = realloc(next, (size *= 2) * sizeof *next);
        proc *it = &next[n++];
        it->pid = atoi(e->d_name);
        it->ticks = utime + stime;
        it->cpu = 0;
        snprintf(it->name, sizeof it->name, "%.*s", (int) (close - open - 1), open + 1);
        for (int i = 0; machine > total && i < count; i++)
            if (procs[i].pid == it->pid && it->ticks >= procs[i].ticks)
                it->cpu = 100.0 * (it->ticks - procs[i].ticks) / (machine - total);
        if (it->cpu > 100)
            it->cpu = 100;
    }
    closedir(dir);
    qsort(next, n, sizeof *next, busiest_first);
    free(procs);
    procs = next;
    count = n;
    total = machine;
}

JNIEXPORT jstring JNICALL Java_monitor_Data_getprocessinfo(JNIEnv *env, jobject self, jint index)
{
    char out[128] = "";
    struct timespec ts;
    pthread_mutex_lock(&lock);
    clock_gettime(CLOCK_MONOTONIC, &ts);
    double now = ts.tv_sec + ts.tv_nsec / 1e9;
    if (now - sampled >= 0.1) { /* the five lines of a period share one sample */
        sampled = now;
        sample();
    }
    if (index < count) {
        long tenths = procs[index].cpu * 10 + 0.5; /* digits alone: no locale's comma */
        snprintf(out, sizeof out, "%d %s|%ld.%ld", procs[index].pid, procs[index].name, tenths / 10, tenths % 10);
    }
    pthread_mutex_unlock(&lock);
    return (*env)->NewStringUTF(env, out);
}
