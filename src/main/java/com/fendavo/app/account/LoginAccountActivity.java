/*
 * Shows a placeholder layout under a toolbar whose title depends on the "key_type" intent extra.
 */
package com.fendavo.app.account;

import android.os.Bundle;

import com.fendavo.app.R;
import com.fendavo.app.ToolBarActivity;

public class LoginAccountActivity extends ToolBarActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stub);
        // A missing extra defaults to 16, so the first title shows unless the caller passes some
        // other type.
        int type = getIntent().getIntExtra("key_type", 16);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(type == 16 ? "登录" : "账号管理");
        }
    }
}
