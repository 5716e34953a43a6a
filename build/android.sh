#!/usr/bin/env bash
# Build step of the pom: unpacks the AARs that Maven copied (Maven puts no AAR on a class path),
# makes their resources readable by Debian's aapt v1, and runs aapt once to make R and resources.ap_.
# Usage: build/android.sh main|test [build directory]
set -euo pipefail
cd "$(dirname "$0")/.."
T=${2:-target}
FW=/usr/share/android-framework-res/framework-res.apk

unpack() { # $1 aar, $2 class output dir
    local name; name=$(basename "$1" .aar)
    local d="$T/aar/$name"
    rm -rf "$d"; mkdir -p "$d" "$2"
    unzip -q -o "$1" -d "$d"
    [ -f "$d/classes.jar" ] && unzip -q -o "$d/classes.jar" -d "$2" -x 'META-INF/*' 2>/dev/null || true
    for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d "$2" -x 'META-INF/*' 2>/dev/null || true; done
    return 0
}

if [ "$1" = test ]; then
    for a in "$T"/test-aars/*.aar; do
        [ -f "$T/aars/$(basename "$a")" ] || unpack "$a" "$T/test-classes"
    done
    exit 0
fi

rm -rf "$T/aar" "$T/ids-overlay"
ress=(); pkgs=()
for a in "$T"/aars/*.aar; do
    unpack "$a" "$T/classes"
    d="$T/aar/$(basename "$a" .aar)"
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
        # aapt v1 can't read API 31+ folders, <id name=..>, or format on android: attrs.
        find "$d/res" -maxdepth 1 -type d -regextype posix-extended -regex '.*-v(3[1-9]|[4-9][0-9])$' -exec rm -rf {} +
        find "$d/res" -name '*.xml' -path '*values*' -exec sed -i -E \
            -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
            -e 's#(<attr name="android:[^"]*")\s+format="[^"]*"#\1#g' \
            -e 's#<attr format="[^"]*" (name="android:[^"]*")#<attr \1#g' {} +
        ress+=(-S "$d/res")
    fi
    if [ -s "$d/R.txt" ]; then
        pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
    fi
done

# aapt v1 can't forward-reference @id/x before its @+id/x: declare every id once in an overlay.
mkdir -p "$T/ids-overlay/values"
{
    echo '<?xml version="1.0" encoding="utf-8"?>'; echo '<resources>'
    grep -rhoE '@\+?id/[A-Za-z0-9_.]+' src/main/res "$T"/aar/*/res 2>/dev/null | sed -E 's#@\+?id/##' | sort -u \
        | sed 's#.*#    <item type="id" name="&"/>#'
    echo '</resources>'
} > "$T/ids-overlay/values/ids.xml"

mkdir -p "$T/generated-sources/r"
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$FW" \
    -S src/main/res "${ress[@]}" -S "$T/ids-overlay" \
    -A src/main/assets --extra-packages "$extra" \
    -J "$T/generated-sources/r" -F "$T/resources.ap_"
