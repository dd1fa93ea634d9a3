/*
 * Launch screen that checks whether the app lock package is installed and, if it is not, shows an
 * install prompt. If the package is present, it checks the two theme folders under the external
 * theme directory. When any required file is missing, it lists every asset file under each theme
 * folder name and passes them all to CopyService in one parcelable list, then finishes at once.
 */
package com.brivanix.localtheme100.applocktheme.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.brivanix.localtheme100.applocktheme.ThemeConfig;
import com.brivanix.localtheme100.applocktheme.application.AppLockThemeApplication;
import com.brivanix.localtheme100.applocktheme.entity.ThemeFileEntity;
import com.brivanix.localtheme100.applocktheme.service.CopyService;
import com.brivanix.localtheme44.applocktheme.R;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CheckAppLockActivity extends Activity {
    /**
     * Set in onCreate from the application's shared tracker and read by MarketLinkClickListener
     * when the install button is pressed, so it must be assigned before that button can be
     * clicked.
     */
    Tracker tracker;

    /**
     * True only if every folder exists, can be listed and holds all its listed files; extra files
     * are ignored.
     * Index 0 is checked against theme445Files, every other folder against theme345Files.
     */
    private boolean isThemeInstalled() {
        for (String tn : ThemeConfig.themeFolderNames) {
            File themeFolder = new File(ThemeConfig.externalThemeDir, tn);
            if (!themeFolder.exists()) {
                return false;
            }
            // listFiles returns null when the path is not a directory or cannot be read, so a
            // plain file with the folder's name also counts as not installed.
            File[] themeFiles = themeFolder.listFiles();
            if (themeFiles == null) {
                return false;
            }
            Map<String, String> fileMap = new HashMap<>();
            for (File f : themeFiles) {
                // Only names are compared, not sizes or contents; e.g. a num_theme_345 folder
                // holding only theme_345_icon.jpg fails because theme_345.zip is not a key.
                fileMap.put(f.getName(), f.getAbsolutePath());
            }
            if (tn.equals(ThemeConfig.themeFolderNames[0])) {
                for (String fn : ThemeConfig.theme445Files) {
                    if (!fileMap.containsKey(fn)) {
                        return false;
                    }
                }
            } else {
                for (String fn : ThemeConfig.theme345Files) {
                    if (!fileMap.containsKey(fn)) {
                        return false;
                    }
                }
            }

        }
        return true;
    }

    private boolean isPackageInstalled(Context context, String packagename) {
        // Null or empty names are rejected before the package manager is queried.
        if (TextUtils.isEmpty(packagename)) {
            return false;
        }
        List<PackageInfo> pinfo = context.getPackageManager().getInstalledPackages(0);
        System.out.println("pinfo.size() = " + pinfo.size());
        for (int i = 0; i < pinfo.size(); i++) {
            // Linear scan over every installed package, matching the name case-insensitively.
            if (pinfo.get(i).packageName.equalsIgnoreCase(packagename)) {
                return true;
            }
        }
        return false;
    }

    public ArrayList listThemeFiles(String rootFolder) {
        ArrayList list = new ArrayList<>();
        AssetManager am = getAssets();
        try {
            // Lists only the entries directly inside the asset folder; if listing throws
            // IOException, the trace is printed and an empty list is returned.
            String[] files = am.list(rootFolder);
            for (String f: files) {
                // Each entry pairs the file name with the asset folder it came from.
                list.add(new ThemeFileEntity(f, rootFolder));
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return list;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AppLockThemeApplication application = (AppLockThemeApplication) getApplication();
        tracker = application.getTracker();
        // A screen view is sent on every launch, before either branch runs.
        tracker.setScreenName("启动程序");
        tracker.send(new HitBuilders.ScreenViewBuilder().build());

        if (!isPackageInstalled(this, "com.brivanix.app.lock.applock")) {
            // Without the app lock package, the activity stays open showing the install prompt and
            // closes only through onStop.
            setContentView(R.layout.activity_check_app_lock);
            findViewById(R.id.activity_check_app_lock_install).setOnClickListener(new MarketLinkClickListener(this));
        } else {
            // Checked only once the app lock package is found; a complete theme install just shows
            // a toast.
            if (isThemeInstalled()) {
                Toast.makeText(CheckAppLockActivity.this, R.string.theme_already_installed, Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(CheckAppLockActivity.this, R.string.loading_theme, Toast.LENGTH_SHORT).show();
                ArrayList copyList = new ArrayList();

                for (String s : ThemeConfig.themeFolderNames) {
                    // Folders are taken in themeFolderNames order, so all files of the first
                    // folder come before those of the second.
                    copyList.addAll(listThemeFiles(s));
                }
                Intent startService = new Intent(this, CopyService.class);
                startService.putParcelableArrayListExtra("ThemeFileEntityList", copyList);
                startService(startService);
            }
            // Both the already-installed path and the copy path finish here, and the copy carries
            // on in the service after the activity is gone.
            finish();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Finishing on stop means leaving for the store or any other app closes this screen, so
        // coming back runs onCreate again and rechecks the package.
        finish();
    }
}
