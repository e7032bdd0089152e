#!/usr/bin/env bash
# Puts the unpacked AARs (target/aars, from maven-dependency-plugin) to use: their classes go into
# target/classes (anew each build), their res/ (mended for Debian's aapt 10) is linked with src/main/res into R.java
# files and target/resources.ap_, and Robolectric is told where the manifest and the .ap_ are.
set -euo pipefail
base=$1; target=$2
aars=$target/aars; res=$target/aar-res; gen=$target/generated-sources/r
framework=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
mkdir -p "$target/aar-classes" "$res" "$gen" "$target/test-classes/com/android/tools"

# The app's assets go with every AAR's (ThreeTenABP's time-zone data among them), as aapt takes one folder; the app's
# prepackaged database among them is written from its schema (planes-db.py).
rm -rf "$target/assets"; mkdir -p "$target/assets"
sargs=(); pkgs=(); unpacked=
for aar in "$aars"/*.aar; do
  name=$(basename "$aar" .aar); dir=$aars/$name/
  stamp=$target/aar-res/.$name.done
  if [ ! -e "$stamp" ] || [ "$aar" -nt "$stamp" ]; then
    rm -rf "$dir"; unzip -qo "$aar" -d "$dir"; unpacked=1
    for jar in "$dir"classes.jar "$dir"libs/*.jar; do
      [ -f "$jar" ] && unzip -qqo "$jar" -x 'META-INF/MANIFEST.MF' 'module-info.class' 'META-INF/versions/*' -d "$target/aar-classes"
    done
    if [ -d "$dir/res" ]; then
      rm -rf "$res/$name"; cp -r "$dir/res" "$res/$name"
      python3 "$base/build-tools/fix-res.py" "$res/$name"
    fi
    touch "$stamp"
  fi
  [ -d "$res/$name" ] && [ -n "$(ls -A "$res/$name")" ] && sargs+=(-S "$res/$name")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && [ -d "$res/$name" ] && pkgs+=("$pkg")
  if [ -d "$dir/assets" ]; then cp -r "$dir/assets"/. "$target/assets"/; fi
done
cp -r "$base/src/main/assets"/. "$target/assets"/
python3 "$base/build-tools/planes-db.py" "$base" "$target/assets/databases/Planes.db"

extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
rm -rf "$gen"; mkdir -p "$gen"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${sargs[@]}" \
  -A "$target/assets" \
  -I "$framework" --extra-packages "$extra" -J "$gen" -F "$target/resources.ap_"
python3 "$base/build-tools/fix-r.py" "$gen"

if [ -n "$unpacked" ]; then python3 "$base/build-tools/fix-class-version.py" "$target/aar-classes"; fi
# Every build starts from the libraries' classes alone, so that no class of a file now left out lingers.
rm -rf "$target/classes"; cp -al "$target/aar-classes" "$target/classes"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.brivirel.flight.tracker
PROPS
