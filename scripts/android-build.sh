#!/usr/bin/env bash
# Android build step for a Maven-only build (no Gradle, no Android SDK).
# Run by exec-maven-plugin in generate-sources, after maven-dependency-plugin
# has copied every AAR dependency to target/aar/<scope>/.
#
#  1. explodes each AAR into target/aar-exploded/<groupId.artifactId-version>/
#  2. unzips its classes.jar (and libs/*.jar) into target/classes
#     (test-scope AARs into target/test-classes): the AAR classes join the class paths
#  3. runs Debian's aapt over the app's res/ and every AAR's res/, against the
#     platform's framework-res.apk, producing target/resources.ap_ (for Robolectric) and
#     R.java for the app and every library package whose code reads its R, except
#     com.android.databinding.library, whose R.java is in the sources.
#
# Usage: android-build.sh <basedir> <build-dir> <framework-res.apk>
set -euo pipefail

BASEDIR=$1
OUT=$2
FRAMEWORK_RES=$3
AAPT=${AAPT:-aapt}

AAR_DIR=$OUT/aar
EXPLODED=$OUT/aar-exploded
GEN=$OUT/generated-sources/aapt
APK=$OUT/resources.ap_
MANIFEST=$BASEDIR/src/main/AndroidManifest.xml

command -v "$AAPT" >/dev/null || { echo "android-build.sh: '$AAPT' not found (apt-get install -y aapt android-framework-res)" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "android-build.sh: $FRAMEWORK_RES not found (apt-get install -y android-framework-res)" >&2; exit 1; }

mkdir -p "$EXPLODED" "$OUT/classes" "$OUT/test-classes" "$GEN" "$OUT/tmp"

res_args=()
packages=()
shopt -s nullglob
for scope_dir in "$AAR_DIR"/*/; do
  scope=$(basename "$scope_dir")
  if [ "$scope" = test ]; then dest=$OUT/test-classes; else dest=$OUT/classes; fi
  for aar in "$scope_dir"*.aar; do
    dir=$EXPLODED/$(basename "$aar" .aar)
    if [ ! -f "$dir/.exploded" ] || [ "$aar" -nt "$dir/.exploded" ]; then
      rm -rf "$dir" && mkdir -p "$dir"
      unzip -q -o "$aar" -d "$dir"
      touch "$dir/.exploded"
    fi
    stamp=$dest/META-INF/aar/$(basename "$aar" .aar)
    if [ ! -f "$stamp" ] || [ "$dir/.exploded" -nt "$stamp" ]; then
      for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        unzip -q -o "$jar" -d "$dest"
      done
      mkdir -p "$(dirname "$stamp")" && touch "$stamp"
    fi
    [ "$scope" = test ] && continue
    # The androidx AARs (brought by Firebase) carry jetified copies of the support library's
    # resources, whose attrs clash with the originals in aapt: their R classes are generated from
    # the support resources instead.
    if [[ $(basename "$aar") != androidx.* ]] && [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
      res_args+=(-S "$dir/res")
    fi
    if [ -s "$dir/R.txt" ]; then
      pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
      [ "$pkg" = com.android.databinding.library ] || packages+=("$pkg")
    fi
  done
done

extra=$(IFS=:; echo "${packages[*]}")
assets=()
[ -d "$BASEDIR/src/main/assets" ] && assets=(-A "$BASEDIR/src/main/assets")

# aapt rewrites every R.java, which makes javac recompile them all, so it is skipped when no
# input (manifest, res/, assets/, AARs, this script) is newer than the stamp of the last run.
STAMP=$GEN/.aapt-stamp
inputs=("$MANIFEST" "$BASEDIR/src/main/res" "$AAR_DIR" "$0")
[ -d "$BASEDIR/src/main/assets" ] && inputs+=("$BASEDIR/src/main/assets")
if [ -f "$STAMP" ] && [ -f "$APK" ] && [ -z "$(find "${inputs[@]}" -newer "$STAMP" -print -quit)" ]; then
  exit 0
fi

# -S order matters: the first directory wins, so the app's res/ comes first.
"$AAPT" package -f -m --auto-add-overlay \
  -M "$MANIFEST" \
  -S "$BASEDIR/src/main/res" "${res_args[@]}" \
  "${assets[@]}" \
  -I "$FRAMEWORK_RES" \
  -J "$GEN" \
  -F "$APK" \
  --extra-packages "$extra"
touch "$STAMP"
