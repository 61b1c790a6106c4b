#!/bin/bash
# Unpacks the AAR dependencies that Maven copied to target/aar-files (classes into the class
# path, resources for aapt) and runs aapt to make the R classes and the resource APK that
# Robolectric reads (through com/android/tools/test_config.properties).
set -e
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/classes $T/test-classes $T/aar $T/generated-sources/r
RES_ARGS=()
PACKAGES=()
for scope_dir in $T/aar-files/*; do
  scope=$(basename "$scope_dir")
  out=$T/classes
  [ "$scope" = test ] && out=$T/test-classes
  for aar in "$scope_dir"/*.aar; do
    [ -e "$aar" ] || continue
    name=$(basename "$aar" .aar)
    dir=$T/aar/$name
    if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
      rm -rf "$dir" && mkdir -p "$dir"
      (cd "$dir" && jar xf "../../../$aar")
    fi
    for jarfile in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -e "$jarfile" ] || continue
      (cd $out && jar xf "../../$jarfile")
    done
    [ "$scope" = test ] && continue
    if [ -d "$dir/res" ]; then RES_ARGS+=(-S "$dir/res"); fi
    if [ -s "$dir/R.txt" ]; then
      PACKAGES+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
  done
done
EXTRA=com.cydarel.ajancy.commons
for p in "${PACKAGES[@]}"; do EXTRA="$EXTRA:$p"; done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I $FRAMEWORK \
  -S src/main/res "${RES_ARGS[@]}" -A src/main/assets --extra-packages "$EXTRA" \
  -J $T/generated-sources/r -F $T/resources.ap_
mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.cydarel.ajancy.passenger
PROPS
