#!/usr/bin/env bash
# Build step run by Maven (generate-sources): unpacks the AARs that Maven copied, puts their
# classes on the class path, compiles src/main/res with the AARs' resources through Debian's aapt
# into target/resources.ap_ (with the libraries' R classes), and tells Robolectric where it is.
set -euo pipefail
cd "$(dirname "$0")/.."
out=target
rm -rf "$out/aar" "$out/generated-sources/r"
mkdir -p "$out/aar" "$out/classes/com/android/tools" "$out/generated-sources/r"
res=(-S src/main/res)
packages=()
for aar in "$out"/aar-files/*.aar; do
    dir="$out/aar/$(basename "$aar" .aar)"
    unzip -qo "$aar" -d "$dir"
    if [ -f "$dir/classes.jar" ]; then unzip -qo "$dir/classes.jar" -d "$out/classes"; fi
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        res+=(-S "$dir/res")
        packages+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
    fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -F "$out/resources.ap_" \
    -J "$out/generated-sources/r" --extra-packages "$(IFS=:; echo "${packages[*]}")"
# The first commit holds these two R classes with their fixed numbers; they stay the ones compiled.
rm -f "$out/generated-sources/r/apps/sabjilelo/R.java" "$out/generated-sources/r/androidx/cardview/R.java"
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=apps.sabjilelo\n' \
    "$PWD/$out/resources.ap_" "$PWD/src/main/AndroidManifest.xml" > "$out/classes/com/android/tools/test_config.properties"
