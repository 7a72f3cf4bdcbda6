/*
 * Walks the user through the steps that make the keyboard theme usable, from one button on a
 * screen separate from the main one. Each attempt goes through ApplyUtils.checkIfRequiredApp with
 * the shared observer. The status text changes to the activated message only when that check
 * returns true. The same attempt runs again when a new intent carries the observer's activate
 * extra and when the input method picker reports a choice, so each trigger retries from the
 * current state.
 */
package com.selteno.keyboard.theme.fairyland;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.selteno.keyboard.theme.fairyland.util.ApplyUtils;
import com.selteno.keyboard.theme.fairyland.util.DynamicPackageName;
import com.selteno.keyboard.theme.fairyland.util.InputMethodActivity;
import com.selteno.keyboard.theme.fairyland.util.KeyboardEnabledObserver;

/**
 * Runs the keyboard activation steps (install, enable, select) outside the main screen.
 */
public class ActivateActivity extends InputMethodActivity {

    private InputMethodManager imeManager;
    private KeyboardEnabledObserver keyboardEnabledObserver;
    private TextView statusText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activate);
        // Loads the global keyboard package name before any check in this activity can run.
        DynamicPackageName.getInstance().loadGlobalDynamicPackage(this);
        imeManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        keyboardEnabledObserver = new KeyboardEnabledObserver(this);
        statusText = (TextView) findViewById(R.id.activate_status);
        findViewById(R.id.btn_activate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activate();
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the latest launch rather than the first one.
        setIntent(intent);
        // Relaunched by the observer once the keyboard is enabled: the steps go on.
        if (intent.getBooleanExtra(KeyboardEnabledObserver.OBSERVER_ACTIVATE, false))
            activate();
    }

    private void activate() {
        // Only a true result changes the status; a false result leaves the text as it was until
        // the next trigger.
        if (ApplyUtils.checkIfRequiredApp(this, imeManager, true, keyboardEnabledObserver))
            statusText.setText(R.string.theme_activated);
    }

    @Override
    protected void onInputMethodPicked() {
        // A choice in the system picker counts as progress, so the same check runs again.
        activate();
    }
}
