#!/usr/bin/env bash
# Makes R.java, R.txt and the resource apk with Debian's aapt (called by the pom in generate-sources).
#   aapt.sh <basedir> <target dir> <framework-res.apk> <java>
# The app's res comes first, the unpacked AARs' res dirs are overlays. aapt1 always gives type 0x01 to attr,
# while the code pins an anim at 0x7f01004a: public.xml pins that anim at type 0x02, and ResTypeIdSwap swaps
# the two type ids after linking.
set -euo pipefail
base=$1; target=$2; framework=$3; java=${4:-java}
out=$target/aapt; gen=$target/generated-sources/aapt
rm -rf "$out" "$gen"; mkdir -p "$out" "$gen"

overlays=(); packages=()
for aar in "$target"/aar/main/*/; do
    res=$aar/res
    if [ -d "$res" ] && [ -n "$(ls -A "$res")" ]; then
        # aapt1 fix-ups of aapt2-only syntax in AAR resources
        find "$res" -path '*/values*/*.xml' -exec sed -i -E \
            -e 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' \
            -e '/<declare-styleable/,/<\/declare-styleable>/ s#<attr format="[^"]*" (name="android:[^"]+")#<attr \1#g' \
            -e '/<declare-styleable/,/<\/declare-styleable>/ s#(<attr name="android:[^"]+")\s+format="[^"]*"#\1#g' {} +
        overlays+=(-S "$res")
    fi
    if [ -s "$aar/R.txt" ] && [ -f "$aar/AndroidManifest.xml" ]; then
        pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -1)
        [ -n "$pkg" ] && packages+=("$pkg")
    fi
done
extra=$(IFS=:; echo "${packages[*]}")

aapt package -f -m --auto-add-overlay \
    -M "$base/src/main/AndroidManifest.xml" \
    -I "$framework" \
    -S "$base/src/main/res" "${overlays[@]}" \
    ${extra:+--extra-packages "$extra"} \
    -J "$gen" --output-text-symbols "$out" -F "$out/resources.ap_"

"$java" "$base/buildtools/ResTypeIdSwap.java" "$out/resources.ap_" "$gen" "$out/R.txt" 01 02
