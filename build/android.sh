#!/usr/bin/env bash
# Android build steps Maven has no plugin for here: unpack the AARs (classes into target/classes,
# test AARs into target/test-classes), run Debian's aapt on the app's and the AARs' resources to make
# R.java and target/resources.ap_, and point Robolectric at the manifest and that APK.
set -euo pipefail
cd "$(dirname "$0")/.."
top=$(pwd)
t=target
framework=/usr/share/android-framework-res/framework-res.apk
[ -f "$framework" ] || { echo "android.sh: $framework missing: apt-get install aapt android-framework-res" >&2; exit 1; }
mkdir -p $t/classes $t/test-classes/com/android/tools $t/generated-sources/r $t/aar/x

unpack() { # aar, classes dir
  local name d
  name=$(basename "$1" .aar); d=$t/aar/x/$name
  if [ ! -d "$d" ]; then mkdir -p "$d"; (cd "$d" && jar xf "$top/$1"); fi
  if [ ! -f "$2/.aar-$name" ]; then
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$j" ] && (cd "$2" && jar xf "$top/$j")
    done
    rm -rf "$2/META-INF"; touch "$2/.aar-$name"
  fi
  echo "$d"
}

res=(-S src/main/res) pkgs=()
for a in $t/aar/main/*.aar; do
  d=$(unpack "$a" $t/classes)
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then res+=(-S "$d/res"); fi
  if [ -s "$d/R.txt" ]; then
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$p" ] && pkgs+=("$p")
  fi
done
for a in $t/aar/test/*.aar; do
  [ -f "$a" ] && unpack "$a" $t/test-classes >/dev/null
done

extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" \
  -I "$framework" -J $t/generated-sources/r ${extra:+--extra-packages "$extra"} \
  -F $t/resources.ap_

cat > $t/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$top/src/main/AndroidManifest.xml
android_resource_apk=$top/$t/resources.ap_
android_custom_package=com.dalvolor.zhsz
PROPS
