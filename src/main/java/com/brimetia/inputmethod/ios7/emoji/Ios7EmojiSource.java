/*
 * Supplies an EmojiParser that reads each emoji's text from the third data field and builds its
 * display text from the hex code after the first underscore in its name. It uses drawables rather
 * than resource ids.
 */
package com.brimetia.inputmethod.ios7.emoji;

import android.content.Context;

/**
 * Emoji source reached through a static instance that init creates once.
 */
public class Ios7EmojiSource extends EmojiParser {
  private static Ios7EmojiSource instance;

  public Ios7EmojiSource(Context context) {
    super(context);
  }

  public static void init(Context context){
    if(instance==null){
      instance = new Ios7EmojiSource(context);
    }
  }

  /**
   * Returns null until init has run.
   */
  public static Ios7EmojiSource getInstance(){
    return instance;
  }

  @Override
  protected String getTextAt(String[] emojiData) {
    return emojiData[2];
  }

  @Override
  protected String getDisplayText(String name, String text) {
    // With no underscore, indexOf gives -1, so the whole name is used.
    String unicode = name.substring(name.indexOf("_") + 1, name.length());
    String displayText="";
    
    if (unicode.charAt(0) != 'u') {
  		StringBuilder builder = new StringBuilder();
  		try{
  			// For "e_263a" this parses "263a" into the single character U+263A; if parsing fails,
  			// the builder stays empty and "" is returned.
  			builder.insert(0, (char) Integer.parseInt(unicode, 16));
  		}catch(Exception e){
  			e.printStackTrace();
  		}
  		displayText=builder.toString();
    }else{
  		StringBuilder builder = new StringBuilder();
  		builder.insert(0, '\ufeee');
  		displayText=builder.toString();
    }
    return displayText;
  }

  @Override
  protected boolean useResourceIds() {
    return false;
  }
}
