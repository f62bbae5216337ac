#!/usr/bin/env bash
# The Debian packages the build needs (run as root): aapt, the framework resources it links against, unzip.
set -e
apt-get update -qq && apt-get install -y -qq --no-install-recommends aapt android-framework-res unzip
