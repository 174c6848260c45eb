package net.solbeno.say.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import net.solbeno.say.activity.MainActivity;

import roboguice.util.Ln;

/**
 * On a background thread, writes the bitmap to a PNG named by item id on external storage. Then
 * passes a Uri for it to the handler on the main thread, if the file could be written.
 */
public class SaveImageAndShare extends AsyncTask<Void, Void, Uri> {

    private final ItemSavedHandler mItemSavedHandler;
    private final Bitmap mBitmap;

    public SaveImageAndShare(ItemSavedHandler itemSavedHandler, Bitmap bitmap) {
        mItemSavedHandler = itemSavedHandler;
        mBitmap = bitmap;
    }

    @Override
    protected Uri doInBackground(Void... params) {
        // The leading dot makes this a hidden folder by file-system convention.
        String itemsFolderName = ".say_shared_items_folder";
        File itemsFolder = new File(Environment.getExternalStorageDirectory(), itemsFolderName);
        if (!itemsFolder.exists()) {
            itemsFolder.mkdirs();
        }

        File file = null;
        try {
            mItemSavedHandler.getItemId();
            // The name depends only on the item id, e.g. "42_say_item_shared.png", so sharing the
            // same item again reuses the existing file.
            file = new File(itemsFolder.getPath(), mItemSavedHandler.getItemId() + "_say_item_shared.png");

            // Write the bitmap as PNG unless it was saved before
            if (!file.exists()) {
                OutputStream fOut = new FileOutputStream(file);
                try {
                    // PNG is lossless, so the quality value 70 is ignored.
                    mBitmap.compress(Bitmap.CompressFormat.PNG, 70, fOut);
                    fOut.flush();
                } finally {
                    fOut.close();
                }
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            // A partial file would be taken as saved next time.
            file.delete();
            return null;
        }

        return getShareableUri(mItemSavedHandler.getMainActivity(), file);
    }

    private static Uri getShareableUri(Context context, File file) {
        Uri contentUri = null;
        // Below M a file Uri is returned. From M on, a FileProvider content Uri is tried first,
        // falling back to the file Uri.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            contentUri = Uri.fromFile(file);
        } else {
            try {
                // The authority comes from the manifest entry for FileProvider. An undeclared
                // provider throws NameNotFoundException and takes the fallback below.
                ProviderInfo providerInfo = context.getPackageManager().getProviderInfo(new ComponentName(context, FileProvider.class), 0);
                contentUri = FileProvider.getUriForFile(context, providerInfo.authority, file);
            } catch (PackageManager.NameNotFoundException e) {
                Ln.d(e);
            }

            if (contentUri == null) {
                contentUri = Uri.fromFile(file);
            }
        }

        return contentUri;
    }

    @Override
    protected void onPostExecute(Uri imageUri) {
        super.onPostExecute(imageUri);
        // onPostExecute runs on the main thread, so the handler can update the UI. Without a saved
        // file there is nothing to share, and the item stays loading.
        if (imageUri != null) {
            mItemSavedHandler.onItemSaved(imageUri);
        }
    }

    public interface ItemSavedHandler {
        String getItemId();

        MainActivity getMainActivity();

        void onItemSaved(Uri imageUri);
    }
}
