/*
 * Holds one rating option row. The constructor finds the option text and the checkbox in the item
 * view and sets the option text to the shared font in bold. The adapter writes into the public
 * fields when it binds a row.
 */
package com.cydarel.ajancy.passenger.presentation.view.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.cydarel.ajancy.commons.util.TypefaceHelper;
import com.cydarel.ajancy.passenger.R;

public class RatingOptionViewHolder extends RecyclerView.ViewHolder {

    public View view;
    public TextView optionText;
    public CheckBox optionCheckBox;
    private Context context;
    protected Typeface typeface;

    public RatingOptionViewHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();
        view = itemView;
        optionText = (TextView) itemView.findViewById(R.id.txtOption);
        optionCheckBox = (CheckBox) itemView.findViewById(R.id.chbOption);
        // The font is loaded per holder from the item view's context, so it is ready before
        // applyTypeface runs on the next line.
        typeface = TypefaceHelper.get(context, context.getString(R.string.iran_sans_font));
        applyTypeface();
    }

    private void applyTypeface() {
        optionText.setTypeface(typeface, Typeface.BOLD);
    }
}
