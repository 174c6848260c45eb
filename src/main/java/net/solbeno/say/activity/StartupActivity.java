/*
 * Shows a splash screen with crash reporting started, clears a hidden shared-items folder on
 * external storage each time the screen resumes, then asks the base activity to load config. Once
 * the base activity reports back through onConfigLoaded, it opens MainActivity and closes itself
 * so the splash is not left on the back stack.
 */
package net.solbeno.say.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;

import com.crashlytics.android.Crashlytics;

import io.fabric.sdk.android.Fabric;

import java.io.File;
import java.io.IOException;

import net.solbeno.say.R;

import org.apache.commons.io.FileUtils;

public class StartupActivity extends BaseUppsalaActivity implements BaseUppsalaActivity.ConfigLoadCallback {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Fabric.with(getApplicationContext(), new Crashlytics());

        setContentView(R.layout.splash);
    }

    @Override
    protected void onResume() {
        super.onResume();

        final String itemsFolderName = ".say_shared_items_folder";
        File itemsFolder = new File(Environment.getExternalStorageDirectory(), itemsFolderName);
        try {
            // A failed delete is only printed, so the config load below still runs.
            FileUtils.deleteDirectory(itemsFolder);
        } catch (IOException e) {
            e.printStackTrace();
        }

        loadConfig(this);
    }


    @Override
    public void onConfigLoaded() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }


}
