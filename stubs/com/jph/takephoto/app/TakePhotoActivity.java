// Stands in for TakePhoto's TakePhotoActivity (com.jph.takephoto, not served): an activity that picks pictures
// through TakePhotoImpl and receives them in takeSuccess.
package com.jph.takephoto.app;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.jph.takephoto.model.TResult;

public class TakePhotoActivity extends Activity implements TakePhoto.TakeResultListener {
    private TakePhoto takePhoto;

    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            // Unlike TakePhoto, no permission-checking proxy wraps this instance, and no onCreate
            // or onSaveInstanceState passes it saved state.
            takePhoto = new TakePhotoImpl(this, this);
        }
        return takePhoto;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void takeSuccess(TResult result) {
        Log.i("TakePhotoActivity", "takeSuccess：" + result.getImage().getCompressPath());
    }

    @Override
    public void takeFail(TResult result, String msg) {
        Log.i("TakePhotoActivity", "takeFail：" + msg);
    }

    @Override
    public void takeCancel() {
        Log.i("TakePhotoActivity", "takeCancel");
    }
}
