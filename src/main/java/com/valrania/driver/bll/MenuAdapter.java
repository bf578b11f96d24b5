/*
 * Turns a list of left-menu drawer item models into list rows. Each row inflates one shared layout
 * and fills its title text and icon background from the model at that position. The list is stored
 * by reference, so changes made to it show only after the adapter is told to refresh.
 */
package com.valrania.driver.bll;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrania.driver.R;
import com.valrania.driver.model.LeftMenuDrawerListItemModel;

import java.util.List;

public class MenuAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<LeftMenuDrawerListItemModel> items;

    @Override
    public Object getItem(int position) {
        return getItemModel(position);
    }

    public MenuAdapter(Context context, List<LeftMenuDrawerListItemModel> items) {
        this.inflater = LayoutInflater.from(context);
        this.items = items;
    }


    @Override
    public int getCount() {
        return this.items.size();
    }

    public LeftMenuDrawerListItemModel getItemModel(int i) {
        // Positions must lie in 0..size-1; anything else makes List.get throw.
        return this.items.get(i);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LeftMenuDrawerListItemModel model = getItemModel(position);
        // A recycled row is reused as it is and only refilled below; the layout is inflated only
        // when none is offered, with a null parent.
        if (convertView == null)
            convertView = inflater.inflate(R.layout.cc_leftmenu_drawer_item, null);

        TextView title = (TextView) convertView.findViewById(R.id.item_title);
        ImageView icon = (ImageView) convertView.findViewById(R.id.item_icon);
        title.setText(model.getTitle());
        icon.setBackgroundDrawable(model.getIcon());

        return convertView;
    }
}
