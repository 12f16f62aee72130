#!/usr/bin/env bash
# Unpacks the AAR libraries that Maven copied to <target>/aars: their classes go into
# <target>/classes (on the compile and test class paths), their res/ are fixed for Debian's aapt,
# then aapt makes R for the app and every library package, and the resource table Robolectric loads.
# It also builds the stand-in for the app's native library (stubs/native) with gcc into <target>/native.
# Usage: build/android-res.sh <target dir> <framework-res.apk> <extra R packages, colon-separated> <JDK home>
set -euo pipefail
target=$1; framework=$2; extra=$3; jdk=$4
aars=$target/aars; libs=$target/aar-unpacked
rm -rf "$libs" "$target/generated-sources/r"
mkdir -p "$libs" "$target/classes" "$target/generated-sources/r" "$target/test-classes/com/android/tools"

res_args=()
packages=$extra
for aar in "$aars"/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$libs/$name
  mkdir -p "$dir"
  unzip -qo "$aar" 'classes.jar' 'res/*' 'AndroidManifest.xml' -d "$dir" 2>/dev/null || true
  [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -x 'META-INF/*' -d "$target/classes"
  case "$name" in monitor-*|espresso-idling-resource-*) continue ;; esac
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
  [ -n "$pkg" ] && packages=$packages:$pkg
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    # The three textual fixes that let Debian's aapt read the libraries' resources.
    find "$dir/res" -path '*/values*/*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
      -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' {} +
    find "$dir/res" -path '*/layout*/*.xml' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
    res_args+=(-S "$dir/res")
  fi
done

aapt package -f -m -J "$target/generated-sources/r" -M src/main/AndroidManifest.xml \
  -S src/main/res "${res_args[@]}" -I "$framework" --auto-add-overlay \
  --extra-packages "$packages" -F "$target/resources.ap_"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$(cd "$(dirname src/main/AndroidManifest.xml)" && pwd)/AndroidManifest.xml
android_resource_apk=$(cd "$target" && pwd)/resources.ap_
android_custom_package=in.lorvitor.app
EOF

mkdir -p "$target/native"
gcc -shared -fPIC -I"$jdk/include" -I"$jdk/include/linux" -o "$target/native/libapi-keys.so" stubs/native/api-keys.c
