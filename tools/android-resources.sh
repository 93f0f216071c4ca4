#!/usr/bin/env bash
# Build step run by Maven (generate-sources): unpacks the androidx aars that
# maven-dependency-plugin copied into target/aars, puts their classes on the classpath
# (main aars in target/classes, test-only aars in target/test-classes), and packages the app's
# resources together with the aars' through Debian's aapt into target/resources.ap_, the resource
# apk that Robolectric loads. aapt also writes the libraries' R classes; the app's own R classes
# are the committed ones under src/main/java. Needs aapt, android-framework-res and unzip.
set -euo pipefail
target=$1
base=$(cd "$(dirname "$0")/.." && pwd)
work=$target/aar-unpacked
gen=$target/generated-sources/aapt
rm -rf "$work" "$gen"
mkdir -p "$work" "$gen" "$target/classes" "$target/test-classes" "$target/assets"

res_args=(-S "$base/src/main/res")
packages=()
for aar in "$target"/aars/all/*.aar; do
    name=$(basename "$aar" .aar)
    dir=$work/$name
    unzip -q -o "$aar" -d "$dir"
    classes=$target/test-classes
    [ -f "$target/aars/main/$name.aar" ] && classes=$target/classes
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -q -o "$jar" -d "$classes"
    done
    if [ -d "$dir/res" ]; then
        # aapt v1 reads neither aapt2's <id name="x"/> shorthand nor android:lStar, which the
        # framework-res it compiles against does not define.
        find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
            -e 's#<id name="([^"]*)"[[:space:]]*/>#<item name="\1" type="id"/>#g' \
            -e 's#<attr name="android:lStar"[[:space:]]*/>##g' {} +
        res_args+=(-S "$dir/res")
    fi
    if [ -s "$dir/R.txt" ]; then
        packages+=("$(sed -n -E 's/.*package="([^"]+)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
done

aapt package -f -m --auto-add-overlay --min-sdk-version 24 \
    -M "$base/src/main/AndroidManifest.xml" "${res_args[@]}" -A "$target/assets" \
    -I /usr/share/android-framework-res/framework-res.apk -J "$gen" \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" -F "$target/resources.ap_"

# The committed src/main/java/com/example/R.java stays the app's R class.
rm -f "$gen/com/example/R.java"
# core's code reads ColorStateListItem_android_lStar, dropped above; it reads the same value
# through ColorStateListItem_lStar.
sed -i -E 's/(public static( final)? int ColorStateListItem_lStar *= *([0-9]+);)/\1 public static final int ColorStateListItem_android_lStar = \3;/' \
    "$gen/androidx/core/R.java"
