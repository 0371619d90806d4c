#!/usr/bin/env bash
# The Maven build's Android step: unzips the AARs in target/aar-files/ and their classes, makes R.java and
# target/resources.ap_ with Debian's aapt, and writes Robolectric's test_config.properties.
# Usage: android-res.sh <basedir> <builddir> <R package>
set -euo pipefail
BASE=$1; OUT=$2; RPKG=$3
FW=/usr/share/android-framework-res/framework-res.apk
GEN=$OUT/generated-sources/r
rm -rf "$GEN" "$OUT/aar" "$OUT/aar-test"
mkdir -p "$GEN" "$OUT/aar" "$OUT/aar-test" "$OUT/classes" "$OUT/test-classes/com/android/tools"

# unpack the AARs, and their classes.jar files into the class folders
for kind in main test; do
  if [ $kind = main ]; then dest=$OUT/aar; classes=$OUT/classes; else dest=$OUT/aar-test; classes=$OUT/test-classes; fi
  for f in "$OUT/aar-files/$kind"/*.aar; do
    [ -f "$f" ] || continue
    d=$dest/$(basename "$f" .aar)
    unzip -qo "$f" -d "$d"
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      if [ -f "$j" ]; then unzip -qo "$j" -d "$classes" || [ $? -le 1 ]; fi  # 1: a warning, such as no entries
    done
    rm -f "$classes/META-INF/MANIFEST.MF"
  done
done

# aapt2-era values that aapt v1 rejects: <id name="x"/>
sed -i -E 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' "$OUT"/aar/*/res/values*/*.xml

# app res first, then every AAR's res as an overlay; R for the app and every library package
args=(-S "$BASE/src/main/res" -A "$BASE/src/main/assets")
pkgs=()
for d in "$OUT"/aar/*/; do
  if [ -d "$d/res" ]; then args+=(-S "$d/res"); fi
  if [ -s "$d/R.txt" ]; then pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)"); fi
done
aapt package -f -m --auto-add-overlay -M "$BASE/src/main/AndroidManifest.xml" -I "$FW" -J "$GEN" \
  --custom-package "$RPKG" -F "$OUT/resources.ap_" --extra-packages "$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)" \
  "${args[@]}"

# what Android's Gradle plugin hands Robolectric
cat > "$OUT/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_merged_assets=$BASE/src/main/assets
android_resource_apk=$OUT/resources.ap_
android_custom_package=$RPKG
PROPS
