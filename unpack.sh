#!/usr/bin/env bash
# Run by Maven in generate-sources: unpacks the AARs that maven-dependency-plugin copied, puts
# their classes on the class paths (test-only AARs on the test one) and runs aapt over the app's
# resources and theirs, giving R (and the R of each library) and the resource apk for Robolectric.
set -euo pipefail
t=target
rm -rf $t/aar $t/generated-sources/r
mkdir -p $t/aar $t/generated-sources/r $t/classes $t/test-classes
res=() extra=()
for aar in $t/aars/*.aar $t/test-aars/*.aar; do
    name=$(basename "$aar" .aar)
    [ -d $t/aar/$name ] && continue
    unzip -qo "$aar" -d $t/aar/$name
    if [[ $aar == $t/aars/* ]]; then out=$t/classes; else out=$t/test-classes; fi
    [ -f $t/aar/$name/classes.jar ] && unzip -qo $t/aar/$name/classes.jar -d $out
    [[ $aar == $t/aars/* ]] || continue
    [ -d $t/aar/$name/res ] && res+=(-S $t/aar/$name/res)
    package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $t/aar/$name/AndroidManifest.xml)
    [ -s $t/aar/$name/R.txt ] && [ "$package" != androidx.core ] && extra+=("$package")
done
aapt package -f -m --auto-add-overlay --no-version-vectors --min-sdk-version 21 --target-sdk-version 34 \
    -M src/main/AndroidManifest.xml -I /usr/share/android-framework-res/framework-res.apk \
    -S src/main/res "${res[@]}" -J $t/generated-sources/r \
    --extra-packages "$(IFS=:; echo "${extra[*]}")" -F $t/resources.ap_
