/*
 * Stand-in for the cluster stack's native HA library (srvmhas), which the Java side loads as
 * Constants.FRAMEWORK_OPSM_HA_LIBRARY_NAME: the credentials store behind
 * oracle.cluster.impl.credentials.CredNative and oracle.cluster.impl.gridhome.credentials.CredNative,
 * and the native trace switch of oracle.cluster.impl.common.cnative.ClusterNative.
 *
 * The store is a directory: the system property CREDSTORE_DIR, else the environment variable of
 * that name, else ~/.credstore. Domains of the cluster registry live under ocr/, those of the local
 * registry under olr/; a domain ID "/A/B" is the directory ocr/A/B. In a domain's directory,
 * .attrs holds its attributes, .set<type> a credential set's attributes and .set<type>.<n> its
 * member n (members are numbered from 0 without gaps). Directories are made with mode 0700 and
 * files with 0600. Files hold "key=value" lines (backslash, CR and LF escaped); a credentials file
 * read with a section holds "[SECTION]" lines before its keys. Wallet contents are kept in base64;
 * a wrap is "#Base 64 Encode of credentials" and a line "1 <base64 of the members' lines, each
 * member followed by an empty line>".
 *
 * Outcomes go back through the result object (setStatus, setBooleanResult, setOSErrCode with
 * CredNative's NOT_EXISTS, ALREADY_EXISTS or BAD_ARG, else 1, and setOSString), or, for the calls
 * without one, as a CredentialsException or NotExistsException.
 */
#define _XOPEN_SOURCE 700
#include <jni.h>
#include <errno.h>
#include <fcntl.h>
#include <ftw.h>
#include <limits.h>
#include <stdarg.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <sys/stat.h>
#include <unistd.h>

#define FAILED 1
#define USERPASS 1
#define WALLET 4
#define WRAP_HEAD "#Base 64 Encode of credentials\n"

static int s_trace;

static void trace(const char *fn, const char *id)
{
  if (s_trace)
    fprintf(stderr, "srvmhas: %s %s\n", fn, id ? id : "");
}

/* ------------------------------------------------------------------ strings of one call */

typedef struct { char *p[32]; int n; } pool;

static char *cs(JNIEnv *env, pool *pl, jstring s)
{
  const char *u;
  char *c;
  if (s == NULL || pl->n == 32)
    return NULL;
  u = (*env)->GetStringUTFChars(env, s, NULL);
  c = strdup(u);
  (*env)->ReleaseStringUTFChars(env, s, u);
  return pl->p[pl->n++] = c;
}

static void pool_free(pool *pl)
{
  while (pl->n > 0)
    free(pl->p[--pl->n]);
}

/* ------------------------------------------------------------------ key=value lists */

typedef struct { int n; char **k; char **v; } kv;

static int kv_find(const kv *m, const char *k)
{
  int i;
  for (i = 0; i < m->n; i++)
    if (strcmp(m->k[i], k) == 0)
      return i;
  return -1;
}

static const char *kv_get(const kv *m, const char *k)
{
  int i = kv_find(m, k);
  return (i < 0) ? NULL : m->v[i];
}

/* A null value removes the key. */
static void kv_set(kv *m, const char *k, const char *v)
{
  int i = kv_find(m, k);
  if (i >= 0)
  {
    free(m->v[i]);
    if (v != NULL)
    {
      m->v[i] = strdup(v);
      return;
    }
    free(m->k[i]);
    m->n--;
    m->k[i] = m->k[m->n];
    m->v[i] = m->v[m->n];
    return;
  }
  if (v == NULL)
    return;
  m->k = realloc(m->k, (m->n + 1) * sizeof(char *));
  m->v = realloc(m->v, (m->n + 1) * sizeof(char *));
  m->k[m->n] = strdup(k);
  m->v[m->n++] = strdup(v);
}

static void kv_free(kv *m)
{
  int i;
  for (i = 0; i < m->n; i++)
  {
    free(m->k[i]);
    free(m->v[i]);
  }
  free(m->k);
  free(m->v);
  m->n = 0;
  m->k = m->v = NULL;
}

static void unescape(char *s)
{
  char *d = s;
  for (; *s; s++)
  {
    if (*s == '\\' && s[1])
    {
      s++;
      *d++ = (*s == 'n') ? '\n' : (*s == 'r') ? '\r' : *s;
    }
    else
      *d++ = *s;
  }
  *d = 0;
}

static char *trim(char *s)
{
  char *e;
  while (*s == ' ' || *s == '\t')
    s++;
  e = s + strlen(s);
  while (e > s && (e[-1] == ' ' || e[-1] == '\t' || e[-1] == '\r'))
    *--e = 0;
  return s;
}

/*
 * Adds the lines of the section (all lines when section is NULL) to m.
 * Returns whether the section was found.
 */
static int kv_parse(char *text, const char *section, kv *m)
{
  int in = (section == NULL), found = in;
  char *line, *save = NULL, *eq;
  for (line = strtok_r(text, "\n", &save); line; line = strtok_r(NULL, "\n", &save))
  {
    line = trim(line);
    if (*line == 0 || *line == '#')
      continue;
    if (*line == '[' && line[strlen(line) - 1] == ']')
    {
      line[strlen(line) - 1] = 0;
      if (section != NULL)
      {
        in = (strcmp(trim(line + 1), section) == 0);
        found |= in;
      }
      continue;
    }
    if (in && (eq = strchr(line, '=')) != NULL)
    {
      *eq = 0;
      unescape(eq + 1);
      kv_set(m, trim(line), trim(eq + 1));
    }
  }
  return found;
}

static char *slurp(const char *path, size_t *len)
{
  FILE *f = fopen(path, "rb");
  char *buf = NULL;
  size_t n = 0, r;
  if (f == NULL)
    return NULL;
  do
  {
    buf = realloc(buf, n + 4096 + 1);
    r = fread(buf + n, 1, 4096, f);
    n += r;
  } while (r > 0);
  fclose(f);
  buf[n] = 0;
  if (len)
    *len = n;
  return buf;
}

/* Returns 1 when the file was read, 0 when it is missing, -1 on another error (errno). */
static int kv_load(const char *path, kv *m)
{
  char *text = slurp(path, NULL);
  if (text == NULL)
    return (errno == ENOENT) ? 0 : -1;
  kv_parse(text, NULL, m);
  free(text);
  return 1;
}

/* Opens a new file, or one made anew, readable by its owner only. */
static FILE *create_file(const char *path, int excl)
{
  int fd = open(path, O_WRONLY | O_CREAT | (excl ? O_EXCL : O_TRUNC), 0600);
  FILE *f;
  if (fd < 0)
    return NULL;
  fchmod(fd, 0600);
  if ((f = fdopen(fd, "w")) == NULL)
    close(fd);
  return f;
}

static void put_escaped(FILE *f, const char *s)
{
  for (; *s; s++)
  {
    if (*s == '\\')
      fputs("\\\\", f);
    else if (*s == '\n')
      fputs("\\n", f);
    else if (*s == '\r')
      fputs("\\r", f);
    else
      fputc(*s, f);
  }
}

static void put_kv(FILE *f, const kv *m)
{
  int i;
  for (i = 0; i < m->n; i++)
  {
    put_escaped(f, m->k[i]);
    fputc('=', f);
    put_escaped(f, m->v[i]);
    fputc('\n', f);
  }
}

static int kv_save(const char *path, const kv *m)
{
  char tmp[PATH_MAX + 8];
  FILE *f;
  snprintf(tmp, sizeof tmp, "%s.new", path);
  if ((f = create_file(tmp, 0)) == NULL)
    return -1;
  put_kv(f, m);
  if (fclose(f) != 0)
    return -1;
  return rename(tmp, path);
}

/* Adds the pairs of the Java arrays to m. */
static void kv_from(JNIEnv *env, jobjectArray keys, jobjectArray values, kv *m)
{
  jsize i, n = (keys == NULL) ? 0 : (*env)->GetArrayLength(env, keys);
  for (i = 0; i < n; i++)
  {
    pool pl = { { 0 }, 0 };
    char *k = cs(env, &pl, (*env)->GetObjectArrayElement(env, keys, i));
    char *v = (values == NULL || i >= (*env)->GetArrayLength(env, values)) ? NULL
      : cs(env, &pl, (*env)->GetObjectArrayElement(env, values, i));
    if (k != NULL)
      kv_set(m, k, v);
    pool_free(&pl);
  }
}

/* ------------------------------------------------------------------ base64 */

static const char B64[] = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";

static char *b64enc(const unsigned char *d, size_t n)
{
  char *out = malloc(4 * ((n + 2) / 3) + 1), *o = out;
  size_t i;
  for (i = 0; i < n; i += 3)
  {
    unsigned long v = (unsigned long) d[i] << 16 | (i + 1 < n ? d[i + 1] << 8 : 0)
      | (i + 2 < n ? d[i + 2] : 0);
    *o++ = B64[v >> 18 & 63];
    *o++ = B64[v >> 12 & 63];
    *o++ = (i + 1 < n) ? B64[v >> 6 & 63] : '=';
    *o++ = (i + 2 < n) ? B64[v & 63] : '=';
  }
  *o = 0;
  return out;
}

/* Decodes up to the end of the line; the result is NUL-terminated. */
static char *b64dec(const char *s)
{
  char *out = malloc(strlen(s) * 3 / 4 + 4), *o = out, *p;
  unsigned long v = 0;
  int bits = 0;
  for (; *s && *s != '\n' && *s != '='; s++)
  {
    if ((p = strchr(B64, *s)) == NULL)
      continue;
    v = v << 6 | (unsigned long) (p - B64);
    if ((bits += 6) >= 8)
      *o++ = (char) (v >> (bits -= 8) & 255);
  }
  *o = 0;
  return out;
}

/* ------------------------------------------------------------------ the store's files */

static void store_root(JNIEnv *env, char *out)
{
  jclass sys = (*env)->FindClass(env, "java/lang/System");
  jmethodID get = (*env)->GetStaticMethodID(env, sys, "getProperty",
                                            "(Ljava/lang/String;)Ljava/lang/String;");
  jstring v = (*env)->CallStaticObjectMethod(env, sys, get,
                                             (*env)->NewStringUTF(env, "CREDSTORE_DIR"));
  pool pl = { { 0 }, 0 };
  const char *dir = cs(env, &pl, v);
  if (dir == NULL)
    dir = getenv("CREDSTORE_DIR");
  if (dir != NULL)
    snprintf(out, PATH_MAX, "%s", dir);
  else
    snprintf(out, PATH_MAX, "%s/.credstore", getenv("HOME") ? getenv("HOME") : "");
  pool_free(&pl);
}

static int append_names(char *out, const char *id)
{
  char buf[PATH_MAX], *name, *save = NULL;
  if (id == NULL)
    return 0;
  snprintf(buf, sizeof buf, "%s", id);
  for (name = strtok_r(buf, "/", &save); name; name = strtok_r(NULL, "/", &save))
  {
    if (strcmp(name, ".") == 0 || strcmp(name, "..") == 0
        || strlen(out) + strlen(name) + 2 > PATH_MAX - 32)
      return -1;
    strcat(strcat(out, "/"), name);
  }
  return 0;
}

/*
 * The directory of the domain ID, with child's names under it (child may be NULL).
 * Returns -1 for an ID that names no domain.
 */
static int dom_path(JNIEnv *env, int ocr, const char *id, const char *child, char *out)
{
  size_t base;
  store_root(env, out);
  strcat(out, ocr ? "/ocr" : "/olr");
  base = strlen(out);
  if (append_names(out, id) < 0 || append_names(out, child) < 0 || strlen(out) == base)
    return -1;
  return 0;
}

static int is_dir(const char *path)
{
  struct stat st;
  return stat(path, &st) == 0 && S_ISDIR(st.st_mode);
}

static int mkdirs(char *path)
{
  char *p;
  for (p = path + 1;; p++)
  {
    if (*p == '/' || *p == 0)
    {
      char c = *p;
      *p = 0;
      if (mkdir(path, 0700) != 0 && errno != EEXIST)
      {
        *p = c;
        return -1;
      }
      *p = c;
      if (c == 0)
        return 0;
    }
  }
}

static int rm_one(const char *path, const struct stat *st, int flag, struct FTW *ftw)
{
  (void) st; (void) flag; (void) ftw;
  return remove(path);
}

static int rmtree(const char *path)
{
  return nftw(path, rm_one, 16, FTW_DEPTH | FTW_PHYS);
}

/* The file of a credential set (member < 0) or of one of its members. */
static void set_file(char *out, const char *dom, int type, int member)
{
  if (member < 0)
    snprintf(out, PATH_MAX, "%s/.set%d", dom, type);
  else
    snprintf(out, PATH_MAX, "%s/.set%d.%d", dom, type, member);
}

static int count_members(const char *dom, int type)
{
  char f[PATH_MAX];
  int n = 0;
  for (;; n++)
  {
    set_file(f, dom, type, n);
    if (access(f, F_OK) != 0)
      return n;
  }
}

/* Makes the set's file where it is missing. */
static int ensure_set(const char *dom, int type)
{
  char f[PATH_MAX];
  kv none = { 0, NULL, NULL };
  set_file(f, dom, type, -1);
  return (access(f, F_OK) == 0) ? 0 : kv_save(f, &none);
}

/* ------------------------------------------------------------------ results and exceptions */

static int code(JNIEnv *env, const char *name)
{
  jclass c = (*env)->FindClass(env, "oracle/cluster/impl/credentials/CredNative");
  return (*env)->GetStaticIntField(env, c, (*env)->GetStaticFieldID(env, c, name, "I"));
}

static void call(JNIEnv *env, jobject res, const char *name, const char *sig, ...)
{
  va_list ap;
  jmethodID m = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, res), name, sig);
  va_start(ap, sig);
  (*env)->CallVoidMethodV(env, res, m, ap);
  va_end(ap);
}

static void ok(JNIEnv *env, jobject res)
{
  call(env, res, "setStatus", "(Z)V", JNI_TRUE);
  call(env, res, "setBooleanResult", "(Z)V", JNI_TRUE);
}

/* Reports a failure; codeName is a status of CredNative, or NULL for FAILED. */
static void fail(JNIEnv *env, jobject res, const char *codeName, const char *fmt, ...)
{
  char msg[PATH_MAX + 256];
  va_list ap;
  va_start(ap, fmt);
  vsnprintf(msg, sizeof msg, fmt, ap);
  va_end(ap);
  trace("failed:", msg);
  call(env, res, "setStatus", "(Z)V", JNI_FALSE);
  call(env, res, "setBooleanResult", "(Z)V", JNI_FALSE);
  call(env, res, "setOSErrCode", "(I)V", codeName ? code(env, codeName) : FAILED);
  call(env, res, "setOSString", "(Ljava/lang/String;)V", (*env)->NewStringUTF(env, msg));
}

static void throw_msg(JNIEnv *env, const char *msg)
{
  trace("failed:", msg);
  (*env)->ThrowNew(env, (*env)->FindClass(env, "oracle/cluster/credentials/CredentialsException"),
                   msg);
}

/* A CredentialsException of the format, given the argument and errno's text. */
static void throw_cred(JNIEnv *env, const char *fmt, const char *arg)
{
  char msg[PATH_MAX + 256];
  snprintf(msg, sizeof msg, fmt, arg, strerror(errno));
  throw_msg(env, msg);
}

/* NotExistsException(PrCzMsgID.CRED_NOT_EXISTS, name), as the Java side raises it. */
static void throw_not_exists(JNIEnv *env, const char *name)
{
  jclass ex = (*env)->FindClass(env, "oracle/cluster/util/NotExistsException");
  jclass ids = (*env)->FindClass(env, "oracle/cluster/resources/PrCzMsgID");
  jobject key = (*env)->GetStaticObjectField(env, ids,
    (*env)->GetStaticFieldID(env, ids, "CRED_NOT_EXISTS", "Loracle/cluster/resources/PrCzMsgID;"));
  jobjectArray args = (*env)->NewObjectArray(env, 1, (*env)->FindClass(env, "java/lang/Object"),
                                             (*env)->NewStringUTF(env, name));
  jmethodID init = (*env)->GetMethodID(env, ex, "<init>",
                                       "(Loracle/ops/mgmt/nls/MessageKey;[Ljava/lang/Object;)V");
  trace("not found:", name);
  (*env)->Throw(env, (jthrowable) (*env)->NewObject(env, ex, init, key, args));
}

/* Hands the keys' values that m holds to the result's addAttribute (all of m when keys is NULL). */
static void add_attrs(JNIEnv *env, jobject res, jobjectArray keys, const kv *m)
{
  jmethodID add = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, res), "addAttribute",
                                      "(Ljava/lang/String;Ljava/lang/String;)V");
  jsize i, n = (keys == NULL) ? m->n : (*env)->GetArrayLength(env, keys);
  for (i = 0; i < n; i++)
  {
    pool pl = { { 0 }, 0 };
    const char *k = (keys == NULL) ? m->k[i]
      : cs(env, &pl, (*env)->GetObjectArrayElement(env, keys, i));
    const char *v = (k == NULL) ? NULL : kv_get(m, k);
    if (v != NULL)
    {
      jstring jk = (*env)->NewStringUTF(env, k), jv = (*env)->NewStringUTF(env, v);
      (*env)->CallVoidMethod(env, res, add, jk, jv);
      (*env)->DeleteLocalRef(env, jk);
      (*env)->DeleteLocalRef(env, jv);
    }
    pool_free(&pl);
  }
}

/* ------------------------------------------------------------------ work shared by the calls */

/* The domain's directory, which must exist; on failure the result says why. */
static int domain(JNIEnv *env, jobject res, jboolean ocr, const char *id, char *dom)
{
  if (dom_path(env, ocr, id, NULL, dom) < 0)
  {
    fail(env, res, "BAD_ARG", "invalid domain %s", id ? id : "(null)");
    return -1;
  }
  if (!is_dir(dom))
  {
    fail(env, res, "NOT_EXISTS", "domain %s does not exist", id);
    return -1;
  }
  return 0;
}

/* Reads the file's attributes, merges the arrays' pairs in and writes it back. */
static void set_attrs(JNIEnv *env, jobject res, const char *file, const char *what, int must,
                      jobjectArray keys, jobjectArray values)
{
  kv m = { 0, NULL, NULL };
  if (must && access(file, F_OK) != 0)
    fail(env, res, "NOT_EXISTS", "%s does not exist", what);
  else if (kv_load(file, &m) < 0 || (kv_from(env, keys, values, &m), kv_save(file, &m)) < 0)
    fail(env, res, NULL, "cannot write %s: %s", file, strerror(errno));
  else
    ok(env, res);
  kv_free(&m);
}

static void get_attrs(JNIEnv *env, jobject res, const char *file, const char *what, int must,
                      jobjectArray keys)
{
  kv m = { 0, NULL, NULL };
  int r = kv_load(file, &m);
  if (r == 0 && must)
    fail(env, res, "NOT_EXISTS", "%s does not exist", what);
  else if (r < 0)
    fail(env, res, NULL, "cannot read %s: %s", file, strerror(errno));
  else
  {
    add_attrs(env, res, keys, &m);
    ok(env, res);
  }
  kv_free(&m);
}

/* A domain's own attributes, which it may have none of. */
static void domain_attrs(JNIEnv *env, jobject res, jstring id, jboolean ocr, int set,
                         jobjectArray keys, jobjectArray values, const char *fn)
{
  pool pl = { { 0 }, 0 };
  char dom[PATH_MAX], f[PATH_MAX];
  const char *d = cs(env, &pl, id);
  trace(fn, d);
  if (domain(env, res, ocr, d, dom) == 0)
  {
    snprintf(f, sizeof f, "%s/.attrs", dom);
    if (set)
      set_attrs(env, res, f, d, 0, keys, values);
    else
      get_attrs(env, res, f, d, 0, keys);
  }
  pool_free(&pl);
}

/* Adds m as the set's next member; returns its ID, or -1 with the result saying why. */
static int add_member(JNIEnv *env, jobject res, const char *dom, int type, const char *what,
                      const kv *m)
{
  char f[PATH_MAX];
  int n = count_members(dom, type);
  set_file(f, dom, type, -1);
  if (access(f, F_OK) != 0)
  {
    fail(env, res, "NOT_EXISTS", "credential set %d of %s does not exist", type, what);
    return -1;
  }
  set_file(f, dom, type, n);
  if (kv_save(f, m) < 0)
  {
    fail(env, res, NULL, "cannot write %s: %s", f, strerror(errno));
    return -1;
  }
  return n;
}

/* The wallet file's contents in base64, with its name and extension, into m. */
static int read_wallet(const char *path, const char *name, const char *ext, kv *m)
{
  size_t len;
  char *data = slurp(path, &len), *b64;
  if (data == NULL)
    return -1;
  b64 = b64enc((unsigned char *) data, len);
  kv_set(m, "wallet", b64);
  kv_set(m, "file_name", name);
  kv_set(m, "file_ext", ext);
  free(data);
  free(b64);
  return 0;
}

/* The wrap of the set's members from..to-1; NULL if one is missing. */
static char *wrap(const char *dom, int type, int from, int to)
{
  char f[PATH_MAX], *data = strdup(""), *member, *b64, *out;
  for (; from < to; from++)
  {
    set_file(f, dom, type, from);
    if ((member = slurp(f, NULL)) == NULL)
    {
      free(data);
      return NULL;
    }
    data = realloc(data, strlen(data) + strlen(member) + 2);
    strcat(strcat(data, member), "\n");
    free(member);
  }
  b64 = b64enc((unsigned char *) data, strlen(data));
  out = malloc(strlen(WRAP_HEAD) + strlen(b64) + 4);
  sprintf(out, "%s1 %s\n", WRAP_HEAD, b64);
  free(data);
  free(b64);
  return out;
}

/* Adds the members of the wrap to the set; returns the first one's ID, or -1 (errno). */
static int unwrap(const char *dom, int type, const char *text)
{
  const char *line = text;
  char *data, *chunk, *next, f[PATH_MAX];
  int first = count_members(dom, type), n = first;
  while (*line == '#' || *line == '\n')
    line = strchr(line, '\n') ? strchr(line, '\n') + 1 : line + strlen(line);
  if ((line = strchr(line, ' ')) == NULL)
  {
    errno = EINVAL;
    return -1;
  }
  data = b64dec(line + 1);
  for (chunk = data; *chunk; chunk = next)
  {
    kv m = { 0, NULL, NULL };
    next = strstr(chunk, "\n\n");
    next = next ? (*next = 0, next + 2) : chunk + strlen(chunk);
    kv_parse(chunk, NULL, &m);
    set_file(f, dom, type, n);
    if (m.n > 0 && kv_save(f, &m) < 0)
    {
      kv_free(&m);
      free(data);
      return -1;
    }
    n += (m.n > 0);
    kv_free(&m);
  }
  free(data);
  if (n == first)
    errno = EINVAL;
  return (n == first) ? -1 : first;
}

/* ------------------------------------------------------------------ the trace switch */

JNIEXPORT void JNICALL
Java_oracle_cluster_impl_common_cnative_ClusterNative_setupCSSNativeTrace(JNIEnv *env, jclass c)
{
  s_trace = 1;
  trace("native tracing", "on");
}

JNIEXPORT void JNICALL
Java_oracle_cluster_impl_common_cnative_ClusterNative_unsetupCSSNativeTrace(JNIEnv *env, jclass c)
{
  trace("native tracing", "off");
  s_trace = 0;
}

/* ------------------------------------------------------------------ domains */

#define CN(name) Java_oracle_cluster_impl_credentials_CredNative_##name

JNIEXPORT void JNICALL
CN(doCreateDomain)(JNIEnv *env, jclass c, jstring target, jstring name, jstring id,
                   jobjectArray keys, jobjectArray values, jboolean ocr, jobject res)
{
  pool pl = { { 0 }, 0 };
  char dom[PATH_MAX], f[PATH_MAX];
  const char *d = cs(env, &pl, id);
  kv m = { 0, NULL, NULL };
  trace("doCreateDomain", d);
  if (dom_path(env, ocr, d, NULL, dom) < 0)
    fail(env, res, "BAD_ARG", "invalid domain %s", d ? d : "(null)");
  else if (is_dir(dom))
    fail(env, res, "ALREADY_EXISTS", "domain %s exists", d);
  else
  {
    snprintf(f, sizeof f, "%s/.attrs", dom);
    kv_from(env, keys, values, &m);
    if (mkdirs(dom) < 0 || kv_save(f, &m) < 0)
      fail(env, res, NULL, "cannot create %s: %s", dom, strerror(errno));
    else
      ok(env, res);
  }
  kv_free(&m);
  pool_free(&pl);
}

JNIEXPORT void JNICALL
CN(doGetDomain)(JNIEnv *env, jclass c, jstring id, jboolean getAttr, jboolean ocr, jobject res)
{
  pool pl = { { 0 }, 0 };
  char dom[PATH_MAX];
  const char *d = cs(env, &pl, id);
  if (getAttr)
    domain_attrs(env, res, id, ocr, 0, NULL, NULL, "doGetDomain");
  else
  {
    trace("doGetDomain", d);
    if (domain(env, res, ocr, d, dom) == 0)
      ok(env, res);
  }
  pool_free(&pl);
}

JNIEXPORT void JNICALL
CN(doRemoveDomain)(JNIEnv *env, jclass c, jstring id, jboolean ocr, jobject res)
{
  pool pl = { { 0 }, 0 };
  char dom[PATH_MAX];
  const char *d = cs(env, &pl, id);
  trace("doRemoveDomain", d);
  if (domain(env, res, ocr, d, dom) == 0)
  {
    if (rmtree(dom) != 0)
      fail(env, res, NULL, "cannot remove %s: %s", dom, strerror(errno));
    else
      ok(env, res);
  }
  pool_free(&pl);
}

JNIEXPORT void JNICALL
CN(doSetDomainAttrs)(JNIEnv *env, jclass c, jstring id, jobjectArray keys, jobjectArray values,
                     jboolean ocr, jobject res)
{
  domain_attrs(env, res, id, ocr, 1, keys, values, "doSetDomainAttrs");
}

JNIEXPORT void JNICALL
CN(doGetDomainAttrs)(JNIEnv *env, jclass c, jstring id, jobjectArray keys, jboolean ocr,
                     jobject res)
{
  domain_attrs(env, res, id, ocr, 0, keys, NULL, "doGetDomainAttrs");
}

/* A credentials file: the keys of its section (all its keys without a section). */
static void file_attrs(JNIEnv *env, jobject res, jstring credFile, jstring section,
                       jobjectArray keys)
{
  pool pl = { { 0 }, 0 };
  const char *file = cs(env, &pl, credFile), *sect = cs(env, &pl, section);
  char *text = file ? slurp(file, NULL) : NULL;
  kv m = { 0, NULL, NULL };
  trace("credentials file", file);
  if (text == NULL)
    fail(env, res, file ? NULL : "BAD_ARG", "cannot read the credentials file %s: %s",
         file ? file : "(null)", strerror(file ? errno : EINVAL));
  else if (!kv_parse(text, sect, &m))
    fail(env, res, "NOT_EXISTS", "no section %s in %s", sect, file);
  else
  {
    add_attrs(env, res, keys, &m);
    ok(env, res);
  }
  free(text);
  kv_free(&m);
  pool_free(&pl);
}

JNIEXPORT void JNICALL
CN(doGetDomainFile)(JNIEnv *env, jclass c, jstring id, jstring credFile, jstring section,
                    jobject res)
{
  file_attrs(env, res, credFile, section, NULL);
}

JNIEXPORT void JNICALL
CN(doGetDomainAttrsFile)(JNIEnv *env, jclass c, jstring id, jobjectArray keys, jstring credFile,
                         jstring section, jobject res)
{
  file_attrs(env, res, credFile, section, keys);
}

/* ------------------------------------------------------------------ credential sets */

JNIEXPORT void JNICALL
CN(doCreateCredSet)(JNIEnv *env, jclass c, jstring id, jint type, jobjectArray keys,
                    jobjectArray values, jboolean ocr, jobject res)
{
  pool pl = { { 0 }, 0 };
  char dom[PATH_MAX], f[PATH_MAX];
  const char *d = cs(env, &pl, id);
  kv m = { 0, NULL, NULL };
  trace("doCreateCredSet", d);
  if (domain(env, res, ocr, d, dom) == 0)
  {
    set_file(f, dom, type, -1);
    kv_from(env, keys, values, &m);
    if (access(f, F_OK) == 0)
      fail(env, res, "ALREADY_EXISTS", "credential set %d of %s exists", type, d);
    else if (kv_save(f, &m) < 0)
      fail(env, res, NULL, "cannot write %s: %s", f, strerror(errno));
    else
      ok(env, res);
  }
  kv_free(&m);
  pool_free(&pl);
}

JNIEXPORT void JNICALL
CN(doGetCredSet)(JNIEnv *env, jclass c, jstring id, jint type, jboolean ocr, jobject res)
{
  pool pl = { { 0 }, 0 };
  char dom[PATH_MAX], f[PATH_MAX];
  const char *d = cs(env, &pl, id);
  trace("doGetCredSet", d);
  if (domain(env, res, ocr, d, dom) == 0)
  {
    set_file(f, dom, type, -1);
    if (access(f, F_OK) != 0)
      fail(env, res, "NOT_EXISTS", "credential set %d of %s does not exist", type, d);
    else
      ok(env, res);
  }
  pool_free(&pl);
}

/* The file of the set (member < 0) or member of the domain, into f; -1 when the domain fails. */
static int cred_file(JNIEnv *env, jobject res, jboolean ocr, const char *d, int type, int member,
                     char *f)
{
  char dom[PATH_MAX];
  if (domain(env, res, ocr, d, dom) < 0)
    return -1;
  set_file(f, dom, type, member);
  return 0;
}

JNIEXPORT void JNICALL
CN(doSetCredSetAttrs)(JNIEnv *env, jclass c, jstring id, jint type, jobjectArray keys,
                      jobjectArray values, jboolean ocr, jobject res)
{
  pool pl = { { 0 }, 0 };
  char f[PATH_MAX];
  const char *d = cs(env, &pl, id);
  trace("doSetCredSetAttrs", d);
  if (cred_file(env, res, ocr, d, type, -1, f) == 0)
    set_attrs(env, res, f, "the credential set", 1, keys, values);
  pool_free(&pl);
}

JNIEXPORT void JNICALL
CN(doGetCredSetAttrs)(JNIEnv *env, jclass c, jstring id, jint type, jobjectArray keys,
                      jboolean ocr, jobject res)
{
  pool pl = { { 0 }, 0 };
  char f[PATH_MAX];
  const char *d = cs(env, &pl, id);
  trace("doGetCredSetAttrs", d);
  if (cred_file(env, res, ocr, d, type, -1, f) == 0)
    get_attrs(env, res, f, "the credential set", 1, keys);
  pool_free(&pl);
}

JNIEXPORT void JNICALL
CN(doSetCredMemberAttrs)(JNIEnv *env, jclass c, jstring id, jint type, jint member,
                         jobjectArray keys, jobjectArray values, jboolean ocr, jobject res)
{
  pool pl = { { 0 }, 0 };
  char f[PATH_MAX];
  const char *d = cs(env, &pl, id);
  trace("doSetCredMemberAttrs", d);
  if (cred_file(env, res, ocr, d, type, member, f) == 0)
    set_attrs(env, res, f, "the credential", 1, keys, values);
  pool_free(&pl);
}

JNIEXPORT void JNICALL
CN(doGetCredMemberAttrs)(JNIEnv *env, jclass c, jstring id, jint type, jint member,
                         jobjectArray keys, jboolean ocr, jobject res)
{
  pool pl = { { 0 }, 0 };
  char f[PATH_MAX];
  const char *d = cs(env, &pl, id);
  trace("doGetCredMemberAttrs", d);
  if (cred_file(env, res, ocr, d, type, member, f) == 0)
    get_attrs(env, res, f, "the credential", 1, keys);
  pool_free(&pl);
}

JNIEXPORT jint JNICALL
CN(doCountCred)(JNIEnv *env, jclass c, jstring id, jint type, jboolean ocr, jobject res)
{
  pool pl = { { 0 }, 0 };
  char dom[PATH_MAX], f[PATH_MAX];
  const char *d = cs(env, &pl, id);
  int n = 0;
  trace("doCountCred", d);
  if (domain(env, res, ocr, d, dom) == 0)
  {
    set_file(f, dom, type, -1);
    if (access(f, F_OK) != 0)
      fail(env, res, "NOT_EXISTS", "credential set %d of %s does not exist", type, d);
    else
    {
      n = count_members(dom, type);
      ok(env, res);
    }
  }
  pool_free(&pl);
  return n;
}

JNIEXPORT void JNICALL
CN(doRemoveCred)(JNIEnv *env, jclass c, jstring id, jint type, jint member, jboolean ocr,
                 jobject res)
{
  pool pl = { { 0 }, 0 };
  char dom[PATH_MAX], f[PATH_MAX], g[PATH_MAX];
  const char *d = cs(env, &pl, id);
  int i, n;
  trace("doRemoveCred", d);
  if (domain(env, res, ocr, d, dom) == 0)
  {
    n = count_members(dom, type);
    set_file(f, dom, type, member);
    if (member < 0 || member >= n)
      fail(env, res, "NOT_EXISTS", "credential %d of %s does not exist", member, d);
    else if (unlink(f) != 0)
      fail(env, res, NULL, "cannot remove %s: %s", f, strerror(errno));
    else
    {
      for (i = member + 1; i < n; i++)
      {
        set_file(f, dom, type, i - 1);
        set_file(g, dom, type, i);
        rename(g, f);
      }
      ok(env, res);
    }
  }
  pool_free(&pl);
}

/* Makes a member of the fixed pairs (NULL values left out) and the arrays' pairs. */
static void create_cred(JNIEnv *env, jclass c, jstring id, jint type, jboolean ocr, jobject res,
                        const char *k1, jstring v1, const char *k2, jstring v2,
                        jobjectArray keys, jobjectArray values, const char *fn)
{
  pool pl = { { 0 }, 0 };
  char dom[PATH_MAX];
  const char *d = cs(env, &pl, id);
  kv m = { 0, NULL, NULL };
  int n;
  trace(fn, d);
  if (domain(env, res, ocr, d, dom) == 0)
  {
    kv_from(env, keys, values, &m);
    if (k1)
      kv_set(&m, k1, cs(env, &pl, v1));
    if (k2)
      kv_set(&m, k2, cs(env, &pl, v2));
    if ((n = add_member(env, res, dom, type, d, &m)) >= 0)
    {
      call(env, res, "setMemberID", "(I)V", n);
      ok(env, res);
    }
  }
  kv_free(&m);
  pool_free(&pl);
}

JNIEXPORT void JNICALL
CN(doCreateUserPassCred)(JNIEnv *env, jclass c, jstring id, jint type, jstring user,
                         jstring password, jobjectArray keys, jobjectArray values, jboolean ocr,
                         jobject res)
{
  create_cred(env, c, id, type, ocr, res, "username", user, "passwd", password, keys, values,
              "doCreateUserPassCred");
}

JNIEXPORT void JNICALL
CN(doCreateKeyPairCred)(JNIEnv *env, jclass c, jstring id, jint type, jstring publicKey,
                        jstring privateKey, jobjectArray keys, jobjectArray values, jboolean ocr,
                        jobject res)
{
  create_cred(env, c, id, type, ocr, res, "public_key", publicKey, "private_key", privateKey,
              keys, values, "doCreateKeyPairCred");
}

JNIEXPORT void JNICALL
CN(doCreateSharedKeyCred)(JNIEnv *env, jclass c, jstring id, jint type, jstring sharedKey,
                          jobjectArray keys, jobjectArray values, jboolean ocr, jobject res)
{
  create_cred(env, c, id, type, ocr, res, "shared_key", sharedKey, NULL, NULL, keys, values,
              "doCreateSharedKeyCred");
}

/* The wallet is a file: its contents are kept, with its name and extension. */
JNIEXPORT void JNICALL
CN(doCreateWalletCred)(JNIEnv *env, jclass c, jstring id, jint type, jstring wallet,
                       jstring password, jobjectArray keys, jobjectArray values, jboolean ocr,
                       jobject res)
{
  pool pl = { { 0 }, 0 };
  char dom[PATH_MAX], name[PATH_MAX], *dot;
  const char *d = cs(env, &pl, id), *path = cs(env, &pl, wallet);
  kv m = { 0, NULL, NULL };
  int n;
  trace("doCreateWalletCred", d);
  snprintf(name, sizeof name, "%s", !path ? "" : strrchr(path, '/') ? strrchr(path, '/') + 1 : path);
  if ((dot = strrchr(name, '.')) != NULL)
    *dot++ = 0;
  if (domain(env, res, ocr, d, dom) == 0)
  {
    kv_from(env, keys, values, &m);
    if (path == NULL || read_wallet(path, name, dot ? dot : "", &m) < 0)
      fail(env, res, "BAD_ARG", "cannot read the wallet %s: %s", path ? path : "(null)",
           strerror(path ? errno : EINVAL));
    else if ((n = add_member(env, res, dom, type, d, &m)) >= 0)
    {
      call(env, res, "setMemberID", "(I)V", n);
      ok(env, res);
    }
  }
  kv_free(&m);
  pool_free(&pl);
}

/* ------------------------------------------------------------------ wraps */

JNIEXPORT void JNICALL
CN(doCredSetExportWrap)(JNIEnv *env, jclass c, jstring id, jint type, jstring path, jint member,
                        jboolean toBuffer, jboolean all, jboolean ocr, jobject res)
{
  pool pl = { { 0 }, 0 };
  char dom[PATH_MAX], *text = NULL;
  const char *d = cs(env, &pl, id), *file = cs(env, &pl, path);
  int n;
  FILE *f;
  trace("doCredSetExportWrap", d);
  if (domain(env, res, ocr, d, dom) == 0)
  {
    n = count_members(dom, type);
    if (!all && (member < 0 || member >= n))
      fail(env, res, "NOT_EXISTS", "credential %d of %s does not exist", member, d);
    else if ((text = wrap(dom, type, all ? 0 : member, all ? n : member + 1)) == NULL)
      fail(env, res, NULL, "cannot read the credentials of %s: %s", d, strerror(errno));
    else if (toBuffer)
    {
      call(env, res, "setCredential", "(Ljava/lang/String;)V", (*env)->NewStringUTF(env, text));
      ok(env, res);
    }
    else if (file == NULL || (f = create_file(file, 1)) == NULL)
      fail(env, res, file ? NULL : "BAD_ARG", "cannot create %s: %s", file ? file : "(null)",
           strerror(file ? errno : EINVAL));
    else if (fputs(text, f), fclose(f) != 0)
      fail(env, res, NULL, "cannot write %s: %s", file, strerror(errno));
    else
      ok(env, res);
  }
  free(text);
  pool_free(&pl);
}

/* The wallet credential member to a wrap file; the password is not applied to the wrap. */
JNIEXPORT void JNICALL
CN(doWalletExportWrap)(JNIEnv *env, jclass c, jstring id, jint type, jstring file,
                       jstring password, jint member, jboolean ocr, jobject res)
{
  CN(doCredSetExportWrap)(env, c, id, type, file, member, JNI_FALSE, JNI_FALSE, ocr, res);
}

JNIEXPORT void JNICALL
CN(doCredSetImportWrap)(JNIEnv *env, jclass c, jstring id, jint type, jstring source,
                        jboolean isBuffer, jboolean ocr, jobject res)
{
  pool pl = { { 0 }, 0 };
  char dom[PATH_MAX], f[PATH_MAX], *text;
  const char *d = cs(env, &pl, id), *src = cs(env, &pl, source);
  trace("doCredSetImportWrap", d);
  if (domain(env, res, ocr, d, dom) == 0)
  {
    set_file(f, dom, type, -1);
    text = (src == NULL) ? NULL : isBuffer ? strdup(src) : slurp(src, NULL);
    if (access(f, F_OK) != 0)
      fail(env, res, "NOT_EXISTS", "credential set %d of %s does not exist", type, d);
    else if (text == NULL)
      fail(env, res, "BAD_ARG", "cannot read %s: %s", src ? src : "(null)", strerror(errno));
    else if (unwrap(dom, type, text) < 0)
      fail(env, res, "BAD_ARG", "cannot import the credentials: %s", strerror(errno));
    else
      ok(env, res);
    free(text);
  }
  pool_free(&pl);
}

/* ------------------------------------------------------------------ entries by target */

/*
 * Stores under the entry's domain (made where missing): the attributes, the owner, and as member
 * 0 of their sets the user and password and the wallet file's contents.
 */
static void store(JNIEnv *env, jstring id, jobjectArray keys, jobjectArray values,
                  jstring owner, jstring user, jstring password, jstring walletFile,
                  jstring fileName, jstring fileExt, const char *fn)
{
  pool pl = { { 0 }, 0 };
  char dom[PATH_MAX], f[PATH_MAX];
  const char *d = cs(env, &pl, id), *wf = cs(env, &pl, walletFile);
  kv attrs = { 0, NULL, NULL }, up = { 0, NULL, NULL }, wl = { 0, NULL, NULL };
  trace(fn, d);
  if (dom_path(env, JNI_TRUE, d, NULL, dom) < 0)
  {
    errno = EINVAL;
    throw_cred(env, "invalid domain %s: %s", d ? d : "(null)");
    pool_free(&pl);
    return;
  }
  snprintf(f, sizeof f, "%s/.attrs", dom);
  if (mkdirs(dom) < 0 || kv_load(f, &attrs) < 0)
    goto failed;
  kv_from(env, keys, values, &attrs);
  if (owner != NULL)
    kv_set(&attrs, "owner", cs(env, &pl, owner));
  if (kv_save(f, &attrs) < 0)
    goto failed;
  if (user != NULL)
  {
    kv_set(&up, "username", cs(env, &pl, user));
    kv_set(&up, "passwd", cs(env, &pl, password));
    set_file(f, dom, USERPASS, 0);
    if (ensure_set(dom, USERPASS) < 0 || kv_save(f, &up) < 0)
      goto failed;
  }
  if (wf != NULL)
  {
    set_file(f, dom, WALLET, 0);
    if (read_wallet(wf, cs(env, &pl, fileName), cs(env, &pl, fileExt), &wl) < 0)
    {
      throw_cred(env, "cannot read the wallet %s: %s", wf);
      goto done;
    }
    if (ensure_set(dom, WALLET) < 0 || kv_save(f, &wl) < 0)
      goto failed;
  }
  goto done;
failed:
  throw_cred(env, "cannot store the credentials in %s: %s", dom);
done:
  kv_free(&attrs);
  kv_free(&up);
  kv_free(&wl);
  pool_free(&pl);
}

JNIEXPORT void JNICALL
CN(storeUserpassCredentials)(JNIEnv *env, jclass c, jstring id, jstring time, jobjectArray keys,
                             jobjectArray values, jstring user, jstring password, jstring owner)
{
  store(env, id, keys, values, owner, user, password, NULL, NULL, NULL,
        "storeUserpassCredentials");
}

JNIEXPORT void JNICALL
CN(storeWalletCredentials)(JNIEnv *env, jclass c, jstring id, jobjectArray keys,
                           jobjectArray values, jstring walletFile, jstring fileName,
                           jstring fileExt)
{
  store(env, id, keys, values, NULL, NULL, NULL, walletFile, fileName, fileExt,
        "storeWalletCredentials");
}

JNIEXPORT void JNICALL
CN(storeUserpassAndWalletCredentials)(JNIEnv *env, jclass c, jstring id, jstring time,
                                      jstring user, jstring password, jobjectArray keys,
                                      jobjectArray values, jstring walletFile, jstring fileName,
                                      jstring fileExt)
{
  store(env, id, keys, values, NULL, user, password, walletFile, fileName, fileExt,
        "storeUserpassAndWalletCredentials");
}

/* The entry's directory, which must exist; else a NotExistsException is pending. */
static int entry(JNIEnv *env, pool *pl, jstring id, jstring target, char *dom, const char *fn)
{
  const char *d = cs(env, pl, id), *t = cs(env, pl, target);
  char name[PATH_MAX];
  snprintf(name, sizeof name, "%s/%s", d ? d : "", t ? t : "");
  trace(fn, name);
  if (dom_path(env, JNI_TRUE, d, t, dom) < 0 || !is_dir(dom))
  {
    throw_not_exists(env, name);
    return -1;
  }
  return 0;
}

JNIEXPORT void JNICALL
CN(deleteCredentials)(JNIEnv *env, jclass c, jstring id, jstring target)
{
  pool pl = { { 0 }, 0 };
  char dom[PATH_MAX];
  if (entry(env, &pl, id, target, dom, "deleteCredentials") == 0 && rmtree(dom) != 0)
    throw_cred(env, "cannot remove %s: %s", dom);
  pool_free(&pl);
}

JNIEXPORT jobjectArray JNICALL
CN(getAttrValues)(JNIEnv *env, jclass c, jstring id, jstring target, jobjectArray keys)
{
  pool pl = { { 0 }, 0 };
  char dom[PATH_MAX], f[PATH_MAX];
  kv m = { 0, NULL, NULL };
  jobjectArray out = NULL;
  jsize i, n = (keys == NULL) ? 0 : (*env)->GetArrayLength(env, keys);
  if (entry(env, &pl, id, target, dom, "getAttrValues") == 0)
  {
    snprintf(f, sizeof f, "%s/.attrs", dom);
    if (kv_load(f, &m) < 0)
      throw_cred(env, "cannot read %s: %s", f);
    else
    {
      out = (*env)->NewObjectArray(env, n, (*env)->FindClass(env, "java/lang/String"), NULL);
      for (i = 0; i < n; i++)
      {
        pool kp = { { 0 }, 0 };
        const char *v, *k = cs(env, &kp, (*env)->GetObjectArrayElement(env, keys, i));
        if (k != NULL && (v = kv_get(&m, k)) != NULL)
          (*env)->SetObjectArrayElement(env, out, i, (*env)->NewStringUTF(env, v));
        pool_free(&kp);
      }
    }
  }
  kv_free(&m);
  pool_free(&pl);
  return out;
}

JNIEXPORT jstring JNICALL
CN(getUsername)(JNIEnv *env, jclass c, jstring id, jstring target)
{
  pool pl = { { 0 }, 0 };
  char dom[PATH_MAX], f[PATH_MAX];
  kv m = { 0, NULL, NULL };
  jstring out = NULL;
  if (entry(env, &pl, id, target, dom, "getUsername") == 0)
  {
    set_file(f, dom, USERPASS, 0);
    if (kv_load(f, &m) < 0)
      throw_cred(env, "cannot read %s: %s", f);
    else if (kv_get(&m, "username") == NULL)
      throw_not_exists(env, "username");
    else
      out = (*env)->NewStringUTF(env, kv_get(&m, "username"));
  }
  kv_free(&m);
  pool_free(&pl);
  return out;
}

/* Imports the wrap file into the wallet set of the entry's domain (made where missing). */
static jint import_wallet(JNIEnv *env, const char *d, const char *child, const char *file)
{
  char dom[PATH_MAX], *text;
  int first = -1;
  trace("import wallet", file);
  if (dom_path(env, JNI_TRUE, d, child, dom) < 0)
  {
    errno = EINVAL;
    throw_cred(env, "invalid domain %s: %s", d ? d : "(null)");
    return -1;
  }
  if ((text = file ? slurp(file, NULL) : NULL) == NULL)
    throw_cred(env, "cannot read %s: %s", file ? file : "(null)");
  else if (mkdirs(dom) < 0 || ensure_set(dom, WALLET) < 0
           || (first = unwrap(dom, WALLET, text)) < 0)
    throw_cred(env, "cannot import the wallet into %s: %s", dom);
  free(text);
  return first;
}

JNIEXPORT jint JNICALL
CN(importWalletFile)(JNIEnv *env, jclass c, jstring id, jstring keyFile)
{
  pool pl = { { 0 }, 0 };
  jint r = import_wallet(env, cs(env, &pl, id), NULL, cs(env, &pl, keyFile));
  pool_free(&pl);
  return r;
}

JNIEXPORT jint JNICALL
CN(importWalletFileToTarget)(JNIEnv *env, jclass c, jstring source, jstring oldPw, jstring id,
                             jstring targetName, jstring target)
{
  pool pl = { { 0 }, 0 };
  jint r = import_wallet(env, cs(env, &pl, id), cs(env, &pl, targetName), cs(env, &pl, source));
  pool_free(&pl);
  return r;
}

JNIEXPORT void JNICALL
CN(deleteWallet)(JNIEnv *env, jclass c, jstring id, jint member)
{
  jclass rc = (*env)->FindClass(env, "oracle/cluster/impl/credentials/CredentialsNativeResult");
  jobject res = (*env)->NewObject(env, rc, (*env)->GetMethodID(env, rc, "<init>", "()V"));
  jboolean done;
  CN(doRemoveCred)(env, c, id, WALLET, member, JNI_TRUE, res);
  done = (*env)->CallBooleanMethod(env, res,
                                   (*env)->GetMethodID(env, rc, "getBooleanResult", "()Z"));
  if (!done)
  {
    jstring why = (*env)->CallObjectMethod(env, res,
      (*env)->GetMethodID(env, rc, "getOSString", "()Ljava/lang/String;"));
    pool pl = { { 0 }, 0 };
    throw_msg(env, cs(env, &pl, why));
    pool_free(&pl);
  }
}

/* ------------------------------------------------------------------ grid home client data */

#define GH(name) Java_oracle_cluster_impl_gridhome_credentials_CredNative_##name

static const char *GH_PROPS[] = { "GHS_SITE_NAME", "GNS_DISCOVERY_STRING",
                                  "GNS_SUBDOMAIN_STRING", NULL };

/* The client's directory under the domain, into dom; returns the client's name, or NULL. */
static const char *client_dir(JNIEnv *env, jobject res, pool *pl, jstring domain, jstring client,
                              char *dom, const char *fn)
{
  const char *d = cs(env, pl, domain), *cl = cs(env, pl, client);
  trace(fn, cl);
  if (cl == NULL || dom_path(env, JNI_TRUE, d, cl, dom) < 0)
  {
    fail(env, res, "BAD_ARG", "invalid client %s", cl ? cl : "(null)");
    return NULL;
  }
  return cl;
}

/* The client's data, into m; -1 with the result saying why. */
static int client_data(JNIEnv *env, jobject res, const char *dom, const char *client, kv *m)
{
  char f[PATH_MAX];
  int r;
  snprintf(f, sizeof f, "%s/.attrs", dom);
  if ((r = kv_load(f, m)) > 0)
    return 0;
  if (r == 0)
    fail(env, res, "NOT_EXISTS", "no client data for %s", client);
  else
    fail(env, res, NULL, "cannot read %s: %s", f, strerror(errno));
  return -1;
}

/* A value the result's credentials give (getUser, getPassword, getPropValue(arg)) into m. */
static void cred_value(JNIEnv *env, jobject res, pool *pl, const char *name, const char *arg,
                       const char *key, kv *m)
{
  jclass rc = (*env)->GetObjectClass(env, res);
  jstring v;
  if ((*env)->ExceptionCheck(env))
    return;
  if (arg == NULL)
    v = (*env)->CallObjectMethod(env, res,
      (*env)->GetMethodID(env, rc, name, "()Ljava/lang/String;"));
  else
    v = (*env)->CallObjectMethod(env, res,
      (*env)->GetMethodID(env, rc, name, "(Ljava/lang/String;)Ljava/lang/String;"),
      (*env)->NewStringUTF(env, arg));
  if (!(*env)->ExceptionCheck(env))
    kv_set(m, key, cs(env, pl, v));
}

JNIEXPORT void JNICALL
GH(createClientData)(JNIEnv *env, jclass c, jobject res, jstring domain, jstring client)
{
  pool pl = { { 0 }, 0 };
  char dom[PATH_MAX], f[PATH_MAX];
  kv m = { 0, NULL, NULL };
  const char **p, *cl = client_dir(env, res, &pl, domain, client, dom, "createClientData");
  if (cl != NULL && is_dir(dom))
    fail(env, res, "ALREADY_EXISTS", "client data for %s exists", cl);
  else if (cl != NULL)
  {
    cred_value(env, res, &pl, "getUser", NULL, "username", &m);
    cred_value(env, res, &pl, "getPassword", NULL, "passwd", &m);
    for (p = GH_PROPS; *p; p++)
      cred_value(env, res, &pl, "getPropValue", *p, *p, &m);
    snprintf(f, sizeof f, "%s/.attrs", dom);
    if ((*env)->ExceptionCheck(env))
      ;
    else if (mkdirs(dom) < 0 || kv_save(f, &m) < 0)
      fail(env, res, NULL, "cannot write %s: %s", dom, strerror(errno));
    else
      ok(env, res);
  }
  kv_free(&m);
  pool_free(&pl);
}

/*
 * Writes the client data file: the client's site name and properties in GH_attributes (with
 * the certificate and GUID of the server when given), its user and secret in GH_credentials.
 */
static int write_client_file(const char *file, const char *client, const kv *m,
                             const char *cert, const char *guid)
{
  FILE *f = create_file(file, 0);
  kv attrs = { 0, NULL, NULL }, creds = { 0, NULL, NULL };
  int i;
  if (f == NULL)
    return -1;
  kv_set(&attrs, "GHC_SITE_NAME", client);
  for (i = 0; i < m->n; i++)
    kv_set((strcmp(m->k[i], "username") && strcmp(m->k[i], "passwd")) ? &attrs : &creds,
           m->k[i], m->v[i]);
  kv_set(&attrs, "RHPS_CERTIFICATE", cert);
  kv_set(&attrs, "RHPS_GUID", guid);
  fputs("[GH_attributes]\n", f);
  put_kv(f, &attrs);
  fputs("[GH_credentials]\n", f);
  put_kv(f, &creds);
  kv_free(&attrs);
  kv_free(&creds);
  return fclose(f);
}

JNIEXPORT void JNICALL
GH(exportClientData)(JNIEnv *env, jclass c, jobject res, jstring domain, jstring client,
                     jstring dataFile)
{
  pool pl = { { 0 }, 0 };
  char dom[PATH_MAX];
  kv m = { 0, NULL, NULL };
  const char *file = cs(env, &pl, dataFile);
  const char *cl = client_dir(env, res, &pl, domain, client, dom, "exportClientData");
  if (cl != NULL && client_data(env, res, dom, cl, &m) == 0)
  {
    if (file == NULL || write_client_file(file, cl, &m, NULL, NULL) != 0)
      fail(env, res, NULL, "cannot write %s: %s", file ? file : "(null)", strerror(errno));
    else
      ok(env, res);
  }
  kv_free(&m);
  pool_free(&pl);
}

JNIEXPORT void JNICALL
GH(exportClientDataBuf)(JNIEnv *env, jclass c, jobject res, jstring domain, jstring client,
                        jstring credFile, jboolean isRHPSection, jstring certificate,
                        jstring guid)
{
  pool pl = { { 0 }, 0 };
  char dom[PATH_MAX], *text;
  kv m = { 0, NULL, NULL };
  const char *file = cs(env, &pl, credFile);
  const char *cert = isRHPSection ? cs(env, &pl, certificate) : NULL;
  const char *id = isRHPSection ? cs(env, &pl, guid) : NULL;
  const char *cl = client_dir(env, res, &pl, domain, client, dom, "exportClientDataBuf");
  if (cl != NULL && client_data(env, res, dom, cl, &m) == 0)
  {
    if (file == NULL || write_client_file(file, cl, &m, cert, id) != 0
        || (text = slurp(file, NULL)) == NULL)
      fail(env, res, NULL, "cannot write %s: %s", file ? file : "(null)", strerror(errno));
    else
    {
      call(env, res, "setClientData", "(Ljava/lang/String;)V", (*env)->NewStringUTF(env, text));
      free(text);
      if (!(*env)->ExceptionCheck(env))
        ok(env, res);
    }
  }
  kv_free(&m);
  pool_free(&pl);
}

JNIEXPORT void JNICALL
GH(importClientData)(JNIEnv *env, jclass c, jobject res, jstring domain, jstring client,
                     jstring dataFile)
{
  pool pl = { { 0 }, 0 };
  char dom[PATH_MAX], f[PATH_MAX], *text = NULL;
  kv m = { 0, NULL, NULL };
  const char *file = cs(env, &pl, dataFile);
  if (client_dir(env, res, &pl, domain, client, dom, "importClientData") != NULL)
  {
    if (file == NULL || (text = slurp(file, NULL)) == NULL)
      fail(env, res, "BAD_ARG", "cannot read %s: %s", file ? file : "(null)", strerror(errno));
    else if (kv_parse(text, NULL, &m), kv_get(&m, "passwd") == NULL)
      fail(env, res, "BAD_ARG", "%s holds no client secret", file);
    else
    {
      snprintf(f, sizeof f, "%s/.attrs", dom);
      if (mkdirs(dom) < 0 || kv_save(f, &m) < 0)
        fail(env, res, NULL, "cannot write %s: %s", dom, strerror(errno));
      else
        ok(env, res);
    }
  }
  free(text);
  kv_free(&m);
  pool_free(&pl);
}

JNIEXPORT jstring JNICALL
GH(getClientSecret)(JNIEnv *env, jclass c, jobject res, jstring domain, jstring client)
{
  pool pl = { { 0 }, 0 };
  char dom[PATH_MAX];
  kv m = { 0, NULL, NULL };
  jstring out = NULL;
  const char *cl = client_dir(env, res, &pl, domain, client, dom, "getClientSecret");
  if (cl != NULL && client_data(env, res, dom, cl, &m) == 0)
  {
    if (kv_get(&m, "passwd") == NULL)
      fail(env, res, "NOT_EXISTS", "no client secret for %s", cl);
    else
    {
      out = (*env)->NewStringUTF(env, kv_get(&m, "passwd"));
      ok(env, res);
    }
  }
  kv_free(&m);
  pool_free(&pl);
  return out;
}

JNIEXPORT void JNICALL
GH(deleteClientCredentials)(JNIEnv *env, jclass c, jobject res, jstring domain, jstring client)
{
  pool pl = { { 0 }, 0 };
  char dom[PATH_MAX];
  const char *cl = client_dir(env, res, &pl, domain, client, dom, "deleteClientCredentials");
  if (cl != NULL)
  {
    if (!is_dir(dom))
      fail(env, res, "NOT_EXISTS", "no client data for %s", cl);
    else if (rmtree(dom) != 0)
      fail(env, res, NULL, "cannot remove %s: %s", dom, strerror(errno));
    else
      ok(env, res);
  }
  pool_free(&pl);
}
