#!/bin/bash
# Unpacks the AARs into target/classes; aapt makes R.
set -e
cd target
res=(); pkgs=()
for a in aar/*.aar; do
  d=aar/x/$(basename "$a" .aar)
  mkdir -p "$d" && unzip -qo "$a" -d "$d" && unzip -qo "$d/classes.jar" -d classes
  if [ -d "$d/res" ]; then res+=(-S "$d/res"); fi
  pkgs+=($(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | cut -d'"' -f2))
done
mkdir -p r
aapt p -f --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res "${res[@]}" -A ../src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk -m -J r -F app.ap_ --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
