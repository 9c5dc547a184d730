#!/usr/bin/env bash
# Called by the build (generate-sources): unpacks the AARs that pom.xml copied to target/aars, puts their classes on the
# class path, links src/main/res with the libraries' res through Debian's aapt into target/resources.ap_, compiles the
# R classes the libraries use, and writes the test_config.properties that Robolectric reads.
set -eu
cd "$(dirname "$0")"
T=$PWD/target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
rm -rf "$T/aar" "$T/res-app" "$T/r"
mkdir -p "$T/aar" "$T/classes" "$T/test-classes/com/android/tools" "$T/r"

unpack() { # aar, directory its classes go to
  local dir=$T/aar/$(basename "$1" .aar)
  unzip -qo "$1" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do [ -f "$jar" ] && unzip -qo "$jar" -d "$2"; done
  return 0
}
for aar in "$T"/aars/*.aar; do unpack "$aar" "$T/classes"; done
for aar in "$T"/aars/test/*.aar; do unpack "$aar" "$T/test-classes"; done

# aapt1 refuses three forms that newer build tools accept: rewrite them in the unpacked copies.
find "$T/aar" -path '*/res/values*/*.xml' -exec sed -i -E \
  -e 's#<id name="([^"]*)" */>#<item type="id" name="\1"/>#g' \
  -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
  -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' {} +
find "$T/aar" -path '*/res/*/*.xml' ! -path '*/res/values*' -exec sed -i -E 's#"@id/#"@+id/#g' {} +

# aapt1 has no navigation type: the graph is linked as a transition, the type nothing else uses (id 0x11, public.xml).
cp -r src/main/res "$T/res-app"
mv "$T/res-app/navigation" "$T/res-app/transition"
grep -rl '@navigation/' "$T/res-app" | xargs -r sed -i 's#@navigation/#@transition/#g'

# Library packages whose classes use their own R class get one.
res=() packages=()
for dir in "$T"/aar/*/; do
  [ -d "$dir/res" ] && res+=(-S "$dir/res")
  pkg=$(sed -nE 's/.*package="([^"]+)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
  if [ -f "$dir/classes.jar" ] && unzip -p "$dir/classes.jar" | grep -qa "${pkg//.//}/R\\$"; then packages+=("$pkg"); fi
done
aapt package -f -m --auto-add-overlay --non-constant-id -M src/main/AndroidManifest.xml -I "$FRAMEWORK" \
  -S "$T/res-app" "${res[@]}" -F "$T/resources.ap_" -J "$T/r" --extra-packages "$(IFS=:; echo "${packages[*]}")"
# The app and the SDK keep their committed R classes.
rm -rf "$T/r/com/garrino/maruyatvph" "$T/r/com/velrenor"
javac -nowarn -d "$T/classes" $(find "$T/r" -name R.java)

printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\n' "$PWD/src/main/AndroidManifest.xml" "$T/resources.ap_" \
  > "$T/test-classes/com/android/tools/test_config.properties"
