/*
 * Fills a list row for each ActionMenuItem. A row is inflated from action_menu_item only when no
 * recycled view is offered, and the item's drawable and string resource IDs are then applied to
 * the row's icon and title.
 */
package com.fendavo.app.keyboard;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fendavo.app.R;

import java.util.List;

public class ActionMenuAdapter extends ArrayAdapter<ActionMenuItem> {
    public final List<ActionMenuItem> items;
    public final LayoutInflater inflater;

    public ActionMenuAdapter(Context context, List<ActionMenuItem> items) {
        super(context, R.layout.action_menu_item, items);
        this.items = items;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Passing attachToRoot false lets the list attach the row itself, while parent still
            // supplies its layout parameters.
            convertView = inflater.inflate(R.layout.action_menu_item, parent, false);
        }

        ActionMenuItem item = items.get(position);
        
        // Set icon
        ImageView icon = (ImageView) convertView.findViewById(R.id.item_icon);
        // Both views are set on every call, so a recycled row never keeps the previous item's icon
        // or title.
        icon.setImageResource(item.iconRes);
        
        // Set text
        TextView title = (TextView) convertView.findViewById(R.id.item_title);
        title.setText(item.titleRes);

        return convertView;
    }
}
