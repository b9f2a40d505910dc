#!/bin/sh
# Part of the emoji plug-in stand-in: writes one drawable per name in the five category tables,
# each an alias of its category's placeholder image.
# Usage: drawables.sh <folder of the tables> <values file to write>
{
  echo '<?xml version="1.0" encoding="utf-8"?>'
  echo '<resources>'
  for table in EmojiPeople:people EmojiNatureTable:nature EmojiObjectTable:objects \
               EmojiPlaces:places EmojiSymbolTable:symbols; do
    sed -n "s|.*{ *\"\(emoji_[0-9a-fu]*\)\".*|    <item type=\"drawable\" name=\"\1\">@drawable/${table##*:}</item>|p" \
      "$1/${table%%:*}.java"
  done | awk '!seen[$3]++'
  echo '</resources>'
} > "$2"
