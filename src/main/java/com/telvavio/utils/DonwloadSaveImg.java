/*
 * donwloadImg returns at once. A new thread streams the URL's body into a file in the public
 * Pictures folder, named by the current milliseconds, and asks the media scanner to index it. It
 * then posts a toast with the path, or a failure message, through a Handler on the main looper.
 * Any exception along the way becomes the failure toast, whether it comes from the connection, the
 * file or the broadcast.
 */
package com.telvavio.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads an image (a WeChat QR code) into the public Pictures folder on a thread of its own, so
 * it may be called from any thread; the result is told by a toast on the main thread.
 */
public class DonwloadSaveImg {

    public static void donwloadImg(final Context context, final String url) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String msg;
                try {
                    File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
                    // The result is not checked; if the folder cannot be made, opening the file
                    // throws and ends in the failure toast.
                    dir.mkdirs();
                    File file = new File(dir, System.currentTimeMillis() + ".jpg");
                    HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                    // Try-with-resources closes both streams before the finally block disconnects.
                    try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                        byte[] buffer = new byte[8192];
                        // read returns -1 at the end of the stream, which ends the loop.
                        for (int n; (n = in.read(buffer)) > 0; ) {
                            out.write(buffer, 0, n);
                        }
                    } finally {
                        conn.disconnect();
                    }
                    // Sent only after the streams are closed, so the scanner sees the complete
                    // file.
                    context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
                    msg = "图片已保存至" + file.getPath();
                } catch (Exception e) {
                    msg = "图片保存失败";
                }
                final String text = msg;
                // A toast needs a thread with a looper, so it is posted to the main thread instead
                // of shown from this worker.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showShort(context, text);
                    }
                });
            }
        }).start();
    }
}
