/*
 * ArrayAdapter that renders each LevelInfo as a row, with its name in a custom asset font and its
 * image resource beside it.
 */
package com.jaldetor.trashcrasher;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * == Array Adapter class for Level List Dialog ==
 *
 */
public class LevelAdapter extends ArrayAdapter {

    Context context;
    int layoutResId;
    LevelInfo levels[] = null;
    /**
     * Field initializers run after super(...), so getContext() already returns the adapter's
     * context here; the font is loaded once per adapter.
     */
    Typeface typeface = Typeface.createFromAsset(getContext().getAssets(),
            "fonts/helsinki.ttf");

    public LevelAdapter(Context context, int layoutResourceId, LevelInfo[] items) {
        super(context, layoutResourceId, items);
        this.layoutResId = layoutResourceId;
        this.context = context;
        this.levels = items;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        View row = view;
        // A recycled row is reused and only a null one is inflated; the inflater comes from
        // casting context to Activity, so the adapter needs an Activity context.
        if (row == null) {
            LayoutInflater inflater = ((Activity) context).getLayoutInflater();
            row = inflater.inflate(layoutResId, parent, false);
        }

        LevelInfo level = levels[position];
        TextView tv = (TextView) row.findViewById(R.id.text1);

        tv.setText(level.name);
        tv.setTypeface(typeface);
        ImageView img = (ImageView) row.findViewById(R.id.image1);
        img.setImageResource(level.imageRes);
        return row;
    }
}
