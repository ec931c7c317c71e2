/*
 * A settings row that shows a title and a toggle image whose selected state is the on/off value.
 * The constructor reads the title attribute and inflates the row's children into itself.
 * onFinishInflate then finds those children, sets the title and routes button clicks to onClick,
 * which flips the selection and reports it to the OnSwitchChangeListener.
 */
package com.fendavo.app.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fendavo.app.R;

import common.PreferenceItem;

public class SwitchPreference extends LinearLayout implements PreferenceItem, View.OnClickListener {
    public final CharSequence title;

    public TextView titleView;
    public ImageView switchButton;

    public OnSwitchChangeListener switchListener;

    public SwitchPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PreferenceView);
        title = a.getText(R.styleable.PreferenceView_customTitle);
        a.recycle();

        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.switch_preference_view, this);
    }

    /**
     * The key is ignored; only the boolean reaches the button.
     */
    public void setValue(String key, boolean value) {
        setChecked(value);
    }

    @Override
    public int getPrefId() {
        return getId();
    }

    @Override
    public void onClick(View v) {
        // Each tap inverts the button's current selection, so the listener gets the new value.
        // setChecked changes the selection without calling the listener.
        boolean isSelected = !v.isSelected();
        v.setSelected(isSelected);
        if (switchListener != null) {
            switchListener.onSwitchChanged(this, isSelected);
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        titleView = findViewById(R.id.title);
        switchButton = findViewById(R.id.switch_btn);

        if (titleView != null && title != null) {
            titleView.setText(title);
        }

        if (switchButton != null) {
            switchButton.setOnClickListener(this);
        }
    }

    public void setChecked(boolean checked) {
        if (switchButton != null) {
            switchButton.setSelected(checked);
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        if (switchButton != null) {
            switchButton.setEnabled(enabled);
            switchButton.setClickable(enabled);
        }
    }

    public void setOnSwitchChangeListener(OnSwitchChangeListener switchListener) {
        this.switchListener = switchListener;
    }

    public void setTitle(String name) {
        if (titleView != null) {
            titleView.setText(name);
        }
    }

    public interface OnSwitchChangeListener {
        void onSwitchChanged(SwitchPreference pref, boolean isOpen);
    }
}
