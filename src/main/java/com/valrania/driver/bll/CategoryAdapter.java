package com.valrania.driver.bll;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.BaseAdapter;

import com.valrania.driver.model.LvCategoryModel;

import java.util.ArrayList;
import java.util.List;

/*
 * CategoryAdapter - An AdapterView Adapter for use with both
 * List Views and Grid Views with categoried sections.
 */
public abstract class CategoryAdapter extends BaseAdapter {

    /*
     * The list of categories which make up this adapter. Contains Entry
     * objects which in turn hold the title and another Adapter object.
     */
    private List<LvCategoryModel> categories = new ArrayList<LvCategoryModel>();

    /*
     * Add a category to this adapter. The supplied Adapter should drive the
     * contents of this section.
     */
    public void addCategory(String title, Adapter adapter) {
        // Categories are displayed in the order they are added.
        categories.add(new LvCategoryModel(title, adapter));
    }

    /**
     * Each category adds one title row plus its adapter's rows. For example, categories of 3 and 0
     * items give 4 + 1 = 5 rows.
     */
    @Override
    public int getCount() {
        int total = 0;
        for (LvCategoryModel d : categories)
            total += d.getAdapter().getCount() + 1;    // Add an extra one for the title.
        return total;
    }

    /**
     * Walks the categories by position. A title row returns the LvCategoryModel itself. With sizes
     * 3 and 2, position 4 is the second title and 5 is its first item. Positions past the end give
     * null.
     */
    @Override
    public Object getItem(int position) {
        for (LvCategoryModel d : categories) {
            if (position == 0) return d;
            int size = d.getAdapter().getCount() + 1;
            if (position < size) return d.getAdapter().getItem(position - 1);
            position -= size;
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        // The id is the flat position, so ids shift whenever any category changes size.
        return position;
    }

    /**
     * Type 0 is reserved for titles. Each category's types follow those of earlier categories, so
     * the total has to cover every shifted type.
     */
    @Override
    public int getViewTypeCount() {
        int total = 1;  // Add one extra for the title view type.
        for (LvCategoryModel d : categories)
            total += d.getAdapter().getViewTypeCount();
        return total;
    }

    @Override
    public int getItemViewType(int position) {
        int typeOffset = 1; // Add one extra for the title view type.
        for (LvCategoryModel d : categories) {
            if (position == 0) return 0;    // Title View.
            int size = d.getAdapter().getCount() + 1;
            if (position < size)
                return typeOffset + d.getAdapter().getItemViewType(position - 1);
            position -= size;
            typeOffset += d.getAdapter().getViewTypeCount();
        }
        // Out-of-range positions get -1, which AdapterView treats as a type whose views are not
        // recycled.
        return -1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int categoryIndex = 0;
        for (LvCategoryModel d : categories) {
            if (position == 0)
                return getCategoryView(d.getTitle(), categoryIndex, convertView, parent);
            int size = d.getAdapter().getCount() + 1;
            if (position < size)
                return d.getAdapter().getView(position - 1, convertView, parent);
            position -= size;
            categoryIndex++;
        }
        return null;
    }

    /*
     * Sub-classes supply the title view of a category.
     */
    protected abstract View getCategoryView(String title, int index, View convertView, ViewGroup parent);
}
