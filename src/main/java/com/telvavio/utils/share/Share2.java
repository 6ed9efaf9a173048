/*
 * A Builder collects the activity, MIME type, file Uri, chooser title and request code. build()
 * wraps them, and shareBySystem turns them into a send intent.
 */
package com.telvavio.utils.share;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.telvavio.utils.LogUtils;

/**
 * Hands a file to the system share sheet: an ACTION_SEND chooser carrying the file's content Uri,
 * started for result with the given request code.
 */
public class Share2 {
    private final Builder builder;

    private Share2(Builder builder) {
        this.builder = builder;
    }

    public void shareBySystem() {
        // Without a Uri nothing is started; the call only logs.
        if (builder.uri == null) {
            LogUtils.d("Share2: no file to share");
            return;
        }
        Intent send = new Intent(Intent.ACTION_SEND)
                .setType(builder.contentType)
                .putExtra(Intent.EXTRA_STREAM, builder.uri)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        builder.activity.startActivityForResult(Intent.createChooser(send, builder.title), builder.requestCode);
    }

    public static class Builder {
        /**
         * Required, because it starts the chooser.
         */
        private final Activity activity;
        private String contentType = "*/*";
        private Uri uri;
        private String title;
        /**
         * With the default -1, startActivityForResult delivers no result, since request codes
         * below zero mean none is returned.
         */
        private int requestCode = -1;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setContentType(String contentType) {
            this.contentType = contentType;
            return this;
        }

        public Builder setShareFileUri(Uri uri) {
            this.uri = uri;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setOnActivityResult(int requestCode) {
            this.requestCode = requestCode;
            return this;
        }

        public Share2 build() {
            return new Share2(this);
        }
    }
}
