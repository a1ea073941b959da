#!/usr/bin/env python3
"""left-out.txt -> Ant excludes file: the path of each line (before "  #"), blank lines and comments skipped.
Usage: excludes.py LEFT_OUT_TXT OUT"""
import sys

with open(sys.argv[2], 'w', encoding='utf-8') as out:
    for line in open(sys.argv[1], encoding='utf-8'):
        path = line.split('#', 1)[0].strip()
        if path:
            out.write(path + '\n')
