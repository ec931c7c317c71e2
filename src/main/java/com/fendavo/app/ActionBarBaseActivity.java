package com.fendavo.app;

import androidx.appcompat.app.AppCompatActivity;

/** Common base of the piano module's screens. */
public abstract class ActionBarBaseActivity extends AppCompatActivity {
}
