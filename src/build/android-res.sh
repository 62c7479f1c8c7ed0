#!/usr/bin/env bash
# Android resources for a plain-Maven build (no Android SDK): runs in generate-sources.
#  1. unpacks the AARs listed in target/aar-files.txt (dependency:build-classpath -DincludeTypes=aar)
#     into target/aars/<artifact>-<version>/ and unzips their classes.jar into target/classes;
#  2. compiles app res + every AAR's res with Debian's aapt2 (default) or aapt (v1) into
#     target/android/resources.ap_ (what Robolectric loads), and writes R.java for the app package
#     and every AAR package into target/generated-sources/r.
# usage: android-res.sh <project.basedir> <project.build.directory> [framework for -I] [aapt2|aapt]
set -euo pipefail
BASE=$1
OUT=$2
FRAMEWORK=${3:-/usr/share/android-framework-res/framework-res.apk}
TOOL=${4:-aapt2}
HERE=$(cd "$(dirname "$0")" && pwd)
MANIFEST=$BASE/src/main/AndroidManifest.xml
APPRES=$BASE/src/main/res
ASSETS=$BASE/src/main/assets
APPR=$BASE/src/main/java/com/selritra/platform/android/R.java   # the app's fixed ids (kept out of javac)
EXTRA_PKGS=com.belnovel.mobile.ble   # the BLE SDK reads its R (the app's strings of the same names)
command -v "$TOOL" >/dev/null || { echo "android-res.sh: $TOOL not found: apt-get install aapt" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "android-res.sh: $FRAMEWORK missing (apt-get install android-framework-res?)" >&2; exit 1; }

AARS=$OUT/aars
GEN=$OUT/generated-sources/r
WORK=$OUT/android
rm -rf "$AARS" "$GEN" "$WORK"
mkdir -p "$AARS" "$GEN" "$OUT/classes" "$WORK/flat"
IDS=$WORK/stable-ids.txt     # "pkg:type/name = 0x7f......" lines: ids that must not move
perl "$HERE/r-to-stable-ids.pl" --package com.selritra.platform.android "$APPR" > "$IDS"

libres=()   # AAR res dirs, in Maven's resolution order (direct dependencies first)
pkgs=()
while IFS= read -r aar; do
  case "$aar" in *.aar) ;; *) continue ;; esac
  d=$AARS/$(basename "$aar" .aar)
  mkdir -p "$d"
  unzip -q -o "$aar" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -q -o "$d/classes.jar" -d "$OUT/classes"
  for j in "$d"/libs/*.jar; do if [ -f "$j" ]; then unzip -q -o "$j" -d "$OUT/classes"; fi; done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    perl "$HERE/aar-res-compat.pl" "$d/res"     # aapt2-only forms -> forms Debian's aapt/aapt2 10 accept
    libres+=("$d/res")
  fi
  pkg=$(tr '\n' ' ' < "$d/AndroidManifest.xml" | sed -n 's/.*<manifest[^>]*package="\([^"]*\)".*/\1/p')
  # an AAR with an empty R.txt has no code reading its R class: skip it
  if [ -n "$pkg" ] && { [ ! -f "$d/R.txt" ] || [ -s "$d/R.txt" ]; }; then pkgs+=("$pkg"); fi
done < <(tr ':' '\n' < "$OUT/aar-files.txt")
rm -f "$OUT/classes/META-INF/MANIFEST.MF"

extra=$(printf '%s\n' "${pkgs[@]}" $EXTRA_PKGS | sort -u | paste -sd: -)
assets=()
[ -d "$ASSETS" ] && assets=(-A "$ASSETS")

if [ "$TOOL" = aapt2 ] || [ "${TOOL##*/}" = aapt2 ]; then
  # compile each res dir to a .flata, then link: AARs as overlays, lowest priority first, the app last
  overlays=()
  for ((i=${#libres[@]}-1; i>=0; i--)); do
    f=$WORK/flat/$(basename "$(dirname "${libres[$i]}")").flata
    "$TOOL" compile --dir "${libres[$i]}" -o "$f"
    overlays+=(-R "$f")
  done
  "$TOOL" compile --dir "$APPRES" -o "$WORK/flat/app.flata"
  overlays+=(-R "$WORK/flat/app.flata")
  ids=(--output-text-symbols "$WORK/R.txt")
  [ -f "$IDS" ] && ids+=(--stable-ids "$IDS")
  set -x
  "$TOOL" link -o "$WORK/resources.ap_" --manifest "$MANIFEST" -I "$FRAMEWORK" \
    --auto-add-overlay "${overlays[@]}" "${ids[@]}" "${assets[@]}" \
    --java "$GEN" --extra-packages "$extra"
  set +x
  if [ -f "$IDS" ]; then
    # aapt2 silently skips a stable id whose resource is not in res/: list those
    # "pkg:type/a.b = 0x7f..." -> "int type a_b 0x7f..." as in R.txt
    missing=$(sed -nE 's#^[^:]+:([a-z]+)/([^ =]+)[[:space:]]*=[[:space:]]*(0x[0-9a-fA-F]+).*#int \1 \2 \3#p' "$IDS" \
      | tr '.' '_' | sort | comm -23 - <(tr '.' '_' < "$WORK/R.txt" | sort) || true)
    if [ -n "$missing" ]; then
      echo "android-res.sh: $(printf '%s\n' "$missing" | wc -l) pinned ids not in the resource table, e.g.:" >&2
      printf "%s\n" "$missing" | sed -n 1,5p >&2
      [ "${STRICT_IDS:-0}" = 1 ] && exit 1
    fi
  fi
else
  # aapt v1: -S dirs, first wins; pinned ids go in a generated public.xml. aapt v1 insists that
  # attr is type 0x01 ("First type is not attr!"), so it cannot pin e.g. anim at 0x7f01xxxx.
  resargs=(-S "$APPRES")
  if [ -f "$IDS" ]; then
    mkdir -p "$WORK/ids-res/values"
    { echo '<resources>'
      sed -nE 's#^[^:]+:([a-z]+)/([A-Za-z0-9_.]+)[[:space:]]*=[[:space:]]*(0x[0-9a-fA-F]+).*#  <public type="\1" name="\2" id="\3"/>#p' "$IDS"
      echo '</resources>'; } > "$WORK/ids-res/values/public.xml"
    resargs+=(-S "$WORK/ids-res")
  fi
  for r in "${libres[@]}"; do resargs+=(-S "$r"); done
  set -x
  "$TOOL" package -f -m --auto-add-overlay -M "$MANIFEST" "${resargs[@]}" "${assets[@]}" \
    -I "$FRAMEWORK" -J "$GEN" --extra-packages "$extra" -F "$WORK/resources.ap_"
  set +x
fi
# aapt writes a javadoc block for every attr (MBs per R.java): strip comments (R.java holds no strings)
find "$GEN" -name R.java -exec perl -0777 -pi -e 's#/\*.*?\*/##gs; s#\n\s*\n#\n#g' {} +
