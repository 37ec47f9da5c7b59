#!/usr/bin/env bash
# Argument: the build folder (default target). Unpacks each AAR that Maven copied to BUILD/aar: its classes.jar and libs/*.jar into BUILD/classes (on the
# compile and test class paths; existing files are kept, so the R classes compiled from BUILD/generated-sources/r
# stay), its res and manifest into BUILD/aar/NAME. Then links src/main/res with those res dirs against Debian's
# framework-res.apk: R.java for the app, com.base, the IM UIKit and every AAR's package, and the resource
# package (manifest, resources, assets) that Robolectric loads (src/test/resources/com/android/tools).
set -euo pipefail
cd "$(dirname "$0")/.."
t=${1:-target}
out=$t/generated-sources/r
mkdir -p "$out" "$t/aapt" "$t/classes"
res=(-S src/main/res)
pkgs=(com.base com.netease.nim.uikit)
for f in "$t"/aar/*.aar; do
  d=${f%.aar}
  if [ ! -d "$d" ]; then
    mkdir -p "$d"
    unzip -q -o "$f" 'classes.jar' 'libs/*' 'res/*' AndroidManifest.xml -d "$d" 2>/dev/null || true
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      if [ -f "$j" ]; then unzip -q -n "$j" -x 'META-INF/*' -d "$t/classes" >/dev/null 2>&1; fi
    done
  fi
  if [ -d "$d/res" ]; then res+=(-S "$d/res"); fi
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)
  if [ -n "$p" ]; then pkgs+=("$p"); fi
done
assets=()
if [ -d src/main/assets ]; then assets=(-A src/main/assets); fi
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" "${assets[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -J "$out" -F "$t/aapt/resources.ap_"
