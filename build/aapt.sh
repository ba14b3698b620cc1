#!/usr/bin/env bash
# Run by exec-maven-plugin at generate-sources, after dependency:copy-dependencies has copied
# every AAR into target/aar/ (compile+runtime scope) and target/aar-test/ (test scope).
#  1. puts each AAR's classes.jar (and libs/*.jar) on the class path (target/classes, target/test-classes)
#  2. runs Debian's aapt (v1) over src/main/res + every AAR's res/ to make R.java for the app
#     package and every library package, and the resource APK target/resources.ap_
#  3. writes com/android/tools/test_config.properties for Robolectric onto the test class path
set -euo pipefail
cd "${1:-.}"
T=target
FW=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
AAPT=${AAPT:-aapt}
if ! command -v "$AAPT" >/dev/null || [ ! -f "$FW" ]; then
  echo "[aapt.sh] needs Debian packages: apt-get install aapt android-framework-res" >&2; exit 1
fi
mkdir -p $T/classes $T/test-classes/com/android/tools $T/generated-sources/r
# an android-all jar (Zip64, too big for aapt's zip reader) can serve as the framework if its
# resources.arsc is re-zipped alone; only up to android-all 13 (API 33): 14+ use an arsc format aapt v1 can't read
if [[ "$FW" == *.jar ]]; then
  rm -rf $T/fw-x && mkdir -p $T/fw-x && unzip -qo "$FW" AndroidManifest.xml resources.arsc -d $T/fw-x
  rm -f $T/framework-res.apk && (cd $T/fw-x && zip -q -0 ../framework-res.apk AndroidManifest.xml resources.arsc)
  FW=$T/framework-res.apk
fi

# 0. unpack the AARs (plexus-archiver has no 'aar' unarchiver, so dependency:unpack can't)
for f in $T/aar/*.aar $T/aar-test/*.aar; do
  [ -f "$f" ] || continue
  d="${f%.aar}"; rm -rf "$d"; mkdir -p "$d"
  unzip -qo "$f" -d "$d" 'classes.jar' 'libs/*' 'res/*' 'assets/*' 'AndroidManifest.xml' 'R.txt' 2>/dev/null || true
done

# 0b. make aapt2-era library XML readable by aapt v1 (same meaning, older spelling):
#   <id name="x"/>                  -> <item type="id" name="x"/>
#   <attr format=".." name="android:x"/> inside declare-styleable -> <attr name="android:x"/>
for f in $T/aar/*/res/values*/*.xml; do
  [ -f "$f" ] || continue
  sed -i -e 's#<id name=\("[^"]*"\)\s*/>#<item type="id" name=\1/>#g' \
         -e '/<attr [^>]*name="android:/ s# format="[^"]*"##' "$f"
done
#   forward references  attr="@id/x" in layouts/xml/menus -> attr="@+id/x" (aapt v1 wants the + on first use)
plus_ids() { find "$@" -name '*.xml' -not -path '*/values*' -print0 2>/dev/null \
             | xargs -0 -r sed -i 's#="@id/#="@+id/#g'; }
plus_ids $T/aar/*/res

# 1. AAR classes
for d in $T/aar/*/; do
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d $T/classes
  for j in "$d"libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d $T/classes; done
done
for d in $T/aar-test/*/; do
  [ -d "$d" ] || continue
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d $T/test-classes
done

# 2. resources. aapt v1 knows no res/navigation: stage the app's res into target/app-res with
#    navigation*/ moved to xml*/ and @navigation/ references rewritten to @xml/; an R.navigation
#    class that aliases those R.xml ids is appended to the app's R.java below.
rm -rf $T/app-res && mkdir -p $T/app-res && cp -r src/main/res/. $T/app-res/
NAV_NAMES=()
for nd in $T/app-res/navigation*; do
  [ -d "$nd" ] || continue
  xd="$T/app-res/xml${nd##*/navigation}"; mkdir -p "$xd"
  for f in "$nd"/*.xml; do
    [ -e "$xd/${f##*/}" ] && { echo "[aapt.sh] $f clashes with an xml resource of the same name" >&2; exit 1; }
    mv "$f" "$xd/"; n=${f##*/}; NAV_NAMES+=("${n%.xml}")
  done
  rmdir "$nd"
done
{ grep -rl '@navigation/' $T/app-res || true; } | xargs -r sed -i 's#@navigation/#@xml/#g'
plus_ids $T/app-res
# app res first (it wins), then each library's res as an overlay
S=(-S $T/app-res)
PKGS=()
for d in $T/aar/*/; do
  [ -d "${d}res" ] && S+=(-S "${d}res")
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "${d}AndroidManifest.xml" | head -1)
  [ -n "$p" ] && PKGS+=("$p")
done
EXTRA=$(IFS=:; echo "${PKGS[*]}")
ASSETS=()
[ -d src/main/assets ] && ASSETS=(-A src/main/assets)
rm -rf $T/generated-sources/r/*
"$AAPT" package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml "${S[@]}" "${ASSETS[@]}" \
  -I "$FW" \
  -J $T/generated-sources/r --extra-packages "$EXTRA" \
  --output-text-symbols $T \
  -F $T/resources.ap_

APP_PKG=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' src/main/AndroidManifest.xml | head -1)
if [ ${#NAV_NAMES[@]} -gt 0 ]; then
  RJ=$T/generated-sources/r/${APP_PKG//.//}/R.java
  NAVCLS="    public static final class navigation {"
  for n in $(printf '%s\n' "${NAV_NAMES[@]}" | sort -u); do NAVCLS+=" public static final int $n = xml.$n;"; done
  NAVCLS+=" }"
  # insert before the last closing brace of R
  sed -i '$ d' "$RJ"; printf '%s\n}\n' "$NAVCLS" >> "$RJ"
fi

# 3. Robolectric test config
ABS=$(pwd)
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$ABS/src/main/AndroidManifest.xml
android_resource_apk=$ABS/$T/resources.ap_
android_custom_package=$APP_PKG
PROPS
echo "[aapt.sh] framework $FW; R for $APP_PKG + ${#PKGS[@]} library packages; ${#S[@]} -S args; apk $T/resources.ap_"
