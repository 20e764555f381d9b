#!/usr/bin/env bash
# Compile check for parallel work: links the resources and compiles all main sources into a
# private temporary folder (needs one `mvn compile` run before, for target/libclasses and cp.txt).
set -uo pipefail
cd "$(dirname "$0")/.."
tmp=$(mktemp -d)
mkdir -p $tmp/r $tmp/out
RES=(-S src/main/res)
PKGS=com.belrotor:com.ixmedex:com.dranonix.favoritegroupmodel:com.mobile.commonlibrary
for d in target/aars/*; do
    [ -d $d/res ] && RES+=(-S $d/res)
    [ -s $d/R.txt ] && PKGS=$PKGS:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1)
done
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk "${RES[@]}" -J $tmp/r --extra-packages $PKGS 2>&1 | head -40
javac -nowarn -Xmaxerrs 1000 -encoding UTF-8 -proc:none -d $tmp/out -cp "target/libclasses:$(cat target/cp.txt)" \
    $(find src/main/java stubs $tmp/r -name '*.java' 2>/dev/null) 2>&1 | grep -v '^Note:'
rm -rf $tmp
