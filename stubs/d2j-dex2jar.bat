#!/bin/sh
# Stand-in for the outside tool d2j-dex2jar.bat, which is not this project's: hands the dex file on
# to dex2jar from Maven Central (see pom.xml beside it). It writes <name>-dex2jar.jar into the
# working directory.
stubs=$(cd "$(dirname "$0")" && pwd)
[ -f "$stubs/target/classpath" ] || mvn -B -q -f "$stubs/pom.xml" dependency:build-classpath -Dmdep.outputFile="$stubs/target/classpath"
exec java -cp "$(cat "$stubs/target/classpath")" com.googlecode.dex2jar.tools.Dex2jarCmd "$@"
