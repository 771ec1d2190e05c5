package com.ixberix.bodyslimfacethinselfiephoto;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.widget.Toast;

import com.homeworkout.BodyShape.R;

import java.io.File;
import java.io.IOException;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Same save as the btnSave path, but it finishes the activity afterwards and does not open the
 * share screen. The captureImage call here runs on the background thread.
 */
final class ImageAction$6 extends AsyncTask
{
    final ImageAction activity;

    ImageAction$6(ImageAction imageAction)
    {
        activity = imageAction;
    }

    @SuppressLint({ "SimpleDateFormat" })
    protected final Object doInBackground(Object[] params)
    {
        return saveImage();
    }

    protected final void onPostExecute(Object result) {
        boolean res = ((Boolean) result).booleanValue();
        if (res) {
            Toast.makeText(activity, "Image Saved to SD Card", 1).show();
            // Finishes only on success, so a failed write leaves the user on the screen with the
            // image intact.
            activity.finish();
        } else {
            Toast.makeText(activity, "Error. did not found sdcard to save image", 1).show();
        }
        super.onPostExecute(result);
    }

    @SuppressLint({ "SimpleDateFormat" })
    private Boolean saveImage()
    {
        // A second-resolution timestamp in the file name, e.g. Image20240101_12_30_05.jpg.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HH_mm_ss");
        String timeStamp = sdf.format(new Date());

        File capturedImageFolder = new File(Environment.getExternalStorageDirectory() + "/" + activity.getResources().getString(R.string.app_name));
        if (!capturedImageFolder.exists()) {
            capturedImageFolder.mkdirs();
        }
        try
        {
            FileOutputStream out = new FileOutputStream(new File(capturedImageFolder, "Image" + timeStamp + ".jpg"));
            boolean written = activity.captureImage().compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.close();
            if (!written) {
                return Boolean.valueOf(false);
            }

            if (Build.VERSION.SDK_INT >= 19)
            {
                Intent mediaScanIntent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");

                Uri contentUri = Uri.fromFile(new File(capturedImageFolder, "Image" + timeStamp + ".jpg"));

                mediaScanIntent.setData(contentUri);
                activity.sendBroadcast(mediaScanIntent);
            }
            else
            {
                activity.sendBroadcast(new Intent("android.intent.action.MEDIA_MOUNTED", Uri.fromFile(new File(capturedImageFolder, "Image" + timeStamp + ".jpg"))));
            }
            // Success means the whole JPEG was written and the file closed.
            return Boolean.valueOf(true);
        }
        catch (IOException e) {
        }
        return Boolean.valueOf(false);
    }

}
