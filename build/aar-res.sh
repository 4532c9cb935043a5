#!/usr/bin/env bash
# Turns the AARs that maven-dependency-plugin copied into target/aars/{main,test}
# into what javac and Robolectric need:
#   - classes.jar (+ libs/*.jar) of main AARs  -> target/classes
#   - classes.jar (+ libs/*.jar) of test AARs  -> target/test-classes
#   - src/ of apklibs (source-only Android libs) -> target/generated-sources/apklib
#   - R.java for the app and every AAR package -> target/generated-sources/r
#   - resources apk (app res + every AAR res)  -> target/resources.ap_
#   - com/android/tools/test_config.properties -> target/test-classes
# Usage: aar-res.sh <project.basedir> <project.build.directory>
set -euo pipefail
base=$1
out=$2
app_pkg=com.hk1949.aiodoctor
framework=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
manifest=$base/src/main/AndroidManifest.xml
gen=$out/generated-sources/r
apklib_src=$out/generated-sources/apklib
apk=$out/resources.ap_
work=$out/aar-unpacked

rm -rf "$gen" "$apklib_src" "$work" "$apk"
mkdir -p "$gen" "$apklib_src" "$work" "$out/classes" "$out/test-classes/com/android/tools"

res_args=(-S "$base/src/main/res")   # first -S = the app's own res
pkgs=()
for scope in main test; do
  dest=$out/classes; [ "$scope" = test ] && dest=$out/test-classes
  for aar in "$out/aars/$scope"/*.aar "$out/aars/$scope"/*.apklib; do
    [ -e "$aar" ] || continue
    d=$work/$scope/$(basename "$aar")
    mkdir -p "$d"
    unzip -qo "$aar" -d "$d"
    if [ -d "$d/src" ]; then cp -r "$d/src/." "$apklib_src/"; fi
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      if [ -f "$j" ]; then unzip -qo "$j" -d "$dest" -x 'META-INF/*' 2>/dev/null; fi
    done
    [ "$scope" = main ] || continue
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
      # aapt2-only shorthand <id name="x"/> -> what aapt (v1) understands
      find "$d/res" -path '*/values*' -name '*.xml' -exec \
        sed -i -E 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +
      find "$d/res" -name "*.xml" -exec sed -i -E "/<attr name=\"android:lStar\"[^>]*\/>/d; s/ android:lStar=\"[^\"]*\"//g" {} +
      res_args+=(-S "$d/res")
    fi
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)
    if [ -n "$pkg" ] && [ "$pkg" != "$app_pkg" ]; then pkgs+=("$pkg"); fi
  done
done
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)

aapt package -f -m --auto-add-overlay \
  -M "$manifest" -I "$framework" "${res_args[@]}" \
  --custom-package "$app_pkg" --extra-packages "$extra" \
  -J "$gen" -F "$apk"

cat > "$out/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$manifest
android_resource_apk=$apk
android_custom_package=$app_pkg
PROPS
