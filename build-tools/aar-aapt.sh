#!/usr/bin/env bash
# Called by exec-maven-plugin in generate-sources. Args: basedir, build dir, framework-res.apk, ASM class path.
#  - unzips every AAR copied by maven-dependency-plugin (target/aars/{main,test}/*.aar)
#  - "jetifies" their jars (build-tools/Jetify.java, ASM remapping android.support.* -> androidx.*)
#  - rewrites aapt2-only <id name=".."/> value entries into <item type="id" .../> for aapt1
#  - explodes classes.jar and libs/*.jar of every unpacked AAR into target/classes (main AARs)
#    or target/aar-test-classes (test-only AARs such as androidx.test:monitor)
#  - runs aapt once for app + all library res dirs, writing R.java for the app package and
#    every library package (--extra-packages) and the binary resource apk for Robolectric
#  - merges assets of app + AARs into target/merged-assets
set -euo pipefail
BASE="$1"; TARGET="$2"; FRAMEWORK="$3"; ASM_CP="$4"
AARS="$TARGET/aars"
explode() { # $1 = aar dir, $2 = dest
  mkdir -p "$2"
  for j in "$1/classes.jar" "$1"/libs/*.jar; do
    [ -f "$j" ] || continue
    (cd "$2" && unzip -qo "$j" -x 'META-INF/*' 2>/dev/null || unzip -qo "$j")
  done
}
RES_ARGS=(); PKGS=(); ASSETS="$TARGET/merged-assets"
rm -rf "$ASSETS"; mkdir -p "$ASSETS"
[ -d "$BASE/src/main/assets" ] && cp -r "$BASE/src/main/assets/." "$ASSETS/"
for scope in main test; do
  [ -d "$AARS/$scope" ] || continue
  for aar in "$AARS/$scope"/*.aar; do
    d="$AARS/exploded/$scope/$(basename "$aar" .aar)"
    rm -rf "$d"; mkdir -p "$d"; (cd "$d" && unzip -qo "$aar")
  done
done
# rewrite android.support.* references (what Gradle's Jetifier would do) in every AAR jar, one JVM
java -cp "$ASM_CP" "$BASE/build-tools/Jetify.java" "$AARS"/exploded/*/*/classes.jar "$AARS"/exploded/*/*/libs/*.jar
for scope in main test; do
  dest="$TARGET/classes"; [ "$scope" = test ] && dest="$TARGET/aar-test-classes"
  [ -d "$AARS/exploded/$scope" ] || continue
  for d in "$AARS/exploded/$scope"/*/; do
    d="${d%/}"
    explode "$d" "$dest"
    [ -d "$d/assets" ] && cp -rn "$d/assets/." "$ASSETS/"
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
      # aapt2-only syntax that aapt1 rejects: <id name="x"/> -> <item type="id" name="x"/>
      find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +
      RES_ARGS+=(-S "$d/res")
    fi
    if [ -f "$d/AndroidManifest.xml" ]; then
      p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | sed 's/package="\(.*\)"/\1/')
      [ -n "$p" ] && PKGS+=("$p")
    fi
  done
done
EXTRA=$(printf '%s\n' "${PKGS[@]}" | sort -u | grep -vx 'com.obneno.allclean' | paste -sd: -)
GEN="$TARGET/generated-sources/r"; rm -rf "$GEN"; mkdir -p "$GEN"
set -x
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$BASE/src/main/AndroidManifest.xml" \
  -S "$BASE/src/main/res" "${RES_ARGS[@]}" \
  -A "$ASSETS" \
  -I "$FRAMEWORK" \
  -J "$GEN" --extra-packages "$EXTRA" \
  -F "$TARGET/resources.ap_"
