#!/usr/bin/env bash
# Maven's generate-sources step (pom.xml runs it after copying the AARs to target/aars):
#  1. unpacks each AAR's classes into target/classes, so they are on the class path;
#  2. compiles each AAR's res and src/main/res with Debian's aapt2 and links them against
#     framework-res.apk into target/resources.ap_ (the resources Robolectric loads), with R for
#     dk.obmenex.jobindex and, from each AAR's R.txt, an R for the library's own package;
#  3. writes target/app-src: src/main/java and stubs/src less the files in build/excluded.txt,
#     plus the R classes; both compilers read it;
#  4. writes the Robolectric test config that points at the manifest and resources.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FW=/usr/share/android-framework-res/framework-res.apk
APP_PACKAGE=dk.obmenex.jobindex
mkdir -p "$T/aar" "$T/res" "$T/compiled" "$T/classes" "$T/test-classes/com/android/tools"

# 1. and 2. the AARs: classes, resources (aapt2 10 knows API 29: newer -vNN folders go, and
# androidx.core's android:lStar becomes a local attr android_lStar)
for aar in "$T"/aars/*.aar; do
  n=$(basename "$aar" .aar)
  d=$T/aar/$n
  if [ -f "$d/.done" ] && [ "$d/.done" -nt "$aar" ]; then continue; fi
  rm -rf "$d" "$T/res/$n" "$T/compiled/$n.zip"
  mkdir -p "$d"
  unzip -q -o "$aar" -d "$d"
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    [ -f "$j" ] || continue
    unzip -qq -o "$j" 2>/dev/null -d "$T/classes" -x 'module-info.class' 'META-INF/*.SF' 'META-INF/*.RSA' \
      'META-INF/*.DSA' 'META-INF/MANIFEST.MF' 'META-INF/versions/*' || [ $? -eq 11 ]
  done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    cp -r "$d/res" "$T/res/$n"
    for f in "$T/res/$n"/*; do
      if [[ $(basename "$f") =~ -v([0-9]+)(-|$) ]] && [ "${BASH_REMATCH[1]}" -gt 29 ]; then rm -rf "$f"; fi
    done
    { grep -rl 'android:lStar' "$T/res/$n" || true; } | while read -r x; do
      sed -i -e 's/<attr name="android:lStar" *\/>/<attr name="android_lStar" format="float"\/>/g' \
        -e 's/<attr name="android:lStar"/<attr name="android_lStar"/g' \
        -e 's/ android:lStar="[^"]*"//g' "$x"
    done
    aapt2 compile --dir "$T/res/$n" -o "$T/compiled/$n.zip"
  fi
  touch "$d/.done"
done

# the app's resources, linked last so that they override the libraries'
if [ -d src/main/res ]; then
  rm -f "$T/compiled/app.zip"
  aapt2 compile --dir src/main/res -o "$T/compiled/app.zip"
fi
overlays=()
for z in "$T"/compiled/*.zip; do [ "$(basename "$z")" = app.zip ] || overlays+=(-R "$z"); done
[ -f "$T/compiled/app.zip" ] && overlays+=(-R "$T/compiled/app.zip")
rm -rf "$T/r-src"; mkdir -p "$T/r-src"
aapt2 link -I "$FW" --manifest src/main/AndroidManifest.xml -o "$T/resources.ap_" \
  --java "$T/r-src" --custom-package "$APP_PACKAGE" --output-text-symbols "$T/R.txt" \
  --auto-add-overlay --no-version-vectors "${overlays[@]}"

# an R per library package, holding the symbols of its R.txt with the linked ids
for d in "$T"/aar/*; do
  [ -s "$d/R.txt" ] || continue
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)
  [ -n "$pkg" ] && [ "$pkg" != "$APP_PACKAGE" ] || continue
  dir="$T/r-src/${pkg//.//}"
  [ -f "$dir/R.java" ] && continue
  mkdir -p "$dir"
  awk -v pkg="$pkg" '
    FNR == NR { key = $2 " " $3; v = $0; sub(/^[^ ]+ [^ ]+ [^ ]+ /, "", v); val[key] = v; typ[key] = $1; next }
    { key = $2 " " $3; if (key in val) { cls[$2] = cls[$2] sprintf("    public static %s %s = %s;\n", typ[key], $3, val[key]) } }
    END {
      printf "package %s;\n\npublic final class R {\n", pkg
      for (c in cls) printf "  public static final class %s {\n%s  }\n", c, cls[c]
      print "}"
    }' "$T/R.txt" "$d/R.txt" > "$dir/R.java"
done

# 3. the sources that compile
rm -rf "$T/app-src"; mkdir -p "$T/app-src"
cp -r src/main/java/. "$T/app-src/"
[ -d stubs/src ] && cp -r stubs/src/. "$T/app-src/"
{ grep -v -e '^#' -e '^[[:space:]]*$' build/excluded.txt || true; } | while read -r f; do rm -f "$T/app-src/$f"; done
cp -r "$T/r-src/." "$T/app-src/"

# 4. Robolectric's config
cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=$APP_PACKAGE
EOF
