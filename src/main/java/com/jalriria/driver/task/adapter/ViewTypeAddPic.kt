/*
 * Binds each photo or attachment entry of a list to one grid cell and routes taps on that cell to
 * a caller-supplied listener. An entry with no path shows an add placeholder with the delete icon
 * hidden. An entry with a path shows the delete icon, and either a remote image or a document
 * icon, chosen by the extension text in the path. The listener gets the position and the whole
 * list for every tap, so it must change that list itself.
 */
package com.jalriria.driver.task.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.jalriria.components.adapter.ItemViewType
import com.jalriria.components.base.utils.SPUtils
import com.jalriria.driver.R
import com.jalriria.driver.net.HostUrlConfig
import com.jalriria.driver.task.model.entity.PhotoEditBean

class ViewTypeAddPic(
    val context: Context,
    val mData: List<PhotoEditBean>,
    val listener: OnItemClickListener
) :
    ItemViewType {
    override fun getItemCount(): Int = mData.size

    override fun getViewHolder(viewHolder: View?): RecyclerView.ViewHolder {
        return ItemHolder(viewHolder!!)
    }

    override fun bindViewHolder(viewHolder: RecyclerView.ViewHolder?, index: Int) {
        // An out-of-range index returns before any view is touched, so the cell keeps whatever it
        // last displayed.
        if (index < 0 || index > mData.size - 1) {
            return
        }
        viewHolder as ItemHolder
        val bean = mData[index]
        val path = bean.path
        // Cancels any Glide load still pending on this recycled view, so a late image cannot
        // overwrite the icon or placeholder set below.
        Glide.with(context).clear(viewHolder.ivPic)
        if (path == null || path.isEmpty()) {
            viewHolder.ivPic.setImageResource(R.mipmap.ic_add_picture)
            viewHolder.ivDel.visibility = View.INVISIBLE
        } else {
            viewHolder.ivDel.visibility = View.VISIBLE
            when {
                // Image extensions are checked first, so a path such as "a.png" loads from the
                // download host with the stored ssoToken appended as a query parameter.
                path.contains(".jpeg") || path.contains(".jpg") || path.contains(".png") || path.contains(
                    ".gif"
                ) -> {
                    Glide.with(context)
                        .load(HostUrlConfig.getDownUrl() + bean.path + "?token=" + SPUtils.getString(
                            "ssoToken", ""))
                        .into(viewHolder.ivPic)
                }
                path.contains(".doc") || path.contains(".docx") || path.contains(".xls") || path.contains(
                    ".xlsx") -> {
                    viewHolder.ivPic.setImageResource(R.mipmap.ic_word)
                }
                path.contains(".pdf") -> {
                    viewHolder.ivPic.setImageResource(R.mipmap.ic_pdf)
                }
                else -> {
                    // A path matching no listed extension is still loaded through Glide as an
                    // image.
                    Glide.with(context)
                        .load(HostUrlConfig.getDownUrl() + bean.path + "?token=" + SPUtils.getString(
                            "ssoToken", ""))
                        .into(viewHolder.ivPic)
                }
            }
        }
        // The index captured here is the bind-time position, so the listener gets whatever index
        // was current when this cell was last bound.
        viewHolder.ivDel.setOnClickListener {
            listener.onDeleteItem(index, mData)
        }
        viewHolder.ivPic.setOnClickListener {
            val path = bean.path
            if (path == null || path.isEmpty()) {
                listener.onTakePic(index, mData)
            } else {
                // A document path such as "r/a.pdf" makes taps on the picture do nothing, while
                // image and unmatched paths open the large view.
                if (path.contains(".doc")
                    || path.contains(".docx")
                    || path.contains(".xls")
                    || path.contains(".xlsx")
                    || path.contains(".pdf")
                ) {
                    // documents have no preview
                } else {
                    listener.onShowBigPic(index, mData)
                }

            }
        }
    }

    override fun getLayoutId(): Int = R.layout.item_photo_show


    class ItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val ivPic = itemView.findViewById<ImageView>(R.id.iv_photo)
        val ivDel = itemView.findViewById<ImageView>(R.id.iv_del)
    }

    /**
     * Implemented by the screen that owns the list; each callback gets the position and the same
     * list this adapter reads.
     */
    interface OnItemClickListener {
        fun onTakePic(position: Int, mData: List<PhotoEditBean>)

        fun onDeleteItem(position: Int, mData: List<PhotoEditBean>)

        fun onShowBigPic(position: Int, mData: List<PhotoEditBean>)
    }

}
