/*
 * Shared click handler for list items, where action fixes both the adapter type that owner must be
 * and what the tap does. Action 0 chooses a background, 1 sets a border, 2 sets a frame
 * background, 3 returns a quote, and any other value adds a sticker. index is the tapped position
 * and is used to read the item's drawable id or quote.
 */
package app.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.ixritro.beachphotoblender.BgActivity;
import com.ixritro.beachphotoblender.BgSinglePhotoMixActivity;
import com.ixritro.beachphotoblender.EffectActivity;
import com.ixritro.beachphotoblender.PhotoCollageActivity;
import com.ixritro.beachphotoblender.R;
import com.ixritro.stickerview.StickerView;

public final class ItemClickListener implements View.OnClickListener {
    public final int action;
    public final int index;
    public final androidx.recyclerview.widget.RecyclerView.Adapter owner;

    /**
     * Both constructors set the same fields and differ only in argument order.
     */
    public ItemClickListener(int index, androidx.recyclerview.widget.RecyclerView.Adapter owner, int action) {
        this.action = action;
        this.index = index;
        this.owner = owner;
    }

    public ItemClickListener(androidx.recyclerview.widget.RecyclerView.Adapter owner, int index, int action) {
        this.action = action;
        this.owner = owner;
        this.index = index;
    }

    @Override
    public final void onClick(View v) {
        // Used by codes 1 and 2 when the first item is tapped; that item stands for no border or
        // frame.
        int drawableId = R.drawable.transparent_300x450;
        switch (action) {
            case 0: {
                final ItemAdapter adapter = (ItemAdapter) owner;
                final BgActivityHolder handler = (BgActivityHolder) adapter.callback;
                final int bgId = ((Integer[]) adapter.items)[index];
                final BgActivity activity = handler.activity;

                try {
                    // With a loaded ad, the choice goes through BgActivity.showAd. Otherwise it is
                    // routed at once, as BgSelectionTask does after an ad.
                    if (activity.loadedAd != null) {
                        BgActivity.showAd(activity, bgId);
                    } else if (AppState.launchEditor) {
                        Intent intent;
                        if (AppState.launchMode == 1) {
                            intent = new Intent(activity, BgSinglePhotoMixActivity.class);
                        } else {
                            intent = new Intent(activity, PhotoCollageActivity.class);
                        }
                        intent.putExtra("bg_id", bgId);
                        activity.startActivity(intent);
                    } else {
                        final Intent intent = new Intent();
                        intent.putExtra("bg_id", bgId);
                        // -1 is RESULT_OK; the caller reads bg_id from the returned intent.
                        activity.setResult(-1, intent);
                        activity.finish();
                    }
                } catch (final Exception ignored) {
                }

                break;
            }

            case 1: {
                final ItemAdapter adapter = (ItemAdapter) owner;
                final Object callback = adapter.callback;
                BorderNavigateListener handler;

                // The first item clears the border with the transparent drawable.
                if (index == 0) {
                    handler = (BorderNavigateListener) callback;
                } else {
                    handler = (BorderNavigateListener) callback;
                    // Other positions read their own drawable id, so index 2 uses items[2].
                    drawableId = ((Integer[]) adapter.items)[index];
                }

                try {
                    final View border = handler.activity.border;
                    border.setBackgroundResource(drawableId);
                } catch (final Exception ignored) {
                }

                break;
            }

            case 2: {
                final FrameAdapter adapter = (FrameAdapter) owner;
                // Follows the same index-0 rule as code 1, but the ids come from
                // FrameAdapter.drawableIds and the callback applies them.
                final int selectedId = index != 0 ? adapter.drawableIds[index].intValue() : drawableId;
                adapter.callback.setBackground(selectedId);

                break;
            }

            case 3: {
                final QuoteAdapter adapter = (QuoteAdapter) owner;
                final QuoteListHolder handler = (QuoteListHolder) adapter.data;
                // The quote is taken from the shared AppState.quoteList at the tapped position, so
                // that list must be in the adapter's order.
                final String quote = (String) AppState.quoteList.get(index);
                final Activity activity = handler.activity;

                try {
                    final Intent intent = new Intent();
                    intent.putExtra("quote", quote);
                    // The caller receives the quote text under the "quote" extra with RESULT_OK.
                    activity.setResult(-1, intent);
                    activity.finish();
                } catch (final Exception ignored) {
                }

                break;
            }

            default: {
                final FrameAdapter adapter = (FrameAdapter) owner;
                // Unlike code 2, index 0 is not special here: every position adds its own drawable
                // as a sticker.
                final int stickerId = adapter.drawableIds[index];
                final EffectActivity activity = adapter.callback.activity;

                try {
                    final StickerView stickerView = activity.stickerview;
                    final Drawable drawable = androidx.core.content.ContextCompat.getDrawable(activity, stickerId);
                    stickerView.addSticker(new com.ixritro.stickerview.DrawableSticker(drawable));
                    final View stickerLayout = activity.stickerLayout;
                    // Runs only if adding the sticker succeeded; on an exception the sticker panel
                    // stays open.
                    stickerLayout.setVisibility(8);
                } catch (final Exception ignored) {
                }
            }
        }
    }

}
