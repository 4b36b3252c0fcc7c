/*
 * Supplies the tiles of a RecyclerView from a fixed array of drawable ids: 36 sticker drawables
 * when kind is 1, otherwise 26 effect drawables. The tile layout is picked separately: kind 0 gets
 * effect tiles and any other kind gets sticker tiles. Effect tiles layer the effect drawable over
 * a photo decoded from temp_photo1.jpg in the cache directory, while sticker tiles show only the
 * sticker. Tile sizes come from AppState.gridSize. Each tile's click goes to an ItemClickListener
 * built with the adapter, the position and a code, 2 for effect tiles and 4 for sticker tiles.
 */
package app.ui

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import com.ixritro.beachphotoblender.R
import android.view.ViewGroup

// kind 1 lists stickers, any other kind lists effects
class FrameAdapter(
    val context: Context?,
    @JvmField val callback: EffectBackgroundSetter,
    val kind: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The effect array starts with effect_no, so position 0 of an effect list shows that drawable.
     */
    @JvmField val drawableIds = if (kind == 1) {
        arrayOf(
            R.drawable.st_01, R.drawable.st_02, R.drawable.st_03,
            R.drawable.st_04, R.drawable.st_05, R.drawable.st_06,
            R.drawable.st_07, R.drawable.st_08, R.drawable.st_09,
            R.drawable.st_10, R.drawable.st_11, R.drawable.st_12,
            R.drawable.st_13, R.drawable.st_14, R.drawable.st_15,
            R.drawable.st_16, R.drawable.st_17, R.drawable.st_18,
            R.drawable.st_19, R.drawable.st_20, R.drawable.st_21,
            R.drawable.st_22, R.drawable.st_23, R.drawable.st_24,
            R.drawable.st_25, R.drawable.st_26, R.drawable.st_27,
            R.drawable.st_28, R.drawable.st_29, R.drawable.st_30,
            R.drawable.st_31, R.drawable.st_32, R.drawable.st_33,
            R.drawable.st_34, R.drawable.st_35, R.drawable.st_36
        )
    } else {
        arrayOf(
            R.drawable.effect_no, R.drawable.effect_01, R.drawable.effect_02,
            R.drawable.effect_03, R.drawable.effect_04, R.drawable.effect_05,
            R.drawable.effect_06, R.drawable.effect_07, R.drawable.effect_08,
            R.drawable.effect_09, R.drawable.effect_10, R.drawable.effect_11,
            R.drawable.effect_12, R.drawable.effect_13, R.drawable.effect_14,
            R.drawable.effect_15, R.drawable.effect_16, R.drawable.effect_17,
            R.drawable.effect_18, R.drawable.effect_19, R.drawable.effect_20,
            R.drawable.effect_21, R.drawable.effect_22, R.drawable.effect_23,
            R.drawable.effect_24, R.drawable.effect_25
        )
    }

    /**
     * Both branches return the array length, which keeps every bound position inside drawableIds.
     */
    override fun getItemCount(): Int = when (kind) {
        0 -> drawableIds.size
        else -> drawableIds.size
    }

    /**
     * viewType is ignored. onBindViewHolder casts the holder using the same kind test, so the two
     * methods must split kinds the same way or the cast fails.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (kind) {
        0 -> ItemViewHolder(
            this,
            LayoutInflater.from(parent.context).inflate(R.layout.effect_item, parent, false)
        )
        else -> ColorViewHolder(
            this,
            LayoutInflater.from(parent.context).inflate(R.layout.sticker_item, parent, false)
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (kind) {
            0 -> {
                val viewHolder = holder as ItemViewHolder
                val adapter = viewHolder.adapter
                val itemView = viewHolder.itemView
                try {
                    val frameitem = itemView.findViewById<View>(R.id.frameitem) as RelativeLayout
                    val frame = itemView.findViewById<View>(R.id.frame) as ImageView
                    val photo = itemView.findViewById<View>(R.id.photo) as ImageView
                    // Tiles are a fifth of gridSize wide and 1.5 times that tall, truncated to
                    // whole pixels, e.g. 1080 gives 216 by 324. The frame and the photo get the
                    // same size so that they overlap exactly.
                    val sideSize = (AppState.gridSize.toDouble() / 5).toInt()
                    frameitem.layoutParams.width = sideSize
                    frameitem.layoutParams.height = (sideSize * 1.5).toInt()
                    frame.getLayoutParams().width = sideSize
                    frame.getLayoutParams().height = (sideSize * 1.5).toInt()
                    photo.getLayoutParams().width = sideSize
                    photo.getLayoutParams().height = (sideSize * 1.5).toInt()
                    frame.setBackgroundResource(
                        adapter.drawableIds[position]
                    )
                    try {
                        val context = adapter.context
                        val resources = context?.getResources()
                        // The cache path is rebuilt and the file decoded again on every bind, so
                        // each effect tile previews whatever temp_photo1.jpg holds at bind time.
                        // With a null context the builder appends the text "null" in place of the
                        // directory.
                        val stringBuilder = StringBuilder()
                        stringBuilder.append(
                            (if (context != null) context.getCacheDir() else null)?.absolutePath
                        ).append("/temp_photo1.jpg")
                        photo.setBackground(
                            BitmapDrawable(resources, stringBuilder.toString())
                        )
                        // The listener is attached only after the photo is set, so a failure
                        // before this point leaves the tile without a click handler.
                        itemView.setOnClickListener(
                            ItemClickListener(
                                position,
                                adapter,
                                2
                            )
                        )
                    } catch (exception2: Exception) {
                        // Returning here or in the outer catch leaves the tile as far as it was
                        // set up, with no listener.
                        return
                    }
                } catch (exception3: Exception) {
                    return
                }
            }
            else -> {
                val viewHolder = holder as ColorViewHolder
                val adapter = viewHolder.adapter
                val itemView = viewHolder.itemView
                try {
                    val stickeritem = itemView.findViewById<View>(R.id.stickeritem) as RelativeLayout
                    val sticker = itemView.findViewById<View>(R.id.sticker) as ImageView
                    // Sticker tiles are square, with a side of gridSize/3.15 truncated, e.g. 1080
                    // gives 342.
                    val sideSize = (AppState.gridSize.toDouble() / 3.15).toInt()
                    stickeritem.layoutParams.width = sideSize
                    stickeritem.layoutParams.height = sideSize
                    sticker.getLayoutParams().width = sideSize
                    sticker.getLayoutParams().height = sideSize
                    sticker.setBackgroundResource(
                        adapter.drawableIds[position]
                    )
                    itemView.setOnClickListener(
                        ItemClickListener(
                            adapter,
                            position,
                            4
                        )
                    )
                } catch (exception2: Exception) {
                    return
                }
            }
        }
    }
}
