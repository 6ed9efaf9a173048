package com.telvavio.ui.activity;

import android.content.Context;
import android.net.Uri;
import android.support.v4.content.FileProvider;

import com.telvavio.base.BaseActivity;

import java.io.File;

/**
 * Export helper: gives the content Uri through which the share sheet reads an exported file.
 */
public class DaoChuActivity extends BaseActivity {
    public static Uri getImageContentUri(Context context, String path) {
        return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", new File(path));
    }
}
