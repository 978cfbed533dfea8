#!/bin/bash
# Unpacks the AARs copied to target/aars: their classes go to target/classes, their res are
# compiled and linked with src/main/res by aapt2, which writes R for the app and the libraries.
set -e
T="$1"; FW="$2"; B="$(cd "$(dirname "$0")/.." && pwd)"
ORDER="core- lifecycle- savedstate- core-runtime- cursoradapter- tracing- vectordrawable- interpolator- versionedparcelable- customview- loader- viewpager- activity- fragment- annotation-experimental- appcompat-resources- appcompat- drawerlayout- recyclerview- cardview- coordinatorlayout- constraintlayout- dynamicanimation- transition- viewpager2- localbroadcastmanager- browser- exifinterface- material- glide- zxing-"
mkdir -p "$T/aar" "$T/rc" "$T/classes" "$T/test-libs" "$T/generated-sources/r"
unpack() { # aar, classes dir
  local n=$(basename "$1" .aar) d="$T/aar/$(basename "$1" .aar)"
  if [ ! -d "$d" ]; then mkdir -p "$d"; (cd "$d" && unzip -qo "$1"); fi
  for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && (cd "$2" && unzip -qqo "$j" -x 'META-INF/*' >/dev/null 2>&1); done
  true
}
for a in "$T"/test-aars/*.aar; do unpack "$a" "$T/test-libs"; done
RS=(); PK=""; done_list=""
for p in $ORDER; do
  for a in "$T"/aars/$p*.aar; do
    [ -f "$a" ] || continue
    case " $done_list " in *" $a "*) continue;; esac
    done_list="$done_list $a"
    unpack "$a" "$T/classes"
    n=$(basename "$a" .aar); d="$T/aar/$n"
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
      [ -f "$T/rc/$n.zip" ] || aapt2 compile --dir "$d/res" -o "$T/rc/$n.zip"
      RS+=(-R "$T/rc/$n.zip")
      pk=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
      PK="$PK${PK:+:}$pk"
    fi
  done
done
rm -f "$T/rc/app.zip"
aapt2 compile --dir "$B/src/main/res" -o "$T/rc/app.zip"
aapt2 link -o "$T/app.apk" -I "$FW" --manifest "$B/src/main/AndroidManifest.xml" "${RS[@]}" -R "$T/rc/app.zip" \
  --auto-add-overlay --java "$T/generated-sources/r" --extra-packages "$PK"
