#!/usr/bin/env bash
# Makes the project's Android dependencies usable by Maven.
# Android libraries are published as AARs, and their POMs name each other with no type, so
# Maven looks for jars that do not exist. For each such artifact this script fetches the AAR
# and puts the classes.jar inside it beside it in the local repository, as the artifact's jar.
# It repeats until every dependency of the project (compile and test) resolves. The AAR stays
# beside the jar: build/aapt.sh takes the res/ of each from there.
set -eu
cd "$(dirname "$0")/.."
repo=$(mvn -B -q help:evaluate -Dexpression=settings.localRepository -DforceStdout -Dstyle.color=never 2>/dev/null | sed "s/\x1b\[[0-9;]*m//g")
work=$(mktemp -d)
trap 'rm -rf "$work"' EXIT
for round in $(seq 1 12); do
  if mvn -B -o dependency:resolve -Dbuild.dir="$work/t" >"$work/log" 2>&1 \
     || mvn -B dependency:resolve -Dbuild.dir="$work/t" >"$work/log" 2>&1; then
    typed=$(grep -rl --include='*.pom' '<type>aar</type>' "$repo" || true)
    [ -z "$typed" ] && exit 0
    sed -i -E 's|<type>aar</type>||' $typed
    continue
  fi
  typed=$(grep -rl --include='*.pom' '<type>aar</type>' "$repo" || true)
  if [ -n "$typed" ]; then sed -i -E 's|<type>aar</type>||' $typed; continue; fi
  missing=$(grep -oE 'could not be resolved: [^>]*|Could not find artifact [^ ]+' "$work/log" \
    | grep -oE '[A-Za-z0-9_.-]+:[A-Za-z0-9_.-]+:jar:[A-Za-z0-9_.-]+' | sort -u)
  if [ -z "$missing" ]; then cat "$work/log" >&2; exit 1; fi
  {
    echo '<project xmlns="http://maven.apache.org/POM/4.0.0"><modelVersion>4.0.0</modelVersion>'
    echo '<groupId>aars</groupId><artifactId>aars</artifactId><version>1</version><dependencies>'
    for m in $missing; do
      IFS=: read -r g a _ v <<<"$m"
      echo "<dependency><groupId>$g</groupId><artifactId>$a</artifactId><version>$v</version><type>aar</type>"
      echo "<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>"
    done
    echo '</dependencies></project>'
  } >"$work/pom.xml"
  if ! mvn -B -f "$work/pom.xml" dependency:resolve >"$work/log2" 2>&1; then
    echo "Not served as AARs (pin another version in pom.xml's dependencyManagement):" >&2
    grep -oE '[A-Za-z0-9_.-]+:[A-Za-z0-9_.-]+:aar:[A-Za-z0-9_.-]+' "$work/log2" | sort -u >&2
    exit 1
  fi
  for m in $missing; do
    IFS=: read -r g a _ v <<<"$m"
    dir="$repo/${g//.//}/$a/$v"
    unzip -p "$dir/$a-$v.aar" classes.jar >"$dir/$a-$v.jar" 2>/dev/null \
      || python3 -c 'import sys, zipfile; zipfile.ZipFile(sys.argv[1], "w").close()' "$dir/$a-$v.jar"
    rm -f "$dir/$a-$v.jar.lastUpdated"
  done
done
echo "dependencies still unresolved after 12 rounds" >&2
exit 1
