#!/usr/bin/env python3
"""Android build steps Maven has no plugin for (run by exec-maven-plugin at generate-sources).

1. Unpack classes.jar (+ libs/*.jar) of every AAR copied by maven-dependency-plugin:
   target/aar/main/*.aar -> target/classes, test-only AARs -> target/test-classes.
2. Copy each AAR's res/ to target/aar-res/<aar>/, rewritten so that Debian's aapt (v1,
   framework-res.apk of API 29) accepts it: drop -vNN folders above API 29, expand
   aapt2 <macro>s, replace android:lStar (API 31).
3. aapt package: R.java for the app package + --extra-packages (other app modules and every
   AAR package) into target/generated-sources/r, and the resource apk target/android/resources.ap_.
4. Write com/android/tools/test_config.properties for Robolectric (binary resources).
5. Copy src/main/java, less the files the pom lists as not compiled, to target/app-src,
   src/test/java to target/test-src and stubs/ to target/stubs-src.
"""
import fnmatch, os, re, shutil, subprocess, sys, zipfile, time

FRAMEWORK_RES = os.environ.get("ANDROID_FRAMEWORK_RES", "/usr/share/android-framework-res/framework-res.apk")
FRAMEWORK_API = 29  # Debian's android-framework-res 10.0.0
base, build = sys.argv[1], sys.argv[2]
# other packages of the app that import their own R (full R copies), colon-separated
EXTRA_APP_PACKAGES = [p for p in (sys.argv[3] if len(sys.argv) > 3 else "").split(":") if p]
# lists given as name=patterns (whitespace-separated globs): the first commit's files not compiled
# yet (relative to src/main/java), and test and stub files that a partial build leaves out
lists = dict(a.split("=", 1) for a in sys.argv[4:] if "=" in a)
NOT_COMPILED = lists.get("notCompiled", "").split()
TESTS_LEFT_OUT = lists.get("testsLeftOut", "").split()
STUBS_LEFT_OUT = lists.get("stubsLeftOut", "").split()
aar_dir = os.path.join(build, "aar")
x_dir = os.path.join(aar_dir, "x")
res_out = os.path.join(build, "aar-res")
t0 = time.time()


# Some AARs (arouter-api, SmartRefreshLayout) are compiled against the pre-androidx support
# library and rely on Jetifier: their class references are rewritten to the androidx classes.
JETIFY = [(re.escape(a).encode(), b.encode()) for a, b in [
    ("android/support/annotation/", "androidx/annotation/"),
    ("android/support/design/widget/AppBarLayout", "com/google/android/material/appbar/AppBarLayout"),
    ("android/support/design/widget/CoordinatorLayout", "androidx/coordinatorlayout/widget/CoordinatorLayout"),
    ("android/support/v4/app/ActivityCompat", "androidx/core/app/ActivityCompat"),
    ("android/support/v4/app/ActivityOptionsCompat", "androidx/core/app/ActivityOptionsCompat"),
    ("android/support/v4/app/Fragment", "androidx/fragment/app/Fragment"),
    ("android/support/v4/content/ContextCompat", "androidx/core/content/ContextCompat"),
    ("android/support/v4/content/LocalBroadcastManager", "androidx/localbroadcastmanager/content/LocalBroadcastManager"),
    ("android/support/v4/view/ViewPager", "androidx/viewpager/widget/ViewPager"),
    ("android/support/v4/view/", "androidx/core/view/"),
    ("android/support/v4/widget/NestedScrollView", "androidx/core/widget/NestedScrollView"),
    ("android/support/v7/widget/RecyclerView", "androidx/recyclerview/widget/RecyclerView"),
]]
CP_SIZES = {3: 4, 4: 4, 5: 8, 6: 8, 7: 2, 8: 2, 9: 4, 10: 4, 11: 4, 12: 4, 15: 3, 16: 2, 17: 4, 18: 4, 19: 2, 20: 2}


def jetify(data):
    """Rewrites the UTF8 constants of a class file that name support-library classes."""
    if b"android/support/" not in data:
        return data
    out, i = bytearray(data[:10]), 10
    count = int.from_bytes(data[8:10], "big")
    slot = 1
    while slot < count:
        tag = data[i]
        if tag == 1:
            n = int.from_bytes(data[i + 1:i + 3], "big")
            s = data[i + 3:i + 3 + n]
            for a, b in JETIFY:
                s = re.sub(a, b, s)
            out += bytes([1]) + len(s).to_bytes(2, "big") + s
            i += 3 + n
        else:
            size = CP_SIZES[tag]
            out += data[i:i + 1 + size]
            i += 1 + size
        slot += 2 if tag in (5, 6) else 1
    return bytes(out + data[i:])


def extract_jar(jar_bytes_or_path, dest):
    with zipfile.ZipFile(jar_bytes_or_path) as z:
        for n in z.namelist():
            if n.endswith("/") or n == "module-info.class" or n.startswith("META-INF/versions/") \
                    or n.upper().startswith("META-INF/MANIFEST") or re.match(r"META-INF/.*\.(SF|RSA|DSA)$", n):
                continue
            data = z.read(n)
            target = os.path.join(dest, n)
            os.makedirs(os.path.dirname(target), exist_ok=True)
            with open(target, "wb") as f:
                f.write(jetify(data) if n.endswith(".class") else data)


def unpack_aars(scope, names, classes_dest):
    unpacked = []
    for name in names:
        src = os.path.join(aar_dir, scope, name)
        d = os.path.join(x_dir, name[:-4])
        stamp = os.path.join(d, ".stamp")
        if not (os.path.exists(stamp) and os.path.getmtime(stamp) >= os.path.getmtime(src)):
            shutil.rmtree(d, ignore_errors=True)
            with zipfile.ZipFile(src) as z:
                z.extractall(d)
            open(stamp, "w").close()
        jars = [os.path.join(d, "classes.jar")]
        if os.path.isdir(os.path.join(d, "libs")):
            jars += [os.path.join(d, "libs", j) for j in sorted(os.listdir(os.path.join(d, "libs"))) if j.endswith(".jar")]
        for jar in jars:
            if os.path.exists(jar):
                extract_jar(jar, classes_dest)
        unpacked.append(d)
    return unpacked


main_aars = sorted(f for f in os.listdir(os.path.join(aar_dir, "main")) if f.endswith(".aar"))
test_aars = sorted(f for f in os.listdir(os.path.join(aar_dir, "test")) if f.endswith(".aar") and f not in main_aars)
classes = os.path.join(build, "classes")
test_classes = os.path.join(build, "test-classes")
os.makedirs(classes, exist_ok=True)
os.makedirs(test_classes, exist_ok=True)
main_dirs = unpack_aars("main", main_aars, classes)
# plain jars that need the same rewrite (they stay on the class path too; target/classes comes first)
for jar in sorted(os.listdir(os.path.join(aar_dir, "jars"))):
    extract_jar(os.path.join(aar_dir, "jars", jar), classes)
unpack_aars("test", test_aars, test_classes)

# ---- resources -------------------------------------------------------------
QUAL_V = re.compile(r"-v(\d+)$")
MACRO = re.compile(r'<macro\s+name="([^"]+)"\s*>(.*?)</macro>', re.S)
macros = {}
res_dirs, packages = [], []
for d in main_dirs:
    man = os.path.join(d, "AndroidManifest.xml")
    if os.path.exists(man):
        m = re.search(r'package="([^"]+)"', open(man, encoding="utf-8").read())
        if m:
            packages.append(m.group(1))
    if os.path.isdir(os.path.join(d, "res")) and os.listdir(os.path.join(d, "res")):
        res_dirs.append(d)
        for vd in os.listdir(os.path.join(d, "res")):
            if vd.startswith("values"):
                for f in os.listdir(os.path.join(d, "res", vd)):
                    for mm in MACRO.finditer(open(os.path.join(d, "res", vd, f), encoding="utf-8").read()):
                        macros[mm.group(1)] = mm.group(2).strip()


DECL = re.compile(r"(<declare-styleable\b[^>]*>)(.*?)(</declare-styleable>)", re.S)
ATTR = re.compile(r'<attr\b[^>]*\bname="([^"]+)"[^>]*?(?:/>|>.*?</attr>)', re.S)


def dedupe_styleable(m):
    seen = set()

    def one(a):
        if a.group(1) in seen:
            return ""
        seen.add(a.group(1))
        return a.group(0)
    return m.group(1) + ATTR.sub(one, m.group(2)) + m.group(3)


def expand(text):
    text = MACRO.sub("", text)
    for _ in range(5):  # macros may refer to macros
        new = re.sub(r"@macro/([A-Za-z0-9_.]+)", lambda m: macros[m.group(1)], text)
        if new == text:
            break
        text = new
    # android:lStar is API 31: keep the styleable index (core's code reads
    # R.styleable.ColorStateListItem_android_lStar) but make it a plain attr.
    text = text.replace('<attr name="android:lStar"/>', '<attr name="android_lStar" format="float"/>')
    text = re.sub(r'\s+android:lStar="[^"]*"', "", text)
    # aapt rejects a format on a framework attr (<attr format=".." name="android:x"/>)
    text = re.sub(r'<attr\s+format="[^"]*"\s+name="(android:[^"]+)"', r'<attr name="\1"', text)
    text = re.sub(r'<attr\s+name="(android:[^"]+)"\s+format="[^"]*"', r'<attr name="\1"', text)
    # aapt2 allows a fraction in <dimen>; aapt needs an explicit format
    text = re.sub(r'<dimen\s+name="([^"]+)"\s*>\s*([0-9.]+%)\s*</dimen>', r'<item name="\1" type="dimen" format="fraction">\2</item>', text)
    # aapt2-only syntax: <id name=".."/> (aapt wants <item type="id">)
    text = re.sub(r'<id\s+name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    # aapt rejects an attr listed twice in one declare-styleable (aapt2 tolerates it)
    text = DECL.sub(dedupe_styleable, text)
    return text


shutil.rmtree(res_out, ignore_errors=True)
s_args = []
for d in res_dirs:
    name = os.path.basename(d)
    out = os.path.join(res_out, name)
    for sub in sorted(os.listdir(os.path.join(d, "res"))):
        m = QUAL_V.search(sub)
        if m and int(m.group(1)) > FRAMEWORK_API:
            continue
        for f in os.listdir(os.path.join(d, "res", sub)):
            src = os.path.join(d, "res", sub, f)
            dst = os.path.join(out, sub, f)
            os.makedirs(os.path.dirname(dst), exist_ok=True)
            if f.endswith(".xml"):
                text = expand(open(src, encoding="utf-8").read())
                if not sub.startswith("values"):
                    # aapt can't resolve forward @id/ refs to ids declared later in a file
                    text = re.sub(r'"@id/', '"@+id/', text)
                open(dst, "w", encoding="utf-8").write(text)
            else:
                shutil.copyfile(src, dst)
    s_args += ["-S", out]

gen = os.path.join(build, "generated-sources", "r")
shutil.rmtree(gen, ignore_errors=True)
os.makedirs(gen)
apk_dir = os.path.join(build, "android")
os.makedirs(apk_dir, exist_ok=True)
apk = os.path.join(apk_dir, "resources.ap_")
manifest = os.path.join(base, "src", "main", "AndroidManifest.xml")
extra = EXTRA_APP_PACKAGES + [p for p in packages]
cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-crunch",
       "-M", manifest, "-I", FRAMEWORK_RES,
       "-S", os.path.join(base, "src", "main", "res")] + s_args + \
      ["-J", gen, "--extra-packages", ":".join(extra), "-F", apk]
assets = os.path.join(base, "src", "main", "assets")
if os.path.isdir(assets):
    cmd += ["-A", assets]
r = subprocess.run(cmd, capture_output=True, text=True)
if r.returncode != 0:
    sys.stderr.write(r.stdout + r.stderr)
    sys.stderr.write("\naapt failed: " + " ".join(cmd) + "\n")
    sys.exit(1)

# ---- shrink R: every AAR package gets a stub R whose nested classes extend the app's R
# classes (static fields are inherited, so getstatic androidx/appcompat/R$id.x resolves),
# instead of 40+ full 2 MB copies. App packages (pkg + EXTRA_APP_PACKAGES) keep full copies.
pkg = re.search(r'package="([^"]+)"', open(manifest, encoding="utf-8").read()).group(1)
main_r = os.path.join(gen, *pkg.split("."), "R.java")
src = open(main_r, encoding="utf-8").read()
src = re.sub(r"/\*\*.*?\*/\s*", "", src, flags=re.S)  # drop javadoc (half the size)
kinds = re.findall(r"public static final class (\w+) \{", src)
open(main_r, "w", encoding="utf-8").write(src.replace("public static final class ", "public static class "))
for p in packages:
    body = "".join("    public static final class %s extends %s.R.%s { }\n" % (k, pkg, k) for k in kinds)
    open(os.path.join(gen, *p.split("."), "R.java"), "w", encoding="utf-8").write(
        "/* generated by android_prep.py */\npackage %s;\n\npublic final class R {\n%s}\n" % (p, body))
for p in EXTRA_APP_PACKAGES:
    f = os.path.join(gen, *p.split("."), "R.java")
    text = re.sub(r"/\*\*.*?\*/\s*", "", open(f, encoding="utf-8").read(), flags=re.S)
    open(f, "w", encoding="utf-8").write(text)

# ---- Robolectric test config -------------------------------------------------
cfg_dir = os.path.join(build, "generated-test-resources", "robolectric", "com", "android", "tools")
os.makedirs(cfg_dir, exist_ok=True)
props = {"android_resource_apk": apk, "android_merged_manifest": manifest, "android_custom_package": pkg}
if os.path.isdir(assets):
    props["android_merged_assets"] = assets
with open(os.path.join(cfg_dir, "test_config.properties"), "w") as f:
    for k, v in props.items():
        f.write(k + "=" + v.replace("\\", "\\\\") + "\n")
# ---- sources: src/main/java less the files not compiled; src/test/java -------------------
def copy_sources(src, dest, left_out_patterns):
    shutil.rmtree(dest, ignore_errors=True)
    left_out = 0
    for root, _, files in os.walk(src):
        for f in files:
            rel = os.path.relpath(os.path.join(root, f), src).replace(os.sep, "/")
            if any(fnmatch.fnmatch(rel, p) for p in left_out_patterns):
                left_out += 1
                continue
            os.makedirs(os.path.join(dest, os.path.dirname(rel)), exist_ok=True)
            shutil.copy2(os.path.join(root, f), os.path.join(dest, rel))
    return left_out


left_out = copy_sources(os.path.join(base, "src", "main", "java"), os.path.join(build, "app-src"), NOT_COMPILED)
copy_sources(os.path.join(base, "src", "test", "java"), os.path.join(build, "test-src"), TESTS_LEFT_OUT)
copy_sources(os.path.join(base, "stubs"), os.path.join(build, "stubs-src"), STUBS_LEFT_OUT)
print("android_prep: %d source files not compiled" % left_out)
print("android_prep: %d main AARs, %d test AARs, %d res dirs, %d R packages, %.1fs" %
      (len(main_aars), len(test_aars), len(res_dirs), len(extra) + 1, time.time() - t0))
