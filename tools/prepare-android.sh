#!/usr/bin/env bash
# Runs in Maven's generate-sources phase: unpacks the AARs that maven-dependency-plugin copied
# (their classes into target/classes, the test ones into target/aar-test-classes) and makes R and
# the resource table with Debian's aapt over src/main/res and the AARs' res/ folders.
set -euo pipefail
cd "$(dirname "$0")/.."
target=target
unpack() { # unpack <aar dir> <classes dir>
    for aar in "$1"/*.aar; do
        name=$(basename "$aar" .aar)
        dir=$target/aar-unpacked/$name
        if [ ! -d "$dir" ]; then
            mkdir -p "$dir"
            unzip -qo "$aar" -d "$dir"
        fi
        mkdir -p "$2"
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            if [ -f "$jar" ]; then unzip -qo "$jar" -d "$2"; fi
        done
    done
}
unpack $target/aar $target/classes
unpack $target/aar-test $target/aar-test-classes

res_args=()
packages=()
for aar in $target/aar/*.aar; do
    dir=$target/aar-unpacked/$(basename "$aar" .aar)
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then res_args+=(-S "$dir/res"); fi
    package=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    if [ -n "$package" ]; then packages+=("$package"); fi
done
extra=$(IFS=:; echo "${packages[*]}")

mkdir -p $target/generated-sources/r
assets=()
if [ -d src/main/assets ]; then assets=(-A src/main/assets); fi
aapt package -f -m --auto-add-overlay --no-version-vectors \
    --extra-packages "$extra" \
    -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" "${assets[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J $target/generated-sources/r -F $target/rendatro.ap_
