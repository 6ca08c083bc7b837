#!/usr/bin/env bash
# Builds the program and runs its tests against the servers that scripts/servers.sh starts.
set -euo pipefail
cd "$(dirname "$0")/.."
bash scripts/servers.sh
mvn -B verify "$@"
