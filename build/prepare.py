#!/usr/bin/env python3
"""Build step run by Maven in generate-sources (see pom.xml).

1. Unpacks every AAR that maven-dependency-plugin copied to target/aars: its classes.jar and libs/*.jar
   go into target/classes (the androidx.test ones into target/test-classes), its res/ into target/lib-res
   with the rewrites that Debian's aapt (v1, framework-res of API 29) needs.
2. Links src/main/res with every library's res in one aapt call: R.java for the app and for every library
   package that has resources, and target/resources.ap_, the resource package Robolectric loads
   (com/android/tools/test_config.properties on the test class path). R.java is compiled with javac.
3. Copies src/main/java and stubs/ into target/src-build, less the files that build/excluded-sources.txt
   names: that copy is what kotlinc and javac compile.
"""
import glob, hashlib, os, re, shutil, subprocess, sys, zipfile

base = os.path.abspath(sys.argv[1] if len(sys.argv) > 1 else ".")
target = os.path.join(base, "target")
aars = os.path.join(target, "aars")
unpacked = os.path.join(target, "aar")
lib_res = os.path.join(target, "lib-res")
classes = os.path.join(target, "classes")
test_classes = os.path.join(target, "test-classes")
gen_r = os.path.join(target, "generated-sources", "r")
framework = "/usr/share/android-framework-res/framework-res.apk"
manifest = os.path.join(base, "src", "main", "AndroidManifest.xml")
app_res = os.environ.get("APP_RES") or os.path.join(base, "src", "main", "res")
assets = os.path.join(base, "src", "main", "assets")
TEST_AARS = ("androidx.test.",)


def unzip_classes(jar_bytes_path, dest):
    with zipfile.ZipFile(jar_bytes_path) as z:
        for n in z.namelist():
            # Kotlin needs each library's META-INF/*.kotlin_module to see its top-level functions.
            if n.endswith("/") or n.startswith("META-INF/") and not (
                    n.startswith("META-INF/services/") or n.endswith(".kotlin_module")):
                continue
            out = os.path.join(dest, n)
            os.makedirs(os.path.dirname(out), exist_ok=True)
            with z.open(n) as src, open(out, "wb") as dst:
                shutil.copyfileobj(src, dst)


def unpack_aars():
    os.makedirs(unpacked, exist_ok=True)
    for aar in sorted(glob.glob(os.path.join(aars, "*.aar"))):
        name = os.path.basename(aar)[:-4]
        folder = os.path.join(unpacked, name)
        dest = test_classes if name.startswith(TEST_AARS) else classes
        # The stamp lives beside the classes it stands for: a deleted class folder unpacks again.
        stamp = os.path.join(dest, "META-INF", "aars", name)
        if os.path.exists(stamp):
            continue
        shutil.rmtree(folder, ignore_errors=True)
        os.makedirs(folder)
        with zipfile.ZipFile(aar) as z:
            z.extractall(folder)
        for jar in [os.path.join(folder, "classes.jar")] + glob.glob(os.path.join(folder, "libs", "*.jar")):
            if os.path.exists(jar):
                unzip_classes(jar, dest)
        os.makedirs(os.path.dirname(stamp), exist_ok=True)
        open(stamp, "w").close()


def aar_package(folder):
    text = open(os.path.join(folder, "AndroidManifest.xml"), encoding="utf-8").read()
    return re.search(r'package="([^"]+)"', text).group(1)


MACRO = re.compile(r'<macro\s+name="([^"]+)"\s*>(.*?)</macro>', re.S)


def rewrite_res(name, src, dst):
    """Copies one library's res/ into dst with the rewrites that aapt v1 needs."""
    shutil.rmtree(dst, ignore_errors=True)
    shutil.copytree(src, dst)
    for d in glob.glob(os.path.join(dst, "*")):
        qualifiers = os.path.basename(d).split("-")[1:]
        for q in qualifiers:
            m = re.match(r"^v(\d+)$", q)
            if m and int(m.group(1)) > 29:
                shutil.rmtree(d)
                break
    macros = {}
    for f in glob.glob(os.path.join(dst, "values*", "*.xml")):
        for m in MACRO.finditer(open(f, encoding="utf-8").read()):
            macros[m.group(1)] = m.group(2).strip()
    for f in glob.glob(os.path.join(dst, "**", "*.xml"), recursive=True):
        text = open(f, encoding="utf-8").read()
        new = MACRO.sub("", text)
        for _ in range(3):
            new = re.sub(r"@macro/([A-Za-z0-9_.]+)", lambda m: macros.get(m.group(1), m.group(0)), new)
        new = re.sub(r'<id\s+name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', new)
        new = re.sub(r'<id\s+name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', new)
        new = re.sub(r'(<attr\s+name="android:[^"]+")\s+format="[^"]*"', r"\1", new)
        new = re.sub(r'<attr\s+format="[^"]*"\s+(name="android:[^"]+")', r"<attr \1", new)
        new = re.sub(r'<attr\s+name="android:lStar"\s*/>', "", new)
        new = re.sub(r'<dimen\s+name="([^"]+)"\s*>(-?[0-9.]+%)</dimen>',
                     r'<item type="dimen" format="fraction" name="\1">\2</item>', new)
        if os.sep + "layout" in f:
            new = new.replace('"@id/', '"@+id/')
        # attributes newer than framework-res API 29
        for attr in ("android:lStar", "android:fontVariationSettings_", "android:dialogCornerRadius_"):
            new = re.sub(r'\s' + attr + r'="[^"]*"', "", new)
            new = re.sub(r'<item\s+name="' + attr + r'"[^>]*>[^<]*</item>', "", new)
        if new != text:
            open(f, "w", encoding="utf-8").write(new)
    for f in glob.glob(os.path.join(dst, "values*", "*.xml")):
        if not re.search(r"<(item|attr|declare-styleable|style|string|color|dimen|bool|integer|array|plurals|string-array|integer-array|public|eat-comment|drawable|fraction)\b", open(f, encoding="utf-8").read()):
            os.remove(f)


def libraries():
    libs = []
    for folder in sorted(glob.glob(os.path.join(unpacked, "*"))):
        name = os.path.basename(folder)
        if name.startswith(TEST_AARS):
            continue
        rtxt = os.path.join(folder, "R.txt")
        has_r = os.path.exists(rtxt) and os.path.getsize(rtxt) > 0
        res = os.path.join(folder, "res")
        libs.append((name, aar_package(folder), has_r, res if os.path.isdir(res) and os.listdir(res) else None))
    return libs


def tree_hash(paths):
    h = hashlib.sha1()
    for p in paths:
        for f in sorted(glob.glob(os.path.join(p, "**"), recursive=True)) if os.path.isdir(p) else [p]:
            if os.path.isfile(f):
                h.update(f.encode())
                h.update(open(f, "rb").read())
    return h.hexdigest()


def link_resources(libs):
    inputs = [manifest, app_res, assets, os.path.abspath(__file__)] + [l[3] for l in libs if l[3]]
    digest = tree_hash(inputs)
    # Stamped inside target/classes, where the compiled R classes go: a deleted class folder links again.
    stamp = os.path.join(classes, "META-INF", "resources.stamp")
    if os.path.exists(stamp) and open(stamp).read() == digest and os.path.exists(os.path.join(target, "resources.ap_")):
        return
    res_dirs = []
    for name, pkg, has_r, res in libs:
        if res:
            dst = os.path.join(lib_res, name)
            rewrite_res(name, res, dst)
            res_dirs.append(dst)
    shutil.rmtree(gen_r, ignore_errors=True)
    os.makedirs(gen_r)
    extra = sorted({pkg for name, pkg, has_r, res in libs if has_r})
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
           "-M", manifest, "-I", framework, "-J", gen_r, "-F", os.path.join(target, "resources.ap_")]
    if os.path.isdir(app_res):
        cmd += ["-S", app_res]
    for d in res_dirs:
        cmd += ["-S", d]
    if os.path.isdir(assets):
        cmd += ["-A", assets]
    cmd += ["--extra-packages", ":".join(extra)]
    r = subprocess.run(cmd, capture_output=True, text=True)
    if r.returncode:
        sys.stderr.write(r.stderr[-20000:])
        sys.exit("aapt failed")
    core_r = os.path.join(gen_r, "androidx", "core", "R.java")
    if os.path.exists(core_r):
        text = open(core_r, encoding="utf-8").read()
        if "ColorStateListItem_android_lStar" not in text:
            m = re.search(r"public static (final )?int ColorStateListItem_lStar\s*=\s*(\d+);", text)
            if m:
                text = text.replace(m.group(0), m.group(0) + "\n        public static %sint ColorStateListItem_android_lStar = %s;" % (m.group(1) or "", m.group(2)))
                open(core_r, "w", encoding="utf-8").write(text)
    sources = glob.glob(os.path.join(gen_r, "**", "*.java"), recursive=True)
    os.makedirs(classes, exist_ok=True)
    argfile = os.path.join(target, "r-sources.txt")
    open(argfile, "w").write("\n".join(sources))
    r = subprocess.run(["javac", "-J-Xmx4g", "-nowarn", "--release", "17", "-d", classes, "@" + argfile],
                       capture_output=True, text=True)
    if r.returncode:
        sys.stderr.write(r.stderr[-20000:])
        sys.exit("javac of R failed")
    os.makedirs(os.path.dirname(stamp), exist_ok=True)
    open(stamp, "w").write(digest)


def test_config():
    d = os.path.join(test_classes, "com", "android", "tools")
    os.makedirs(d, exist_ok=True)
    with open(os.path.join(d, "test_config.properties"), "w") as f:
        f.write("android_merged_manifest=%s\n" % manifest)
        f.write("android_resource_apk=%s\n" % os.path.join(target, "resources.ap_"))
        f.write("android_custom_package=com.zenvavio.prayertime\n")


def copy_sources():
    excluded = set()
    listing = os.path.join(base, "build", "excluded-sources.txt")
    if os.path.exists(listing):
        for line in open(listing, encoding="utf-8"):
            line = line.strip()
            if line and not line.startswith("#"):
                excluded.add(line)
    out = os.path.join(target, "src-build")
    shutil.rmtree(out, ignore_errors=True)
    for root_name in ("src/main/java", "stubs"):
        root = os.path.join(base, root_name)
        for f in glob.glob(os.path.join(root, "**", "*"), recursive=True):
            if not f.endswith((".java", ".kt")):
                continue
            rel = os.path.relpath(f, base)
            if rel in excluded:
                continue
            dst = os.path.join(out, os.path.relpath(f, root))
            os.makedirs(os.path.dirname(dst), exist_ok=True)
            shutil.copyfile(f, dst)


if __name__ == "__main__":
    unpack_aars()
    link_resources(libraries())
    test_config()
    copy_sources()
