/*
 * Handles the photo viewer's buttons, with one listener per button and the action code given at
 * construction choosing what a click does. Codes 2 to 5 send the photo's content URI from
 * activity.getPhotoUri() in an intent that grants read access, and any exception while launching
 * is dropped. Code 0 shows the activity's interstitial or returns to MainActivity. Code 1 goes
 * back. Every other code asks before deleting the file named by the viewer's "path" extra.
 */
package app.ui;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.ixritro.beachphotoblender.MainActivity;
import com.ixritro.beachphotoblender.PhotoActivity;

import java.io.File;

/**
 * PhotoActivity's buttons: 0 home, 1 back, 2 WhatsApp, 3 Facebook, 4 share, 5 set as, 6 delete.
 */
public final class PhotoButtonListener implements View.OnClickListener {
    /**
     * Chooses the branch in onClick; any value outside 0 to 5 falls into the delete branch.
     */
    public final int action;
    public final PhotoActivity activity;

    public PhotoButtonListener(PhotoActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0: {
                // A loaded interstitial goes first; PhotoActivityAction then brings MainActivity up.
                if (activity.interstitialAd != null) {
                    activity.showInterstitialAd();
                } else {
                    final Intent intent = new Intent(activity.getApplicationContext(), MainActivity.class);
                    // With CLEAR_TOP, an existing MainActivity in the task is brought forward and
                    // the activities above it, this viewer included, are finished instead of a new
                    // copy being stacked.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    activity.startActivity(intent);
                }

                break;
            }

            case 1: {
                // Goes through the activity's own back handling, so any override it has applies
                // here too.
                activity.onBackPressed();

                break;
            }

            case 2:
            case 3: {
                try {
                    final Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("image/*");
                    intent.putExtra(Intent.EXTRA_STREAM, activity.getPhotoUri());
                    // Lets the receiving app open the content URI, which it could not read without
                    // this grant.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    // Pinning the package skips the chooser; if that package is missing,
                    // startActivity throws, the catch drops it, and the clipboard and hint steps
                    // never run.
                    intent.setPackage(action == 2 ? "com.whatsapp" : "com.facebook.katana");
                    activity.startActivity(intent);

                    // The store link goes to the clipboard; the hint tells how to paste it as the
                    // caption.
                    final ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                    clipboard.setPrimaryClip(ClipData.newPlainText("link",
                            "https://play.google.com/store/apps/details?id=" + activity.getPackageName()));
                    // Posted to the main looper, so PhotoActivityRunnable code 1 runs after this
                    // click handler has returned and the share activity has been started.
                    new Handler(Looper.getMainLooper()).post(new PhotoActivityRunnable(activity, 1));
                } catch (final Exception ignored) {
                }

                break;
            }

            case 4: {
                try {
                    final Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("image/*");
                    intent.putExtra(Intent.EXTRA_STREAM, activity.getPhotoUri());
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    // The chooser lets the user pick any app that accepts an image send.
                    activity.startActivity(Intent.createChooser(intent, "Share via"));
                } catch (final Exception ignored) {
                }

                break;
            }

            case 5: {
                try {
                    final Uri uri = activity.getPhotoUri();
                    final Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
                    // The data and type carry the photo to the receiving app, and the "mimeType"
                    // extra repeats the type for receivers that read it from the extras.
                    intent.setDataAndType(uri, "image/*");
                    intent.putExtra("mimeType", "image/*");
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    activity.startActivity(Intent.createChooser(intent, "Set as:"));
                } catch (final Exception ignored) {
                }

                break;
            }

            // Code 6 and any other unlisted code land here.
            default: {
                // Asks first; yes deletes the file and closes the viewer.
                new AlertDialog.Builder(activity)
                        .setMessage("Delete this photo?")
                        .setPositiveButton("Yes", (dialog, which) -> {
                            // The path comes from the intent that opened the viewer; finish runs
                            // whatever delete returns.
                            new File(activity.getIntent().getStringExtra("path")).delete();
                            activity.finish();
                        })
                        .setNegativeButton("No", null)
                        .show();
            }
        }
    }
}
