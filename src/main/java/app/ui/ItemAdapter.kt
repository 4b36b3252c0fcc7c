/*
 * Supplies a RecyclerView with one of three fixed lists, chosen by the secondary constructor used:
 * promoted apps, background drawables, or border drawables. itemType, set once by that
 * constructor, drives both onCreateViewHolder and onBindViewHolder, so each adapter inflates a
 * single layout and uses a single holder class. The holders get the adapter itself, and the app
 * holder also gets its AppInfo, while the background and border holders get only the position.
 */
package app.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.ixritro.beachphotoblender.R

import model.AppInfo

// itemType: 0 = promoted apps, 1 = backgrounds, 2 = borders
class ItemAdapter
    (
    val itemType: Int,
    val context: Context?,
    @JvmField val callback: Any,
    @JvmField val items: Array<out Any>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // Promo list, item type 0. Each entry is built from a display name and two address strings,
    // and onBindViewHolder reads it by position.
    constructor(context: Context, navigateToNextScreen: AppNavigateListener) : this(
        0,
        context,
        navigateToNextScreen,
        arrayOf(
            AppInfo(
                "2 pics 1 word",
                "https://play-lh.googleusercontent.com/e570zukTIgoKp8gbJePKn-1vnh1kNnAiSw2r1uQv2tWi1N9MaFvv_7WD5psSP03SVEA=w250",
                "https://play.google.com/store/apps/details?id=com.example.puzzle.twopicsoneword"
            ),
            (AppInfo(
                "Garden Photo Mix",
                "https://play-lh.googleusercontent.com/KHLolDQzWEL3Y5qTgr0Pwl8yjhBU_B9s8KM4Eycrs_1a4u3QXwZeY41tWsu3_GZSg95O=w250",
                "https://play.google.com/store/apps/details?id=com.example.gardentransparentphotoframes"
            )),
            (AppInfo(
                "Shortcut Keys",
                "https://play-lh.googleusercontent.com/4qLPukQipQG3yvSYCY2ASKBl3IPp1NxI5OAVjvUKmi7Bmgs-UsK1p3jlupTzHTPTvAg=w250",
                "https://play.google.com/store/apps/details?id=com.example.computershortcutkeys"
            )),
            (AppInfo(
                "పొడుపు కథలు",
                "https://play-lh.googleusercontent.com/jIk1nm7HKfoLhz94zDXVn7tTn9m2QWUQgFomfYQUF-SOMTep3ZFC8eOrUynqmeNVDJQ5=w250",
                "https://play.google.com/store/apps/details?id=com.example.podupukathalu"
            )),
            (AppInfo(
                "Riddles with answers",
                "https://play-lh.googleusercontent.com/hyIH20LFERz4PITwSGLYCnxVxFwE05owp2A6WOE30JH8f56Bv7slDiJxx0LwUNxyv08P=w250",
                "https://play.google.com/store/apps/details?id=com.example.riddles"
            )),
            (AppInfo(
                "Scenery Photo Blender",
                "https://play-lh.googleusercontent.com/2nTT3dKB8rUV_tqwPpyM7t0GqgL3TWknM47xkHibYWrVWPRbznqM-FdtZ9I7mdTRlgQ=w250",
                "https://play.google.com/store/apps/details?id=com.example.sceneryphotoblender"
            )),
            (AppInfo(
                "Book Photo Frame",
                "https://play-lh.googleusercontent.com/0bsRq-XKl-w6XPI3xVU33Ku_0Lelg5CwqDIZyY3hzJxYOPbnEWGKzaZ2ddqnvds9Fao=w250",
                "https://play.google.com/store/apps/details?id=com.example.photoeditor.bookphotoframes"
            )),
            (AppInfo(
                "Mehandi Latest Designs",
                "https://play-lh.googleusercontent.com/nVjMwhQ1U3nGw8DQV6GdIvhLrZXIID3vo8v-vSdauiIxBe5eGzYjuocI3PFNqWyqKNy1=w250",
                "https://play.google.com/store/apps/details?id=com.example.mehandidesigns"
            ))
        )
    )

    // Border list, item type 2, with 26 drawable ids. Position 0 is border_no, so the index
    // matches the number in each name.
    constructor(context: Context?, navigateToNextScreen: BorderNavigateListener) : this(
        2, context, navigateToNextScreen, arrayOf(
            R.drawable.border_no,
            R.drawable.border_01,
            R.drawable.border_02,
            R.drawable.border_03,
            R.drawable.border_04,
            R.drawable.border_05,
            R.drawable.border_06,
            R.drawable.border_07,
            R.drawable.border_08,
            R.drawable.border_09,
            R.drawable.border_10,
            R.drawable.border_11,
            R.drawable.border_12,
            R.drawable.border_13,
            R.drawable.border_14,
            R.drawable.border_15,
            R.drawable.border_16,
            R.drawable.border_17,
            R.drawable.border_18,
            R.drawable.border_19,
            R.drawable.border_20,
            R.drawable.border_21,
            R.drawable.border_22,
            R.drawable.border_23,
            R.drawable.border_24,
            R.drawable.border_25
        )
    )

    // Background list, item type 1, with 25 drawable ids. Here position 0 is bg_01, one lower than
    // the file number.
    constructor(context: Context, navigateToNextScreen: BgActivityHolder) : this(
        1, context,
        navigateToNextScreen, arrayOf(
            R.drawable.bg_01,
            R.drawable.bg_02,
            R.drawable.bg_03,
            R.drawable.bg_04,
            R.drawable.bg_05,
            R.drawable.bg_06,
            R.drawable.bg_07,
            R.drawable.bg_08,
            R.drawable.bg_09,
            R.drawable.bg_10,
            R.drawable.bg_11,
            R.drawable.bg_12,
            R.drawable.bg_13,
            R.drawable.bg_14,
            R.drawable.bg_15,
            R.drawable.bg_16,
            R.drawable.bg_17,
            R.drawable.bg_18,
            R.drawable.bg_19,
            R.drawable.bg_20,
            R.drawable.bg_21,
            R.drawable.bg_22,
            R.drawable.bg_23,
            R.drawable.bg_24,
            R.drawable.bg_25
        )
    )

    override fun getItemCount(): Int {
        // The count comes from the fixed array chosen at construction, so it never changes over
        // the adapter's life.
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // These casts hold because onCreateViewHolder branches on the same itemType. Any value
        // other than 0 or 1 falls to the border branch in both methods.
        when (itemType) {
            0 -> {
                // The AppInfo cast holds only for the type 0 constructor, whose array contains
                // nothing else.
                val app = items[position] as AppInfo
                (holder as ItemViewHolder2).bindType2(app)
            }
            1 -> {
                (holder as PresetViewHolder).bind(position)
            }
            else -> {
                (holder as BorderViewHolder).bind(position)
            }
        }
    }

    // viewType is ignored; itemType alone picks the layout. Each view is inflated without
    // attaching to the parent, since RecyclerView adds it.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (itemType) {
            0 -> {
                val view2 = LayoutInflater.from(parent.context)
                    .inflate(R.layout.app_item, parent, false)
                return ItemViewHolder2(this, view2)
            }
            1 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.bg_item, parent, false)
                return PresetViewHolder(this, view)
            }
            else -> {
                val view1 = LayoutInflater.from(parent.context)
                    .inflate(R.layout.border_item, parent, false)
                return BorderViewHolder(this, view1)
            }
        }
    }
}
