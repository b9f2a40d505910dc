/*
 * Turns emoji text in a CharSequence into scaled image spans, using drawables from a separate
 * emoji package when one can be opened and from this app's own resources otherwise. One shared
 * instance is made through init, and its constructor runs three steps in a fixed order. First,
 * loadResources fills emojiTexts and the static resourceIds list in parallel. Then
 * buildResourceMap pairs the two lists into a lookup map, and buildPattern joins every text into
 * one regex. replaceEmoji then uses the pattern and the map together, and reload rebuilds the
 * instance when the package appears, disappears or gains a newer version code.
 */
package com.brimetia.inputmethod.ios7.emoji;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EmojiParser {
    /**
     * Shared instance; it stays null until init runs, so getInstance returns null before that.
     */
    private static EmojiParser instance;
    private final Context context;
    private final Pattern emojiPattern;
    /**
     * Key is an emoji text and value is its drawable id. If a text occurs twice, the id added
     * later wins.
     */
    private final HashMap<String, Integer> resourceIdByText;
    public final ArrayList<String> emojiTexts = new ArrayList<>();
    /**
     * Static, so every instance appends to the same list; init clears it before building a new
     * instance so ids stay index-aligned with the new emojiTexts.
     */
    public static ArrayList<Integer> resourceIds = new ArrayList<>();
    /**
     * Version code of the emoji package recorded at load time; reload compares it with the
     * installed package to decide on a rebuild.
     */
    private static int emojiVersion = 0;
    /**
     * Stays null when the emoji package cannot be opened, which selects the default tables and
     * local resource lookups.
     */
    protected Context emojiContext;

    public EmojiParser(Context context) {
        this.context = context;
        this.loadResources();
        this.resourceIdByText = this.buildResourceMap();
        this.emojiPattern = this.buildPattern();
    }

    public static EmojiParser getInstance() {
        return instance;
    }

    public static void init(Context context) {
        if(instance == null) {
        	// Clearing first matters because a rebuilt instance would otherwise append its ids
        	// after the old ones and fail the size check in buildResourceMap.
        	if (resourceIds != null) {
        		resourceIds.clear();
        	}
            instance = new EmojiParser(context);
        }

    }
    
    /**
     * Returns 0 if the package info lookup throws, so a failed lookup reads as the lowest version.
     */
    public static int getVersionCode(Context context) {
        int versionCode = 0;
        try {
            versionCode =  context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception ex) {
            Log.e("VersionInfo", "Exception", ex);
        }
        return versionCode;
    }
	
    /**
     * Tries once to open the emoji package and then loads either the built-in default table or the
     * five category tables in people, nature, objects, places, symbols order, the same order
     * getCategoryOffset assumes.
     */
    private void loadResources() {
		if (emojiContext == null) {
	        try {
	            emojiContext =
	                context.createPackageContext("com.brimetia.mms.emoji",
	                                            Context.CONTEXT_IGNORE_SECURITY);
	        }catch (Exception e) {
	            e.printStackTrace();
	        }
		}
		
		if (emojiContext == null) {
			loadDefaultEmoji();
		} else {
			emojiVersion = getVersionCode(emojiContext);//得到versionCode
	        loadEmojiResources(EmojiPeople.peopleEmojis);
	        loadEmojiResources(EmojiNatureTable.natureEmojis);
	        loadEmojiResources(EmojiObjectTable.emojiEntries);
	        loadEmojiResources(EmojiPlaces.placeEmojis);
	        loadEmojiResources(EmojiSymbolTable.symbolEmojis);
		}
    }

    private HashMap<String, Integer> buildResourceMap() {
        // Entry i of each list must describe the same emoji, so any length difference stops
        // construction.
        if(resourceIds.size() != this.emojiTexts.size()) {
            throw new IllegalStateException("Smiley resource ID/text mismatch");
        } else {
            HashMap<String, Integer> smileyToRes = new HashMap<>(this.emojiTexts.size());

            for(int i = 0; i < this.emojiTexts.size(); ++i) {
                smileyToRes.put(this.emojiTexts.get(i), resourceIds.get(i));
            }

            return smileyToRes;
        }
    }

    //将表情用（..|..）方式组合起来
    private Pattern buildPattern() {
        // With texts ":)" and "<3" the loop builds "(\Q:)\E|\Q<3\E|" and the replace below swaps
        // the final '|' for ')'. At each position the first listed alternative that matches wins,
        // so list order matters when one text is a prefix of another.
        StringBuilder patternString = new StringBuilder(this.emojiTexts.size() * 3);
        patternString.append('(');
        Iterator<String> iterator = this.emojiTexts.iterator();

        while(iterator.hasNext()) {
            String s = iterator.next();
            patternString.append(Pattern.quote(s));
            patternString.append('|');
        }

        patternString.replace(patternString.length() - 1, patternString.length(), ")");
        return Pattern.compile(patternString.toString());
    }

	/*得到表情资源id*/
    public int getDrawableId(String name) {
	    // Looks the name up among this app's drawables, giving 0 when nothing matches or there is
	    // no context.
	    return (context != null) 
			   ? context.getResources().getIdentifier(name, "drawable", context.getPackageName())
			   : 0;
    }

	/*得到表情资源id*/
	public int getResourceId(String name, String defType) {
	    return (context != null) 
			   ? context.getResources().getIdentifier(name, defType, context.getPackageName())
			   : 0;
    }

	/*使表情缩小 图片以另一种缩放过滤*/
    public Bitmap getScaledBitmap(Context ctx, int id) {
	    // Returns null when ctx is null, the drawable is null or decoding runs out of memory; the
	    // drawable is cast to BitmapDrawable.
	    Bitmap result = null;
	    if (ctx != null) {
		    Resources resources = ctx.getResources();
		    try {
		        Drawable d = resources.getDrawable(id);
		        if (d != null) {
		            Bitmap bitmap = ((BitmapDrawable)d).getBitmap();
		            // Integer math shrinks each side to two thirds, rounding down, e.g. 72x72
		            // becomes 48x48.
		            int width = bitmap.getWidth() * 2 / 3;
		            int height = bitmap.getHeight() * 2 / 3;
		            result = Bitmap.createScaledBitmap(bitmap, width, height, true);
		        }
		    } catch (OutOfMemoryError e) {
		        e.printStackTrace();
		    }
	    }
        
	    return result;
    }
    
    /**
     * Gives null instead of throwing when the id is not found here.
     */
    public Drawable getLocalDrawable(int drawableId) {
        Drawable d = null;
        try {
	    if (context != null) {
                d = context.getResources().getDrawable(drawableId);
	    }
        } catch (Exception e) {
                e.printStackTrace();
        }

        return d;
    }

    /**
     * Returns the input object itself when nothing matches, and a new SpannableStringBuilder with
     * image spans otherwise.
     */
    public CharSequence replaceEmoji(CharSequence m) {
        //如果文本中有可解析的表情字符串，则进行处理，否则直接返回
    	Matcher matcher = this.emojiPattern.matcher(m);
        if(matcher.find()) {
            SpannableStringBuilder builder = new SpannableStringBuilder(m);

            do {
                String text = matcher.group();
                // Every match is a map key because the pattern was built from the same texts, so
                // the unboxing here has a value; 0 means getIdentifier found no drawable.
                int resource = this.resourceIdByText.get(text);
                if (resource != 0) {
                    // Ids from the emoji package only resolve against its context, and
                    // default-table ids only against this app's context, so the same choice made
                    // at load time is repeated here.
                    Context ctx = isEmojiPackageLoaded() ? emojiContext : context;
		            Bitmap bitmap = getScaledBitmap(ctx, resource);
                    if (bitmap != null) {
                        // Text typed at either edge of the emoji is not pulled into its image span.
                        builder.setSpan(new ImageSpan(ctx, bitmap), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
		        }
            } while (matcher.find());

            return builder;
        } else {
            return m;
        }
    }

    /**
     * Column 1 of a table row holds the text and column 0 the drawable name.
     */
    protected String getTextAt(String[] table) {
        return table[1];
    }
    
    /**
     * Rows whose display text is empty are skipped, so list positions can run behind table
     * positions.
     */
    public void loadEmojiResources(String[][] emojiTable) {
        boolean useResIds = useResourceIds();
        long currTime = System.currentTimeMillis();
		if (useResIds) {
			for(int i = 0; i < emojiTable.length; ++i) {
				String text = getDisplayText(emojiTable[i][0], emojiTable[i][1]);
	            if(text.length() > 0) {
					int id = getRemoteDrawableId(emojiTable[i][0]);
			        resourceIds.add(Integer.valueOf(id));
	                this.emojiTexts.add(text);
	            }
			}
		} else {
			for(int i = 0; i < emojiTable.length; ++i) {
				String text = getDisplayText(emojiTable[i][0], emojiTable[i][1]);
	            if(text.length() > 0) {
	                this.emojiTexts.add(text);
	            }
			}
		}
		// Logs the elapsed milliseconds at error level.
		Log.e("EmojiParser", "getEmojiResources:" + (System.currentTimeMillis() - currTime));
    }

    /**
     * Looks the name up in the emoji package's drawables, giving 0 when the package is not open or
     * the lookup throws.
     */
    int getRemoteDrawableId(String id) {
		int drawable = 0;
		try {
			if (emojiContext != null) {
				drawable = emojiContext.getResources().getIdentifier(id, "drawable", "com.brimetia.mms.emoji");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
        return drawable;
    }
    
    public Drawable getRemoteDrawable(int drawable) {
        if (emojiContext != null && drawable != 0) {
			return emojiContext.getResources().getDrawable(drawable);
		}
		return null;
    }

	/**
	 * Returns the current shared instance, which is this same object when none of the three cases
	 * below applies.
	 */
	public EmojiParser reload() {
		Context newContext = null;
		try {
		    newContext =
		        context.createPackageContext("com.brimetia.mms.emoji",
		                                    Context.CONTEXT_IGNORE_SECURITY);
		}catch (Exception e) {
		    e.printStackTrace();
		}
		
		// Since emojiContext is null here, this case means the package has just become available.
		if (newContext != emojiContext && emojiContext == null) {
        	instance = null;
			init(context);
		} else if (newContext == null && emojiContext != null) {
        	instance = null;
			init(context);
		} else if (newContext != null && emojiContext != null 
				   && emojiVersion < getVersionCode(newContext)) {
        	// A higher installed version code replaces the loaded tables.
        	instance = null;
			init(context);
		}
		return instance;
	}
	
    /**
     * Protected hook; as written it returns the table text unchanged.
     */
    protected String getDisplayText(String name, String text) {
		return text;
	}
	
	/*得到表情*/
	public int getEmojiCount(int categoryIndex) {
		// Index 0 to 4 follows the load order; any other index gives 0.
		return (categoryIndex == 0)
			   ? EmojiPeople.peopleEmojis.length
               : ((1 == categoryIndex)
			      ? EmojiNatureTable.natureEmojis.length
			      : ((2 == categoryIndex)
				     ? EmojiObjectTable.emojiEntries.length
				     : ((3 == categoryIndex)
					    ? EmojiPlaces.placeEmojis.length
                        : ((4 == categoryIndex)
		                   ? EmojiSymbolTable.symbolEmojis.length
		                   : 0))));
	}

	public boolean isEmojiPackageLoaded() {
		return emojiContext != null;
	}

	/**
	 * Running total of the table lengths before the category, e.g. index 2 gives people plus
	 * nature. It matches positions in emojiTexts only when no row was skipped for empty text.
	 */
	public int getCategoryOffset(int categoryIndex) {
		int offset = 0;
		if (categoryIndex != 0) {
            if (1 == categoryIndex) {
				offset = EmojiPeople.peopleEmojis.length;
			} else if (2 == categoryIndex) {
				offset = EmojiPeople.peopleEmojis.length + 
					     EmojiNatureTable.natureEmojis.length;	
			} else if (3 == categoryIndex) {	
				offset = EmojiPeople.peopleEmojis.length + 
					     EmojiNatureTable.natureEmojis.length + 
					     EmojiObjectTable.emojiEntries.length;
            } else if (4 == categoryIndex) {	
				offset = EmojiPeople.peopleEmojis.length + 
					     EmojiNatureTable.natureEmojis.length + 
					     EmojiObjectTable.emojiEntries.length + 
                         EmojiPlaces.placeEmojis.length;
			}
		} 
		return offset;
	}

    public boolean isPackageAvailable() {
		return emojiContext != null;
	}

    /**
     * Reads the version code again on each call instead of using the stored emojiVersion; true for
     * versions below 3.
     */
    public boolean isLegacyVersion() {
        return emojiContext != null
               && getVersionCode(emojiContext) < 3;
    }

	/**
	 * Returning false makes the loaders add texts without ids.
	 */
	protected boolean useResourceIds() {
        return true;
    }

    /**
     * Ids come from this app's drawables, looked up by the name in column 0 of each row.
     */
    public void loadDefaultEmoji() {
        boolean useResIds = useResourceIds();
        for(int i = 0; i < EmojiDefaultTable.defaultEmojis.length; ++i) {
            if(useResIds) {
                int id = getDrawableId(EmojiDefaultTable.defaultEmojis[i][0]);
                resourceIds.add(Integer.valueOf(id));
            }

            try {
                String text = this.getTextAt(EmojiDefaultTable.defaultEmojis[i]);
                this.emojiTexts.add(text);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Hands out the live list itself, so changes made by a caller reach the parser.
     */
    public ArrayList<String> getEmojiTexts() {
        return emojiTexts;
    }

    /**
     * Also the live static list, shared by every instance.
     */
    public ArrayList<Integer> getResourceIds() {
        return resourceIds;
    }
}
