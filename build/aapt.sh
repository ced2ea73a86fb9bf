#!/usr/bin/env bash
# Links src/main/res with the res/ of every AAR on the class path (Debian's aapt 1), writing R for
# the app, for each package whose R the sources import, and for each library package; packages the
# result for Robolectric (target/resources.ap_ and test-config/com/android/tools/test_config.properties).
# aapt 1 can't read some constructs of current AARs, so each AAR's res/ is copied and rewritten:
#   <id name="x"/> in values -> <item type="id" name="x"/>;  <macro> dropped;
#   a format on an android: attr in a declare-styleable dropped;  @id/x in layouts -> @+id/x.
set -eu
T=$1; FRAMEWORK=$2
cd "$(dirname "$0")/.."
mkdir -p "$T/aar" "$T/generated-sources/r" "$T/test-config/com/android/tools"
# aapt 1 knows no res/navigation: the graphs are linked as xml resources from a copy of src/main/res,
# and R gets a navigation class that names the same ids (NavInflater reads either as XML).
rm -rf "$T/res"; cp -r src/main/res "$T/res"
if [ -d "$T/res/navigation" ]; then mkdir -p "$T/res/xml"; mv "$T/res/navigation"/*.xml "$T/res/xml/"; rmdir "$T/res/navigation"; fi
# The copy is rewritten as the AARs' are: @navigation/ becomes @xml/, and @id/ may point forward (@+id/).
find "$T/res" -name '*.xml' -print0 | xargs -0 -r sed -i -E -e 's|"@navigation/|"@xml/|g' -e 's|"@id/|"@+id/|g'
res_args=(-S "$T/res")
packages=()
for jar in $(tr ':' '\n' <"$T/classpath.txt"); do
  aar=${jar%.jar}; aar=${aar%.aar}.aar
  [ -f "$aar" ] || continue
  name=$(basename "${aar%.aar}")
  dir="$T/aar/$name"
  if [ ! -f "$dir/.done" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -q -o "$aar" 'res/*' AndroidManifest.xml -d "$dir" 2>/dev/null || true
    if [ -d "$dir/res" ]; then
      find "$dir/res" -path '*/values*/*.xml' -print0 | xargs -0 -r sed -i -E \
        -e 's|<id name="([^"]*)"[^/>]*/>|<item type="id" name="\1"/>|g' \
        -e 's|<id name="([^"]*)"[^>]*></id>|<item type="id" name="\1"/>|g' \
        -e '/<macro /d' \
        -e 's|(<attr name="android:[^"]*") format="[^"]*"|\1|g' \
        -e 's|<attr format="[^"]*" (name="android:[^"]*")|<attr \1|g'
      find "$dir/res" -path '*/layout*/*.xml' -print0 | xargs -0 -r sed -i -E 's|"@id/|"@+id/|g'
    fi
    touch "$dir/.done"
  fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && packages+=("$pkg")
  [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
done
# R of the project's own packages: those the sources import, and those of the first commit's partial R.java files.
own=$( { grep -rhoE '^import [A-Za-z0-9_.]+\.R;?$' src/main/java | sed -E 's/^import (.*)\.R;?$/\1/'
         find src/main/java -name R.java -exec sed -n 's/^package \([A-Za-z0-9_.]*\).*/\1/p' {} \; ; } | sort -u)
extra=$(printf '%s\n' "${packages[@]}" $own | grep -vx 'ru.bravania.app' | sort -u | paste -sd:)
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay --no-version-vectors --non-constant-id \
  -M src/main/AndroidManifest.xml "${res_args[@]}" "${assets[@]}" -I "$FRAMEWORK" \
  -J "$T/generated-sources/r" --extra-packages "$extra" -F "$T/resources.ap_"
graphs=$(ls src/main/res/navigation 2>/dev/null | sed 's/\.xml$//' | paste -sd' ')
if [ -n "$graphs" ]; then
  python3 - "$graphs" $(find "$T/generated-sources/r" -name R.java) <<'PY'
import re, sys
names = sys.argv[1].split()
for path in sys.argv[2:]:
    src = open(path).read()
    xml = re.search(r'public static final class xml \{(.*?)\n    \}', src, re.S)
    if not xml:
        continue
    rows = [m for m in re.findall(r'\n(\s*public static (?:final )?int (\w+)=[^;]+;)', xml.group(1)) if m[1] in names]
    if rows:
        cls = '    public static final class navigation {' + ''.join('\n' + r[0] for r in rows) + '\n    }\n'
        src = src[:src.rindex('}')] + cls + '}\n'
        open(path, 'w').write(src)
PY
fi
cat >"$T/test-config/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$(realpath "$T/resources.ap_")
android_merged_manifest=$(realpath src/main/AndroidManifest.xml)
android_merged_assets=$(realpath -m src/main/assets)
android_custom_package=ru.bravania.app
PROPS
