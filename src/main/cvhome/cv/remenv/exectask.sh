#!/bin/sh
# runs the helper (exectask) beside this script with its arguments
exec "$(dirname "$0")/exectask" "$@"
