/*
 * A vertical preference row with a title and two image buttons. The constructor reads an optional
 * custom title from XML attributes and inflates the row layout. onFinishInflate then finds the
 * title and the buttons and makes this view the click handler for both. onClick forwards each
 * press to the registered listener as an add or a subtract event.
 */
package com.fendavo.app.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fendavo.app.R;

import common.PreferenceItem;

public class AddAndSubPreference extends LinearLayout implements PreferenceItem, View.OnClickListener {
    public final CharSequence customTitle;
    public TextView titleView;
    public ImageButton addButton;
    public ImageButton subButton;
    public AddAndSubPreference.AddAndSubClickListener clickListener;

    public AddAndSubPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The title is stored in a field because the title view is only looked up later, in
        // onFinishInflate. The attribute array is recycled straight after it is read.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.PreferenceView);
        this.customTitle = typedArray.getText(R.styleable.PreferenceView_customTitle);
        typedArray.recycle();
        this.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The value 1 is LinearLayout.VERTICAL.
        this.setOrientation(1);
        LayoutInflater.from(context).inflate(R.layout.add_sub_preference_view, this);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        this.titleView = this.findViewById(R.id.title);
        if (this.titleView != null && this.customTitle != null) {
            this.titleView.setText(this.customTitle);
        }

        this.addButton = this.findViewById(R.id.add_tempo_bt);
        this.subButton = this.findViewById(R.id.sub_tempo_bt);
        if (this.addButton != null) {
            this.addButton.setOnClickListener(this);
        }

        if (this.subButton != null) {
            this.subButton.setOnClickListener(this);
        }

    }

    @Override
    public int getPrefId() {
        return this.getId();
    }

    @Override
    public void onClick(View v) {
        // Clicks that arrive before a listener is set are dropped, and clicks from views other
        // than the two buttons are ignored.
        if (this.clickListener != null) {
            int id = v.getId();
            if (id == R.id.add_tempo_bt) {
                this.clickListener.onAddClick();
            } else if (id == R.id.sub_tempo_bt) {
                this.clickListener.onSubClick();
            }
        }

    }

    public void setAddAndSubClickListener(AddAndSubPreference.AddAndSubClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Does nothing until onFinishInflate has found the title view.
     */
    public void setTitle(CharSequence text) {
        if (this.titleView != null) {
            this.titleView.setText(text);
        }

    }

    /**
     * Called from onClick, one callback for each button.
     */
    public interface AddAndSubClickListener {
        void onAddClick();

        void onSubClick();
    }
}
