/*
 * A compound LinearLayout that inflates its own child layout and exposes setters for an icon, a
 * title and a description text.
 */
package com.valrania.driver.control;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrania.driver.R;

/**
 * 图标与文字介绍
 */

public class IconTexts extends LinearLayout {
    private ImageView ivIcon;
    private TextView ivTitle,ivDescription;

    public IconTexts(Context context) {
        // The single-argument constructor delegates with null attributes, so inflation happens in
        // one place.
        this(context,null);
    }

    public IconTexts(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating with attachToRoot true adds the children to this layout, and only after that
        // can the findViewById lookups below find them.
        LayoutInflater.from(context).inflate(R.layout.cl_icontexts,this,true);
        ivIcon = (ImageView) findViewById(R.id.ivIcon);
        ivTitle = (TextView) findViewById(R.id.ivTitle);
        ivDescription = (TextView) findViewById(R.id.ivDescription);
    }
    public void setIconImageResource(int rId){                                   //设置显示的图标
        this.ivIcon.setImageResource(rId);
    }
    public void setName(String name){                                               //设置标题的名字
        this.ivTitle.setText(name);
    }
    public void setDescription(String description){                                    //设置描述
        this.ivDescription.setText(description);
    }
}
