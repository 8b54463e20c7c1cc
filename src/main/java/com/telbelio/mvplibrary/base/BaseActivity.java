/*
 * Registers each screen with AppManager for as long as it lives. It also gives subclasses
 * shortcuts to start screens, show short toasts and wrap content in a status layout whose retry
 * taps call reload().
 */
package com.telbelio.mvplibrary.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.telbelio.mvplibrary.app.AppManager;

import me.bakumon.statuslayoutmanager.library.OnStatusChildClickListener;
import me.bakumon.statuslayoutmanager.library.StatusLayoutManager;

/** Base of the app's screens: tracked by AppManager, with the small helpers every screen uses. */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The screen is added after super.onCreate and removed in onDestroy before super, so the
        // list holds it exactly between those two callbacks.
        AppManager.getInstance().addActivity(this);
    }

    @Override
    protected void onDestroy() {
        AppManager.getInstance().removeActivity(this);
        super.onDestroy();
    }

    /**
     * Empty default, so subclasses can pass this as a click listener and handle only the views
     * they care about.
     */
    @Override
    public void onClick(View v) {
    }

    public void startActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    public void startActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        // A null bundle starts the screen with no extras.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public void toastShow(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /** Wraps the content view in a status layout (loading, empty, error); a click on empty or error calls reload(). */
    protected StatusLayoutManager setLayout(View content) {
        return new StatusLayoutManager.Builder(content)
                .setOnStatusChildClickListener(new OnStatusChildClickListener() {
                    @Override
                    public void onEmptyChildClick(View view) {
                        reload();
                    }

                    @Override
                    public void onErrorChildClick(View view) {
                        reload();
                    }

                    // The custom child counts as a retry too, so every status tap leads to
                    // reload().
                    @Override
                    public void onCustomerChildClick(View view) {
                        reload();
                    }
                })
                .build();
    }

    /**
     * Does nothing here; MvpActivity overrides it to run initdata() again.
     */
    protected void reload() {
    }
}
