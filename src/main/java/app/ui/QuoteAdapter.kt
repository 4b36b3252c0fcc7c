/*
 * Lists either album photos or quotes, depending on which constructor built the adapter.
 * Constructing with an AlbumRef sets mode 0, and constructing with a QuoteListHolder sets mode 1.
 * The argument is kept only as an untyped data field. Count, tile layout and binding all branch on
 * mode and read AppState.albumList or AppState.quoteList directly each time, holding no copy of
 * either list. Album tiles load their path through Glide and send clicks to an AppClickListener.
 * Quote tiles show their text and send clicks to an ItemClickListener.
 */
package app.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.ixritro.beachphotoblender.R
import android.view.ViewGroup

// mode 0 lists album photos, mode 1 lists quotes
class QuoteAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Set once by the constructor, so a given adapter always shows the same list.
     */
    val mode: Int
    val context: Context?
    @JvmField val data: Any

    override fun getItemCount(): Int = when (mode) {
        0 -> AppState.albumList.size
        else -> AppState.quoteList.size
    }

    /**
     * onBindViewHolder casts with the same mode split, so the layout chosen here must match the
     * cast there.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (mode) {
        0 -> ItemViewHolder3(
            this,
            LayoutInflater.from(parent.context).inflate(R.layout.album_item, parent, false)
        )
        else -> ListViewHolder(
            this,
            LayoutInflater.from(parent.context).inflate(R.layout.quote_item, parent, false)
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (mode) {
            0 -> {
                val viewHolder = holder as ItemViewHolder3
                // Each albumList entry must be a String path. Anything else throws here, outside the
                // try.
                val path = AppState.albumList[position] as String
                val adapter = viewHolder.adapter
                val itemView = viewHolder.itemView
                try {
                    // Album tiles are gridSize/2.05 wide and 1.675 times that tall, truncated,
                    // e.g. 1080 gives 526 by 881.
                    val sideSize = (AppState.gridSize.toDouble() / 2.05).toInt()
                    val albumitem = itemView.findViewById<View>(R.id.albumitem) as RelativeLayout
                    val photo = itemView.findViewById<View>(R.id.photo) as ImageView
                    albumitem.layoutParams.width = sideSize
                    val photoHeight = (sideSize * 1.675).toInt()
                    albumitem.layoutParams.height = photoHeight
                    photo.getLayoutParams().width = sideSize
                    photo.getLayoutParams().height = photoHeight
                    // Glide is given the application context, so the load follows the
                    // application's lifecycle rather than an activity's. A null context throws
                    // here, is caught, and the tile gets no listener.
                    Glide.with(adapter.context!!.getApplicationContext()).load(path).into(photo)
                    // The click carries the path string itself rather than the position.
                    itemView.setOnClickListener(
                        AppClickListener(
                            adapter,
                            path,
                            0
                        )
                    )
                } catch (exception: Exception) {
                }
            }
            else -> {
                val viewHolder3 = holder as ListViewHolder
                val itemView = viewHolder3.itemView
                try {
                    val layout = itemView.findViewById<View>(R.id.quoteitem) as RelativeLayout
                    val textView = itemView.findViewById<View>(R.id.quote) as TextView
                    // quoteList entries are shown as text. An entry that is not a CharSequence
                    // throws, and the tile gets no listener.
                    textView.setText(AppState.quoteList[position] as CharSequence?)
                    itemView.setOnClickListener(
                        ItemClickListener(
                            viewHolder3.owner,
                            position,
                            3
                        )
                    )
                } catch (exception2: Exception) {
                    // Returning here ends the bind just as falling through would, and the tile
                    // keeps whatever was set before the failure.
                    return
                }
            }
        }
    }

    /**
     * The constructor is chosen by the type of the second argument, and only that choice fixes
     * mode.
     */
    constructor(context: Context?, navigateToNextScreen: AlbumRef) {
        this.mode = 0
        this.context = context
        this.data = navigateToNextScreen
    }

    constructor(context: Context?, navigateToNextScreen: QuoteListHolder) {
        this.mode = 1
        this.context = context
        this.data = navigateToNextScreen
    }
}
