#!/usr/bin/env bash
# Android resource/AAR step of the Maven build (exec-maven-plugin, generate-sources):
#  1. unzips every AAR that dependency:build-classpath listed (Maven order) into target/aar/<name>/
#  2. extracts each AAR's classes.jar (+ libs/*.jar) into target/classes (test-only AARs: target/test-classes)
#  3. runs Debian's aapt over the app res + every AAR res: R.java for the app and each library package,
#     and target/resources.ap_ (resources + assets) for Robolectric
#  4. lists the sources in the build (src/main/java and stubs/):
#     target/kotlinc-args.txt for kotlinc, target/java-sources/ (copies) for javac
# Needs: aapt, android-framework-res, unzip (apt-get install aapt android-framework-res unzip).
set -euo pipefail
BASEDIR=${1:?basedir}
PKG=${2:?app package}
T="$BASEDIR/target"
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
for tool in aapt unzip; do command -v $tool >/dev/null || { echo "android-prep: '$tool' missing: apt-get install aapt android-framework-res unzip" >&2; exit 1; }; done
[ -f "$FRAMEWORK_RES" ] || { echo "android-prep: $FRAMEWORK_RES missing: apt-get install android-framework-res" >&2; exit 1; }

# aapt1 rejects a format on android: attrs inside <declare-styleable> ('has already been defined')
fix_res() {
  [ -d "$1/res" ] || return 0
  find "$1/res" -path '*/values*' -name '*.xml' -print0 | xargs -0 -r sed -i -E \
    -e 's/<attr format="[^"]*" name="(android:[^"]*)"/<attr name="\1"/g' \
    -e 's/<attr name="(android:[^"]*)" format="[^"]*"/<attr name="\1"/g'
}

# $1 = list file (paths separated by newlines or ':'), $2 = classes dir; prints the unpacked dirs in order
unpack() {
  local list=$1 classes=$2
  [ -f "$list" ] || return 0
  mkdir -p "$classes"
  tr ':' '\n' < "$list" | while read -r aar || [ -n "$aar" ]; do
    [ -n "$aar" ] || continue
    local name; name=$(basename "$aar" .aar)
    local d="$T/aar/$name"
    if [ ! -f "$d/.done" ] || [ "$aar" -nt "$d/.done" ]; then
      rm -rf "$d"; mkdir -p "$d"
      unzip -q -o "$aar" -d "$d"
      fix_res "$d"
      touch "$d/.done"
    fi
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      [ -f "$j" ] && unzip -q -o "$j" -d "$classes"
    done
    rm -f "$classes/module-info.class"   # would turn javac modular
    echo "$d"
  done
}

mapfile -t DIRS < <(unpack "$T/aars.txt" "$T/classes")
unpack "$T/aars-test.txt" "$T/test-classes" >/dev/null
echo "android-prep: ${#DIRS[@]} AARs unpacked"

# aapt1: the FIRST -S dir wins, later ones are overlays. App res first, then AARs nearest-first.
RES_ARGS=(-S "$BASEDIR/src/main/res")
EXTRA=()
for d in "${DIRS[@]}"; do
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then RES_ARGS+=(-S "$d/res"); fi
  if [ -s "$d/R.txt" ]; then
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$p" ] && EXTRA+=("$p")
  fi
done
EXTRA_PKGS=$(printf '%s\n' "${EXTRA[@]}" | sort -u | grep -vx "$PKG" | paste -sd: -)

GEN="$T/generated-sources/r"
rm -rf "$GEN"; mkdir -p "$GEN"
ASSETS=()
[ -d "$BASEDIR/src/main/assets" ] && ASSETS=(-A "$BASEDIR/src/main/assets")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$BASEDIR/src/main/AndroidManifest.xml" \
  -I "$FRAMEWORK_RES" \
  "${RES_ARGS[@]}" "${ASSETS[@]}" \
  -J "$GEN" --extra-packages "$EXTRA_PKGS" \
  -F "$T/resources.ap_"
echo "android-prep: R for $PKG + $(echo "$EXTRA_PKGS" | tr ':' '\n' | wc -l) library packages; $T/resources.ap_ written"

# sources in the build
JS="$T/java-sources"
rm -rf "$JS"; mkdir -p "$JS"
ARGS="$T/kotlinc-args.txt"
{
  echo "-classpath"
  echo "\"$T/classes:$(cat "$T/kotlinc-classpath.txt")\""
  echo "\"$GEN\""
} > "$ARGS"
n=0
for root in "$BASEDIR/src/main/java" "$BASEDIR/stubs"; do
  [ -d "$root" ] || continue
  while IFS= read -r -d '' f; do
    rel=${f#"$root"/}
    echo "\"$f\"" >> "$ARGS"
    n=$((n+1))
    if [[ "$f" == *.java ]]; then mkdir -p "$JS/$(dirname "$rel")"; cp "$f" "$JS/$rel"; fi
  done < <(find "$root" \( -name '*.kt' -o -name '*.java' \) -print0 | sort -z)
done
echo "android-prep: $n source files in the build"
