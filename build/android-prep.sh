#!/bin/bash
# Called by exec-maven-plugin (generate-sources) after maven-dependency-plugin copied the AARs to target/aar.
# 1. unzips each AAR beside itself; its classes.jar and libs/*.jar -> target/classes (androidx/test -> test-classes)
# 2. aapt: R.java for the app and for every AAR package with an R.txt, and target/resources.ap_ for Robolectric
set -euo pipefail
base=$1; target=$2; app_pkg=$3
aars=$target/aar; gen=$target/generated-sources/r; stamp=$target/android-prep.stamp
fw=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null && [ -f $fw ] || { echo "apt-get install aapt android-framework-res unzip" >&2; exit 1; }
if [ -f "$stamp" ] && [ -f "$target/resources.ap_" ] && [ -z "$(find "$base/src/main" "$aars" \
     -path "$base/src/main/java" -prune -o -newer "$stamp" -print -quit)" ]; then echo "android-prep: up to date"; exit 0; fi
mkdir -p "$target/classes" "$target/test-classes"
res=(-S "$base/src/main/res"); extra=()          # app res first: the first -S wins
while IFS= read -r aar; do
  d=$aar.d; rm -rf "$d"; mkdir -p "$d"; unzip -qo "$aar" -d "$d"
  case "$aar" in */androidx/test/*) dest=$target/test-classes ;; *) dest=$target/classes ;; esac
  for j in "$d/classes.jar" "$d"/libs/*.jar; do if [ -f "$j" ]; then unzip -qo "$j" -d "$dest"; fi; done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then res+=(-S "$d/res"); fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  if [ -n "$pkg" ] && [ "$pkg" != "$app_pkg" ] && [ -s "$d/R.txt" ]; then extra+=("$pkg"); fi
done < <(find "$aars" -name '*.aar' | sort)
rm -rf "$gen"; mkdir -p "$gen"
opt=()
if [ ${#extra[@]} -gt 0 ]; then opt+=(--extra-packages "$(printf '%s\n' "${extra[@]}" | sort -u | paste -sd:)"); fi
if [ -d "$base/src/main/assets" ]; then opt+=(-A "$base/src/main/assets"); fi
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" "${res[@]}" \
  -I $fw -J "$gen" -F "$target/resources.ap_" "${opt[@]}"
touch "$stamp"
echo "android-prep: $(find "$gen" -name R.java | wc -l) R.java files, resources.ap_ $(stat -c %s "$target/resources.ap_") bytes"
