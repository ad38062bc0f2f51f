#!/usr/bin/env bash
# Build step run by Maven (exec-maven-plugin, phase generate-sources): lays out
# $TARGET/staged-sources as links to every file of src/main/java except those the pom
# lists in sources.excluded (one path per line, relative to src/main/java; a path
# ending in / leaves out that whole folder). Both kotlinc and javac compile from there.
set -euo pipefail
: "${BASEDIR:?}" "${TARGET:?}"
SRC=$BASEDIR/src/main/java
OUT=$TARGET/staged-sources
rm -rf "$OUT"; mkdir -p "$OUT"
printf '%s\n' "${EXCLUDED:-}" | sed 's/^[[:space:]]*//; s/[[:space:]]*$//' | grep -v '^$' > "$TARGET/excluded.txt" || true
(cd "$SRC" && find . -type f \( -name '*.kt' -o -name '*.java' \) | sed 's#^\./##' | sort) |
  awk 'FILENAME != "-" { if ($0 ~ /\/$/) dirs[$0]; else files[$0]; next }
       { if ($0 in files) next; for (d in dirs) if (index($0, d) == 1) next; print }' "$TARGET/excluded.txt" - > "$TARGET/staged.txt"
while read -r f; do
  mkdir -p "$OUT/$(dirname "$f")"
  ln -s "$SRC/$f" "$OUT/$f"
done < "$TARGET/staged.txt"
echo "stage-sources: $(wc -l < "$TARGET/staged.txt") files staged, $(wc -l < "$TARGET/excluded.txt") exclusions"
