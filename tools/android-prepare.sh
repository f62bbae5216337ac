#!/usr/bin/env bash
# Unpacks the AARs, makes R from src/main/res and the AARs' resources with aapt,
# and writes Robolectric's test_config.properties.
set -euo pipefail
B=$1; T=$2; EXTRA=${3:-}; FW=/usr/share/android-framework-res/framework-res.apk
{ command -v aapt && command -v unzip && [ -f $FW ]; } >/dev/null || { echo "run tools/install-apt.sh" >&2; exit 1; }
export LC_ALL=C   # stable order = stable resource IDs
pkg() { sed -n 's/.*package="\([^"]*\)".*/\1/p' "$1" | head -n1; }
unpack() {        # AARs in $1 -> $1/<name>/, their jars -> class dir $2
  for f in "$1"/*.aar; do
    [ -e "$f" ] || continue; d=${f%.aar}; rm -rf "$d"; unzip -qo "$f" -d "$d"
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      [ ! -f "$j" ] || unzip -qo "$j" -d "$2"; done
  done
}
unpack "$T/aar/main" "$T/classes"; unpack "$T/aar/test" "$T/test-classes"
res=(); pkgs=(${EXTRA//:/ })
for d in "$T"/aar/main/*/; do   # AAR with res: -S it, R in its package
  [ -n "$(ls -A "${d}res" 2>/dev/null)" ] || continue
  res+=(-S "${d}res"); pkgs+=("$(pkg "${d}AndroidManifest.xml")")
done
extra=(); [ ${#pkgs[@]} = 0 ] || extra=(--extra-packages "$(IFS=:; echo "${pkgs[*]}")")
assets=(); [ ! -d "$B/src/main/assets" ] || assets=(-A "$B/src/main/assets")
M=$B/src/main/AndroidManifest.xml; R=$T/generated-sources/r; C=$T/test-classes/com/android/tools
rm -rf "$R"; mkdir -p "$R" "$T/android" "$C"
aapt package -f -m --auto-add-overlay -M "$M" -S "$B/src/main/res" "${res[@]}" "${assets[@]}" \
  -I $FW "${extra[@]}" -J "$R" -F "$T/android/resources.ap_"
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n' \
  "$M" "$T/android/resources.ap_" "$(pkg "$M")" > "$C/test_config.properties"
