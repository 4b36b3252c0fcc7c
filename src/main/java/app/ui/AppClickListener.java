/*
 * Handles clicks on list items for two adapters. Variant 0 opens PhotoActivity for the clicked
 * item's path, using the activity that the adapter's AlbumRef data holds as the context. Other
 * variants open the item's url through the context of the adapter's AppNavigateListener callback,
 * trying the Play Store app first.
 */
package app.ui;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ixritro.beachphotoblender.PhotoActivity;

import model.AppInfo;
import kotlin.jvm.internal.Intrinsics;
import app.ui.ItemAdapter;

/**
 * Variant 0 expects a QuoteAdapter and a String path. Any other variant expects an ItemAdapter
 * and an AppInfo. A mismatched pair fails the cast with ClassCastException.
 */
public final class AppClickListener implements View.OnClickListener {
    public final int variant;
    /**
     * Held as the raw adapter type and cast in onClick to the type that the variant expects.
     */
    public final RecyclerView.Adapter adapter;
    /**
     * Either a String path or an AppInfo, depending on variant.
     */
    public final Object item;

    public AppClickListener(RecyclerView.Adapter adapter, Object item, int variant) {
        this.variant = variant;
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        switch (this.variant) {
            case 0: {
                QuoteAdapter quoteAdapter = (QuoteAdapter) this.adapter;
                String path = (String) this.item;
                Intrinsics.checkNotNullParameter(quoteAdapter, "this$0");
                Intrinsics.checkNotNullParameter(path, "$path");
                // The adapter's data must be an AlbumRef. This cast sits outside the try, so a
                // wrong type throws out of onClick.
                Context context = ((AlbumRef) quoteAdapter.data).activity;
                // Any exception while starting PhotoActivity is swallowed, so a failed launch
                // leaves the screen unchanged.
                try {
                    Intent intent = new Intent(context, PhotoActivity.class);
                    intent.putExtra("path", path);
                    context.startActivity(intent);
                } catch (Exception unused) {
                }
                return;
            }
            default: {
                ItemAdapter itemAdapter = (ItemAdapter) this.adapter;
                AppInfo appInfo = (AppInfo) this.item;
                int viewType = ItemViewHolder2.viewType;
                Intrinsics.checkNotNullParameter(itemAdapter, "this$0");
                Intrinsics.checkNotNullParameter(appInfo, "$app");
                // The adapter's callback must be an AppNavigateListener. Its activity supplies the
                // context for every start below.
                AppNavigateListener listener = (AppNavigateListener) itemAdapter.callback;
                String url = (String) appInfo.url;
                Context context = listener.activity;
                // A null url throws here before any intent is built.
                Intrinsics.checkNotNullParameter(url, "url");
                // Prefer the Play Store app, then the plain link, then the home page.
                try {
                    Intent intent = new Intent("android.intent.action.VIEW");
                    intent.setData(Uri.parse(url));
                    // Restricting the VIEW intent to the Play Store package makes startActivity
                    // throw ActivityNotFoundException when that app is absent, which triggers the
                    // plain-link fallback.
                    intent.setPackage("com.android.vending");
                    context.startActivity(intent);
                } catch (ActivityNotFoundException unused) {
                    // With no app for the plain link either, the click does nothing.
                    try {
                        context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
                    } catch (ActivityNotFoundException ignored) {
                    }
                } catch (Exception unused) {
                    // The home page opens only for exceptions other than
                    // ActivityNotFoundException. This call is unguarded, so a failure here
                    // propagates out of onClick.
                    context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://demostudio.example")));
                }
                return;
            }
        }
    }
}
