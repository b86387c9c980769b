/*
 * Each subclass supplies getLayoutId. onCreate sets that layout as the content view right after
 * the framework's onCreate, so views can be found once super.onCreate returns.
 */
package com.galbeto.sdk.ui.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * Every screen of the app shows the layout its subclass names.
 */
public abstract class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
    }

    protected abstract int getLayoutId();
}
