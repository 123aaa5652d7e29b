#!/usr/bin/env bash
# Run by Maven: unpacks the AARs in target/aar, puts their classes in target/classes, links the app's
# and their resources with Debian's aapt into R.java files and target/app.ap_ for Robolectric.
set -euo pipefail
target=$(pwd)/target
mkdir -p "$target/classes/com/android/tools" "$target/generated-sources/r"
res=(-S src/main/res)
packages=
for aar in "$target"/aar/*.aar; do
    dir=${aar%.aar}
    mkdir -p "$dir" && (cd "$dir" && jar xf "$aar")
    [ -f "$dir/classes.jar" ] && (cd "$target/classes" && jar xf "$dir/classes.jar" && rm -rf META-INF)
    [ -d "$dir/res" ] && res+=(-S "$dir/res")
    [ -s "$dir/R.txt" ] && packages+=:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I /usr/share/android-framework-res/framework-res.apk \
    "${res[@]}" -A src/main/assets --extra-packages "${packages#:}" -J "$target/generated-sources/r" -F "$target/app.ap_"
cat > "$target/classes/com/android/tools/test_config.properties" <<END
android_resource_apk=$target/app.ap_
android_merged_manifest=src/main/AndroidManifest.xml
android_merged_assets=src/main/assets
android_custom_package=id.ixtabex.infoptk
END
