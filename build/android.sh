#!/usr/bin/env bash
# Prepares the Android parts of the Maven build (run by pom.xml in generate-sources):
# - unpacks every AAR (target/aar-files) and puts its classes on the class path (target/classes,
#   or target/test-classes for test-only AARs);
# - links src/main/res with the libraries' resources through Debian's aapt, writing the R
#   classes of the app and of each library package, and the resource apk that Robolectric reads.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
TEST_AARS="androidx.test.monitor"

mkdir -p $T/classes $T/test-classes $T/aar-res $T/generated-sources/r
packages=()
res_args=()
rm -rf $T/aars
for aar in $T/aar-files/*.aar; do
  name=$(basename "$aar" .aar); dir=$T/aars/$name
  mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
  out=$T/classes
  [[ " $TEST_AARS " == *" $name "* ]] && out=$T/test-classes
  if [ -f "$dir/classes.jar" ]; then unzip -qo "$dir/classes.jar" -d $out; fi
  for jar in "$dir"/libs/*.jar; do [ -f "$jar" ] && unzip -qo "$jar" -d $out; done
  [[ " $TEST_AARS " == *" $name "* ]] && continue
  # The old support library's resources clash with androidx's: its classes only.
  [[ $name == com.android.support.* ]] && continue
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && packages+=("$pkg")
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    rm -rf "$T/aar-res/$name" && cp -r "$dir/res" "$T/aar-res/$name"
    # aapt 1 reads ids declared as <item type="id">, not as <id>.
    find "$T/aar-res/$name" -path '*values*' -name '*.xml' -exec sed -i 's|<id name="\([^"]*\)"\s*/>|<item type="id" name="\1"/>|g' {} +
    res_args+=(-S "$T/aar-res/$name")
  fi
done
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -J $T/generated-sources/r -M src/main/AndroidManifest.xml \
  -S src/main/res "${res_args[@]}" "${assets[@]}" -I $FRAMEWORK --extra-packages "$extra" -F $T/resources.ap_

mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$PWD/$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=driver.cab.com
PROPS
