#!/usr/bin/env bash
# Android side of the Maven build, run by maven-antrun-plugin in generate-sources.
#   $1 = project base dir, $2 = build dir (target)
# Needs Debian packages: aapt, android-framework-res, unzip.
#
# 1. unzip each AAR copied by maven-dependency-plugin into target/aar/{main,test}/<group.artifact-version>/
# 2. extract classes.jar + libs/*.jar of main AARs into target/classes, of test AARs into target/test-classes
# 3. aapt: target/generated-sources/r/**/R.java (app package + every library package)
#          target/resources.ap_ (compiled manifest + resources.arsc + res/, read by Robolectric)
set -euo pipefail
BASE=${1:?basedir}; OUT=${2:?builddir}
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
for tool in aapt unzip; do
  command -v $tool >/dev/null || { echo "$tool missing: apt-get install -y aapt android-framework-res unzip" >&2; exit 1; }
done
[ -f "$FRAMEWORK" ] || { echo "$FRAMEWORK missing: apt-get install -y android-framework-res" >&2; exit 1; }

AAR="$OUT/aar"
# --- 1 + 2: AARs -------------------------------------------------------------
explode() {  # $1 = main|test   $2 = class output dir
  local kind=$1 classes=$2 f name dir
  mkdir -p "$classes"
  shopt -s nullglob
  for f in "$AAR/$kind-files"/*.aar; do
    name=$(basename "$f" .aar); dir="$AAR/$kind/$name"
    if [ ! -f "$dir/.done" ] || [ "$f" -nt "$dir/.done" ] || [ ! -f "$classes/.aar-$name" ]; then
      rm -rf "$dir"; mkdir -p "$dir"
      unzip -q -o "$f" -d "$dir"
      for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
        [ -f "$jar" ] || continue
        # skip jars with nothing but META-INF (support-v4's classes.jar: unzip would exit 11),
        # and pass -x only when META-INF exists (else unzip prints a "caution")
        list=$(unzip -Z1 "$jar")    # (no "unzip | grep -q" under pipefail: SIGPIPE)
        grep -q -v -e '^META-INF/' -e '/$' <<<"$list" || continue
        if grep -q '^META-INF/' <<<"$list"; then
          unzip -qq -o "$jar" -x 'META-INF/*' -d "$classes"
        else
          unzip -qq -o "$jar" -d "$classes"
        fi
      done
      touch "$dir/.done" "$classes/.aar-$name"
    fi
  done
}
explode main "$OUT/classes"
explode test "$OUT/test-classes"

# --- 3: aapt ------------------------------------------------------------------
MANIFEST="$BASE/src/main/AndroidManifest.xml"
APK="$OUT/resources.ap_"
RDIR="$OUT/generated-sources/r"
STAMP="$OUT/aapt.stamp"
newer() { [ -e "$1" ] && [ -n "$(find "$1" -newer "$STAMP" -print -quit)" ]; }
if [ -f "$STAMP" ] && [ -f "$APK" ] && [ -d "$RDIR" ] && \
   ! newer "$MANIFEST" && ! newer "$BASE/src/main/res" && ! newer "$BASE/src/main/assets" && ! newer "$AAR/main"; then
  echo "aapt: resources up to date"; exit 0
fi

ARGS=(-S "$BASE/src/main/res")          # first -S wins: app resources override libraries'
PKGS=()
for lib in "$AAR"/main/*/; do
  [ -n "$(ls -A "$lib/res" 2>/dev/null)" ] && ARGS+=(-S "${lib%/}/res")
  [ -n "$(ls -A "$lib/assets" 2>/dev/null)" ] && ARGS+=(-A "${lib%/}/assets")
  if [ -f "$lib/AndroidManifest.xml" ]; then
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$lib/AndroidManifest.xml" | head -1)
    [ -n "$p" ] && PKGS+=("$p")
  fi
done
[ -d "$BASE/src/main/assets" ] && ARGS+=(-A "$BASE/src/main/assets")
EXTRA=$(printf '%s\n' "${PKGS[@]}" | sort -u | paste -sd: -)

rm -rf "$RDIR"; mkdir -p "$RDIR"
echo "aapt package: ${#PKGS[@]} library packages"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$MANIFEST" -I "$FRAMEWORK" "${ARGS[@]}" \
  -J "$RDIR" --extra-packages "$EXTRA" -F "$APK"
touch "$STAMP"
