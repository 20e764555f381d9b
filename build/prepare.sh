#!/usr/bin/env bash
# Build step (run by Maven in generate-sources): unpacks the AARs, puts their classes on the class
# path, jetifies ARouter and Glide, and links the resources with aapt into R classes and the .ap_
# file that Robolectric reads.
set -euo pipefail
cd "$(dirname "$0")/.."
FRAMEWORK=${1:-/usr/share/android-framework-res/framework-res.apk}
T=target
# The unpacked libraries are kept until the pom or this script changes.
if [ ! -f $T/prepared ] || [ pom.xml -nt $T/prepared ] || [ "$0" -nt $T/prepared ]; then
    rm -rf $T/aars $T/libclasses $T/testlibclasses $T/processor
    mkdir -p $T/aars $T/libclasses $T/testlibclasses $T/processor $T/classes $T/test-classes

    unpack() { # aar, classes dir
        local name; name=$(basename "$1" .aar)
        mkdir -p $T/aars/$name
        unzip -qo "$1" -d $T/aars/$name
        [ -f $T/aars/$name/classes.jar ] && unzip -qo $T/aars/$name/classes.jar -d "$2" -x 'META-INF/*'
        for j in $T/aars/$name/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$2" -x 'META-INF/*'; done
        return 0
    }
    for a in $T/aar/main/*.aar; do unpack "$a" $T/libclasses; done
    for a in $T/aar/test/*.aar; do
        [ -f $T/aar/main/$(basename "$a") ] || unpack "$a" $T/testlibclasses
    done
    unzip -qo $T/jars/glide.jar -d $T/libclasses -x 'META-INF/*'
    for j in $T/jars/*.jar; do [ "$(basename "$j")" = glide.jar ] || unzip -qo "$j" -d $T/processor; done
    java build/Jetify.java $T/libclasses/com/alibaba/android/arouter $T/libclasses/com/bumptech/glide $T/processor
    cp -r $T/libclasses/. $T/classes/
    cp -r $T/testlibclasses/. $T/test-classes/

    # aapt v1 rejects a format on attributes of the android: namespace that the framework defines.
    sed -i -E 's/<attr +format="[^"]*" +name="android:/<attr name="android:/g; s/(<attr +name="android:[^"]*") +format="[^"]*"/\1/g' \
        $T/aars/constraintlayout/res/values/values.xml
    touch $T/prepared
fi
rm -rf $T/generated-sources/r
mkdir -p $T/generated-sources/r

RES=(-S src/main/res)
PKGS=com.belrotor:com.ixmedex:com.dranonix.favoritegroupmodel:com.mobile.commonlibrary
for d in $T/aars/*; do
    [ -d $d/res ] && RES+=(-S $d/res)
    if [ -s $d/R.txt ]; then
        PKGS=$PKGS:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1)
    fi
done
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml \
    -I "$FRAMEWORK" "${RES[@]}" -A src/main/assets -J $T/generated-sources/r \
    --extra-packages $PKGS -F $T/resources.ap_
