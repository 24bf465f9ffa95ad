#!/usr/bin/env python3
"""Build step (generate-sources): unpacks the AARs that Maven copied to target/aars, puts their classes.jar
contents on the class path (target/classes; androidx.test ones in target/test-classes), and runs Debian's aapt
over the app's res, stubs/res and every AAR's res. It writes R.java for the app and, through --extra-packages,
for every library package, and target/resources.ap_ for Robolectric."""
import os
import shutil
import subprocess
import sys
import xml.etree.ElementTree as ET
import zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TARGET = os.path.join(ROOT, "target")
AARS = os.path.join(TARGET, "aars")
EXPLODED = os.path.join(TARGET, "aars-exploded")
GEN = os.path.join(TARGET, "generated-sources", "r")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
APP_PACKAGE = "com.selrolin.smarttraining"
OWN_PACKAGES = ["com.lgc.garylianglib", "cn.bertsir.zbar", "com.bigkoo.pickerview"]


def unzip(zip_path, dest):
    with zipfile.ZipFile(zip_path) as z:
        z.extractall(dest)


def main():
    res_dirs = [os.path.join(ROOT, "src", "main", "res")]
    if os.path.isdir(os.path.join(ROOT, "stubs", "res")):
        res_dirs.append(os.path.join(ROOT, "stubs", "res"))
    packages = list(OWN_PACKAGES)
    shutil.rmtree(EXPLODED, ignore_errors=True)
    for folder, _, files in sorted(os.walk(AARS)):
        for name in sorted(files):
            if not name.endswith(".aar"):
                continue
            dest = os.path.join(EXPLODED, os.path.relpath(os.path.join(folder, name), AARS))
            unzip(os.path.join(folder, name), dest)
            classes = os.path.join(dest, "classes.jar")
            if os.path.isfile(classes):
                test_only = os.sep + "androidx" + os.sep + "test" + os.sep in dest
                unzip(classes, os.path.join(TARGET, "test-classes" if test_only else "classes"))
            res = os.path.join(dest, "res")
            if os.path.isdir(res) and os.listdir(res):
                res_dirs.append(res)
            manifest = os.path.join(dest, "AndroidManifest.xml")
            if os.path.isfile(manifest):
                package = ET.parse(manifest).getroot().get("package")
                if package and package not in packages and package != APP_PACKAGE:
                    packages.append(package)
    os.makedirs(GEN, exist_ok=True)
    command = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
               "-M", os.path.join(ROOT, "src", "main", "AndroidManifest.xml"),
               "-I", FRAMEWORK, "-J", GEN, "-F", os.path.join(TARGET, "resources.ap_"),
               "--extra-packages", ":".join(packages)]
    for res in res_dirs:
        command += ["-S", res]
    result = subprocess.run(command)
    return result.returncode


if __name__ == "__main__":
    sys.exit(main())
