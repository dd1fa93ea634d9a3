/*
 * Handles each start request in turn on the IntentService worker thread, copying the
 * ThemeFileEntity list carried in the "ThemeFileEntityList" extra.
 */
package com.brivanix.localtheme100.applocktheme.service;

import android.app.IntentService;
import android.content.Intent;

import com.brivanix.localtheme100.applocktheme.ThemeConfig;
import com.brivanix.localtheme100.applocktheme.entity.ThemeFileEntity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Copies each listed asset file to the same path under ThemeConfig.externalThemeDir.
 */
public class CopyService extends IntentService {

    public CopyService() {
        super("CopyService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        ArrayList<ThemeFileEntity> list = intent.getParcelableArrayListExtra("ThemeFileEntityList");
        for (ThemeFileEntity entity : list) {
            // One relative path names both the asset and its copy, e.g.
            // "num_theme_345/theme_345.zip".
            String path = entity.getRootFolder() + "/" + entity.getFileName();
            File target = new File(ThemeConfig.externalThemeDir, path);
            // FileOutputStream cannot create missing folders, so rootFolder is made first.
            target.getParentFile().mkdirs();
            // Both streams close even if a copy throws; an IOException is only printed and the
            // loop moves on to the next entity.
            try (InputStream in = getAssets().open(path);
                 OutputStream out = new FileOutputStream(target)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
