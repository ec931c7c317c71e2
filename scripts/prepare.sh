#!/usr/bin/env bash
# Build step (Maven's generate-sources): unpacks the AARs that Maven copied to target/aars onto the
# class paths, compiles the resources with Debian's aapt (writing the R classes and the resource
# package that Robolectric loads), and copies src/main/java minus build-excludes.txt to
# target/src-main, the source folder that the compilers read.
set -euo pipefail
cd "$(dirname "$0")/.."
t=target
framework=/usr/share/android-framework-res/framework-res.apk
rm -rf "$t/aar" "$t/src-main" "$t/generated-sources/aapt"
mkdir -p "$t/aar" "$t/classes" "$t/test-classes" "$t/generated-sources/aapt"

res_args=() packages=()
unpack() { # $1: aar, $2: class folder
  local dir="$t/aar/$(basename "$1" .aar)"
  unzip -q -o "$1" -d "$dir"
  [[ -f $dir/classes.jar ]] && unzip -q -o "$dir/classes.jar" -d "$2"
  for jar in "$dir"/libs/*.jar; do [[ -f $jar ]] && unzip -q -o "$jar" -d "$2"; done
  if [[ -d $dir/res ]] && [[ -n $(ls -A "$dir/res") ]]; then
    # aapt v1 rejects some aapt2 syntax: rewrite it in the unpacked copy
    find "$dir/res" -path '*/values*/*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' \
      -e 's#(<attr name="android:[^"]+") format="[^"]+"#\1#g' \
      -e 's#<attr format="[^"]+" (name="android:[^"]+")#<attr \1#g' {} +
    find "$dir/res" -name '*.xml' ! -path '*/values*' -exec sed -i -E 's#"@id/#"@+id/#g' {} +
    res_args+=(-S "$dir/res")
  fi
  if [[ -s $dir/R.txt ]]; then
    packages+=("$(sed -n -E 's/.*package="([^"]+)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  fi
}
for aar in "$t"/aars/main/*.aar; do [[ -f $aar ]] && unpack "$aar" "$t/classes"; done
for aar in "$t"/aars/test/*.aar; do [[ -f $aar ]] && unpack "$aar" "$t/test-classes"; done

# SmartRefreshLayout still names the old support library: rewrite it to AndroidX (scripts/Jetify.java)
java -cp "$t/aars/tools/*" scripts/Jetify.java "$t/classes" com/scwang/smart

# the module packages whose R the code imports (their checked-in R.java files stay out of the build)
packages+=($(grep -v '^#' scripts/r-packages.txt))
assets=()
[[ -d src/main/assets ]] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml -I "$framework" \
  -S src/main/res "${res_args[@]}" "${assets[@]}" -J "$t/generated-sources/aapt" \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" -F "$t/resources.ap_"

cp -r src/main/java "$t/src-main"
grep -v -e '^#' -e '^$' build-excludes.txt | (cd "$t/src-main" && xargs -r rm -f)
