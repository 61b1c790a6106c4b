/*
 * Builds each drawer row entirely in code through a view holder, with no XML layout, and fills it
 * from a ListItemBuilder on every bind. Recycled rows keep their holder in the view tag, so
 * construction, and the font lookup, happen only once per row view. The badge is shown or hidden
 * on every bind, so a recycled row never keeps the last item's count.
 */
package com.cydarel.ajancy.commons.presentation.view.custom;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cydarel.ajancy.commons.R;
import com.cydarel.ajancy.commons.util.TypefaceHelper;

import java.util.ArrayList;

/**
 * Rows of the navigation drawer: icon and title of each item. An item's id is the number given to
 * ListItemBuilder.setIconResId; the caller dispatches clicks on it. A positive number set with
 * setColor (the pending trip count) shows as a badge at the end of the row.
 */
public class DrawerMenuAdapter extends BaseAdapter {

    private final Context context;
    /**
     * The caller's list is held directly, not copied, so changes the caller makes to it show in
     * the rows the next time they are drawn.
     */
    private final ArrayList<ListItemBuilder> items;

    public DrawerMenuAdapter(Context context, ArrayList<ListItemBuilder> items) {
        this.context = context;
        this.items = items;
    }

    /**
     * The item with that id, or null.
     */
    public ListItemBuilder findItem(int id) {
        // Linear scan; with duplicate ids the first item in list order wins.
        for (ListItemBuilder item : items) {
            if (item.getIconResId() == id) {
                return item;
            }
        }
        return null;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public ListItemBuilder getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Uses the same number as findItem, so the id the ListView passes to a click handler can
        // go straight to findItem.
        return items.get(position).getIconResId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RowHolder holder;
        // A new row is built only when there is no view to recycle; otherwise the holder stored in
        // the tag is reused.
        if (convertView == null) {
            holder = new RowHolder(context);
            convertView = holder.row;
            convertView.setTag(holder);
        } else {
            holder = (RowHolder) convertView.getTag();
        }
        ListItemBuilder item = getItem(position);
        holder.icon.setImageDrawable(item.getIcon());
        holder.title.setText(item.getTitle());
        // Treated as a count: null, zero and negatives all hide the badge, while 3, for example,
        // shows "3".
        Integer count = item.getColor();
        if (count != null && count > 0) {
            holder.badge.setText(String.valueOf(count));
            holder.badge.setVisibility(View.VISIBLE);
        } else {
            // Hidden explicitly, because a recycled row may still be showing another item's badge.
            holder.badge.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Holds the four views of one row so binding never searches the view tree.
     */
    private static class RowHolder {
        final LinearLayout row;
        final ImageView icon;
        final TextView title;
        final TextView badge;

        RowHolder(Context context) {
            float density = context.getResources().getDisplayMetrics().density;
            // Converts 12 dp to pixels; at density 2.0 that gives 24 px on every side, and the
            // cast truncates fractions such as 12 × 1.5 = 18.0.
            int padding = (int) (12 * density);
            row = new LinearLayout(context);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(padding, padding, padding, padding);

            icon = new ImageView(context);
            int iconSize = (int) (24 * density);
            row.addView(icon, new LinearLayout.LayoutParams(iconSize, iconSize));

            title = new TextView(context);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            title.setPadding(padding, 0, padding, 0);
            // Zero width with weight 1 makes the title take all space left between the icon and
            // the badge, pushing the badge to the row's end.
            row.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));

            badge = new TextView(context);
            badge.setTextColor(ContextCompat.getColor(context, R.color.newAjancyOrange));
            badge.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            row.addView(badge);

            // A font that fails to load leaves the default typeface.
            try {
                Typeface typeface = TypefaceHelper.get(context, context.getString(R.string.iran_sans_font));
                title.setTypeface(typeface);
                badge.setTypeface(typeface, Typeface.BOLD);
            } catch (Exception e) {
                // Only the stack trace is printed; the row is still returned with the default
                // typeface.
                e.printStackTrace();
            }
        }
    }
}
