/*
 * Feeds a grid view with emoji images, taking each cell's picture from the drawable list when it
 * is set and otherwise from a resource id list. Cells are rebuilt on recycled views, and the
 * layout and icon view are looked up by name through the EmojiParser singleton. When a selector
 * list is given, each icon is tagged with its entry and gets a SectionClickListener bound to this
 * adapter.
 */
package com.brimetia.inputmethod.ios7.emoji;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;

public class EmojiGridAdapter extends BaseAdapter {
  private static int sInstanceCount = 0;
  private ArrayList<Drawable> drawables = null;
  private ArrayList<Integer> resourceIds = null;

  /**
   * Read by position in getView, so when present it needs at least as many entries as there are
   * cells.
   */
  private ArrayList<Integer> tags = null;
  private Context context;
  private LayoutInflater inflater;
  LinearLayout.LayoutParams itemParams;

  public EmojiGridAdapter(Context context, ArrayList<Drawable> drawableList, ArrayList<Integer> emojiSelector) {

    drawables = drawableList;
    tags = emojiSelector;
    this.context = context;
    inflater = LayoutInflater.from(context);

    // One params object is built here and applied to every icon, centering it at its natural size.
    itemParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT);
    itemParams.gravity = Gravity.CENTER;
  }

  private int getResourceId(String resourceName, String resourceType) {
    return EmojiParser.getInstance().getResourceId(resourceName, resourceType);
  }

  @Override
  public int getCount() {
    // Drawables take precedence; the id list is consulted only when no drawable list was given.
    return drawables != null ? drawables.size() : resourceIds.size();
  }

  @Override
  public Object getItem(int i) {
    return drawables != null ? drawables.get(i) : resourceIds.get(i);
  }

  @Override
  public long getItemId(int i) {
    // The position is the id, since items are only addressed by index.
    return i;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    // A recycled cell is reused as is, and only its image, params and tag are overwritten below.
    if (convertView == null) {
      convertView = inflater.inflate(getResourceId("grid_item", "layout"), null);
    }

    ImageView imageView = (ImageView) convertView.findViewById(getResourceId("grid_icon", "id"));
    if (drawables != null) {
      imageView.setBackgroundDrawable(drawables.get(position));
    } else {
      imageView.setBackgroundResource(resourceIds.get(position));
    }
    imageView.setLayoutParams(itemParams);
    // Without a selector list, icons get no tag and no click listener.
    if (tags != null) {
      imageView.setTag(tags.get(position));
      imageView.setOnClickListener(new SectionClickListener(this));
    }
    return convertView;
  }
}
