/*
 * A settings row that shows an icon and a title taken from XML attributes, with setters to change
 * them later. The constructor reads the attributes and inflates the row's children into itself.
 * onFinishInflate applies the stored icon and title once those children exist.
 */
package com.fendavo.app.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fendavo.app.R;

import common.PreferenceItem;

public class TextPreference extends LinearLayout implements PreferenceItem {
    public final int iconResId;
    public final CharSequence title;

    public ImageView icon;
    public TextView titleView;

    public TextPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PreferenceView);
        // Falls back to device_manager when the customIcon attribute is absent.
        iconResId = a.getResourceId(R.styleable.PreferenceView_customIcon, R.drawable.device_manager);
        title = a.getText(R.styleable.PreferenceView_customTitle);
        a.recycle();

        setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        ));

        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.text_prefer_view, this);
    }

    @Override
    public int getPrefId() {
        return getId();
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        icon = findViewById(R.id.item_icon);
        if (icon != null) {
            icon.setImageResource(iconResId);
        }
        titleView = findViewById(R.id.item_title);
        if (titleView != null && title != null) {
            titleView.setText(title);
        }
    }

    public void setIcon(int iconResId) {
        if (icon != null) {
            icon.setImageResource(iconResId);
        }
    }

    /**
     * Takes a string resource id, not text. Like the other setters, it does nothing until
     * onFinishInflate has found the views.
     */
    public void setTitle(int titleResId) {
        if (titleView != null) {
            titleView.setText(titleResId);
        }
    }

    public void setTitleColor(int color) {
        if (titleView != null) {
            titleView.setTextColor(color);
        }
    }
}
