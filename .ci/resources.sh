#!/usr/bin/env bash
# Unpacks the AAR dependencies onto the class paths and builds the app's resources with aapt:
# R.java for the app and each library package, and the resource apk that Robolectric reads.
set -euo pipefail
framework_res="$1"
target="$2"
cd "$(dirname "$0")/.."
mkdir -p "$target/classes" "$target/test-classes/com/android/tools" "$target/generated-sources/r"
res_args=()
packages=()
for aar in "$target"/aar/*.aar; do
    name=$(basename "$aar" .aar)
    dir="$target/aar/$name"
    if [ ! -d "$dir" ]; then
        mkdir -p "$dir"
        unzip -qo "$aar" -d "$dir"
    fi
    # Test-only libraries go on the test class path alone.
    case "$name" in
        androidx.test.monitor-*) classes="$target/test-classes" ;;
        *) classes="$target/classes" ;;
    esac
    [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$classes"
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        res_args+=(-S "$dir/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
done
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" "${assets[@]}" \
    -I "$framework_res" -J "$target/generated-sources/r" \
    -F "$target/smartcity-res.apk" --extra-packages "$extra"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/smartcity-res.apk
android_merged_manifest=$(pwd)/src/main/AndroidManifest.xml
android_custom_package=com.zenrazo.smartcity
PROPS
