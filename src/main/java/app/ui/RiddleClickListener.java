/*
 * Handles the buttons of RiddleActivity, with action choosing the behavior. Action 0 steps to the
 * previous riddle, 1 to the next, 2 shares the current riddle, and any other value reveals the
 * answer. Paging updates currentIndex, calls refreshPage and then slides the page in, wrapping
 * around the ends of AppState.riddleList.
 */
package app.ui;

import android.content.Intent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.ixritro.beachphotoblender.R;
import com.ixritro.beachphotoblender.RiddleActivity;

public final class RiddleClickListener implements View.OnClickListener {
    public final int action;
    public final RiddleActivity activity;

    public RiddleClickListener(RiddleActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0: {
                int count = activity.currentIndex;

                // At the first riddle the index wraps to the last one: with 5 riddles, index 0
                // becomes 4. Otherwise it drops by one.
                if (count <= 0) {
                    count = AppState.riddleList.size();
                }

                activity.currentIndex = count - 1;
                activity.refreshPage();

                final Animation animation = AnimationUtils.loadAnimation(activity,
                        R.anim.left_to_right);

                final View page = activity.page;

                page.startAnimation(animation);

                break;
            }

            case 1: {
                final int count = activity.currentIndex;
                int idx;

                // At the last riddle the index wraps to 0: with 5 riddles, index 4 becomes 0.
                if (count < AppState.riddleList.size() - 1) {
                    idx = activity.currentIndex + 1;
                } else {
                    idx = 0;
                }

                activity.currentIndex = idx;
                activity.refreshPage();

                final Animation animation = AnimationUtils.loadAnimation(activity,
                        R.anim.right_to_left);

                final View page = activity.page;

                page.startAnimation(animation);

                break;
            }

            case 2: {
                try {
                    final Intent intent = new Intent();
                    intent.setAction("android.intent.action.SEND");
                    final StringBuilder text = new StringBuilder();
                    // The shared text is the riddle text followed by a store link built from its
                    // appId, so riddleList entries must be QuoteRecord.
                    text.append(((QuoteRecord) AppState.riddleList
                            .get(activity.currentIndex)).text);
                    text.append("\n for more  https://play.google.com/store/apps/details?id=");
                    text.append(((QuoteRecord) AppState.riddleList
                            .get(activity.currentIndex)).appId);

                    intent.putExtra("android.intent.extra.TEXT", text.toString());
                    intent.setType("text/plain");
                    // The chooser lets the user pick the app that receives the plain-text share.
                    activity.startActivity(Intent.createChooser(intent, "Send to..."));
                } catch (final Exception ignored) {
                }

                break;
            }

            default: {
                final ImageView ansBtn = activity.ansBtn;

                // Swaps the answer button for the answer view.
                ansBtn.setVisibility(8);
                final View answer = activity.answer;

                answer.setVisibility(0);
            }

        }
    }
}
