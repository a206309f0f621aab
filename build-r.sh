#!/usr/bin/env bash
# Unpacks each AAR that Maven copied, puts its classes on the class path and makes R with Debian's aapt.
# Usage: build-r.sh AAR_DIR BUILD_DIR BASEDIR FRAMEWORK_RES_APK
set -e
aar=$1 build=$2 base=$3 framework=$4
mkdir -p "$build/classes" "$build/generated-sources/r"
cd "$aar"
res=()
for f in *.aar; do
  d=${f%.aar}
  rm -rf "$d"
  unzip -q -o "$f" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -q -o "$j" -x 'META-INF/MANIFEST.MF' -d "$build/classes"; fi
  done
  if [ -d "$d/res" ]; then
    # Debian's aapt (v1) takes <item type="id"/> where newer AARs write <id/>.
    find "$d/res" -name '*.xml' -path '*values*' -exec sed -i -E 's#<id name=("[^"]*")[[:space:]]*/>#<item type="id" name=\1/>#g' {} +
    res+=(-S "$PWD/$d/res")
  fi
done
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res[@]}" \
  -I "$framework" -J "$build/generated-sources/r" \
  --extra-packages androidx.core:androidx.recyclerview:androidx.appcompat:androidx.fragment:androidx.lifecycle.runtime:androidx.lifecycle.viewmodel:androidx.savedstate:com.bumptech.glide:com.blankj.utilcode \
  -F "$build/resources.ap_"
