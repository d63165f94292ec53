#!/usr/bin/env bash
# Runs in generate-sources (exec-maven-plugin), cwd = project dir, after maven-dependency-plugin has copied
# every (transitive) AAR to target/aars/{main,test}/<artifactId>-<version>.aar; each is unzipped next to it.
#  1. AAR classes.jar (+ libs/*.jar) -> target/classes (main) or target/test-classes (test-only AARs),
#     META-INF/services files concatenated.
#  2. aapt v1: app res + every AAR res (filtered by filter-res.pl for API-29 aapt) -> target/android/resources.ap_
#     + R.txt; gen-r.pl turns R.txt into the app R.java (generated-sources/r, compiled by kotlinc/javac) and one
#     compact R class per library package (from the AAR's own R.txt, compiled here straight into target/classes).
#  3. target/test-classes/com/android/tools/test_config.properties for Robolectric (binary resources).
# Usage: android-prep.sh ANDROID_ALL_JAR   (the jar's android.R$attr supplies ids of API 30+ attrs)
set -euo pipefail
T=target
AAPT=${AAPT:-aapt}
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
MANIFEST=src/main/AndroidManifest.xml
ANDROID_ALL_JAR=${1:?usage: android-prep.sh path/to/android-all.jar}
APP_RES=src/main/res
APP_ASSETS=src/main/assets

mkdir -p "$T"

uz() { local rc=0; unzip -qo "$@" >/dev/null 2>&1 || rc=$?; [ $rc -eq 0 ] || [ $rc -eq 11 ]; } # 11: nothing matched

extract_classes() { # $1 = unpacked aar dir, $2 = destination classes dir
  local jar svc
  for jar in "$1"/classes.jar "$1"/libs/*.jar; do
    [ -f "$jar" ] || continue
    uz "$jar" -d "$2" -x 'META-INF/services/*' 'META-INF/MANIFEST.MF'
    svc=$(mktemp -d)
    uz "$jar" 'META-INF/services/*' -d "$svc"
    if [ -d "$svc/META-INF/services" ]; then
      mkdir -p "$2/META-INF/services"
      for f in "$svc"/META-INF/services/*; do cat "$f" >> "$2/META-INF/services/${f##*/}"; echo >> "$2/META-INF/services/${f##*/}"; done
    fi
    rm -rf "$svc"
  done
}

for a in "$T"/aars/*/*.aar; do
  [ -d "${a%.aar}" ] && [ "${a%.aar}" -nt "$a" ] || { rm -rf "${a%.aar}"; uz "$a" -d "${a%.aar}"; }
done
rm -rf "$T/classes/META-INF/services" "$T/test-classes/META-INF/services" "$T/android" "$T/generated-sources/r"
mkdir -p "$T/classes" "$T/test-classes" "$T/android/res" "$T/android/aapt-r" "$T/generated-sources/r"
for a in "$T"/aars/main/*.aar; do extract_classes "${a%.aar}" "$T/classes"; done
for a in "$T"/aars/test/*.aar; do [ -e "$a" ] && extract_classes "${a%.aar}" "$T/test-classes"; done

# --- resources ---
res_args=(-S "$APP_RES")
lib_r=(); filter_args=()
for a in "$T"/aars/main/*.aar; do
  d=${a%.aar}; name=${d##*/}
  p=$(sed -n 's/.*[[:space:]]package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && [ -f "$d/R.txt" ] && lib_r+=("$p=$d/R.txt")
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    filter_args+=("$d/res" "$T/android/res/$name")
    res_args+=(-S "$T/android/res/$name")
  fi
done
"$AAPT" dump resources "$FRAMEWORK_RES" | sed -n 's#.*spec resource 0x[0-9a-f]* android:attr/\([A-Za-z0-9_]*\).*#\1#p' | sort -u > "$T/android/fw-attrs.txt"
perl "$(dirname "$0")/filter-res.pl" "$T/android/fw-attrs.txt" "$T/android/missing-attrs.txt" "${filter_args[@]}"
"$AAPT" package -f --auto-add-overlay --no-version-vectors \
  -M "$MANIFEST" "${res_args[@]}" -A "$APP_ASSETS" -I "$FRAMEWORK_RES" \
  -F "$T/android/resources.ap_" -m -J "$T/android/aapt-r" --output-text-symbols "$T/android" # R.txt needs -J
javap -constants -cp "$ANDROID_ALL_JAR" 'android.R$attr' | sed -n 's/.*int \([A-Za-z0-9_]*\) = \(-\?[0-9]*\);/\1 \2/p' > "$T/android/api-attrs.txt"
app_pkg=$(sed -n 's/.*[[:space:]]package="\([^"]*\)".*/\1/p' "$MANIFEST" | head -1)
perl "$(dirname "$0")/gen-r.pl" "$T/android/R.txt" "$T/android/missing-attrs.txt" "$T/android/api-attrs.txt" \
  "$app_pkg" "$T/generated-sources/r" "$T/android/lib-r" "${lib_r[@]}"
# library R classes are compiled here (kotlinc/javac only need them as classes, not as ~100 big sources)
javac -nowarn -encoding UTF-8 --release 8 -d "$T/classes" $(find "$T/android/lib-r" -name R.java)

# --- Robolectric ---
mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/$MANIFEST
android_resource_apk=$PWD/$T/android/resources.ap_
android_custom_package=$app_pkg
android_merged_assets=$PWD/$APP_ASSETS
PROPS
echo "android-prep: $(ls "$T"/aars/main/*.aar | wc -l) main AARs, $(( ${#res_args[@]} / 2 )) res dirs"
