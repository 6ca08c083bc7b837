#!/usr/bin/env bash
# Builds the stand-in for the agent RPC centre (stubs/, not the real RPC library) into the folder
# given as $1 (default: the project root, where the program starts and loads them):
# librpc_jni.so and the empty placeholders librpc.so and libprotobuf.so.13.
set -euo pipefail
ROOT="$(cd "$(dirname "$0")/.." && pwd)"
OUT="${1:-$ROOT}"
if ! command -v gcc >/dev/null; then
    apt-get update -q
    DEBIAN_FRONTEND=noninteractive apt-get install -y -q gcc
fi
JAVA_HOME="$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")"
mkdir -p "$OUT"
gcc -shared -fPIC -O2 -Wall -I"$JAVA_HOME/include" -I"$JAVA_HOME/include/linux" \
    -o "$OUT/librpc_jni.so" "$ROOT/stubs/rpc_stub.c" -lpthread
gcc -shared -fPIC -o "$OUT/librpc.so" "$ROOT/stubs/empty.c"
gcc -shared -fPIC -o "$OUT/libprotobuf.so.13" "$ROOT/stubs/empty.c"
echo "rpc stand-in built into $OUT"
