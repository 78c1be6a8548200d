/*
 * Renders attachment slots from a list of PicUpRequest entries. An entry with an empty
 * attachmentUrl acts as the add slot, and any other entry shows its file image. Taps go out
 * through the three constructor callbacks, either by position or by image view and URL. The
 * adapter never changes the list itself, so the owner edits it and notifies the adapter.
 */
package com.jalriria.driver.business.goods.detail.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import coil.Coil
import coil.request.ImageRequest

import com.jalriria.driver.R
import com.jalriria.driver.business.goods.detail.model.PicUpRequest
import com.jalriria.driver.business.widget.provider.CoilLoaderProvider
import com.jalriria.driver.databinding.ItemAttachmentBinding

class AttachmentAdapter(
    private val list: List<PicUpRequest>,
    var clickListener: (Int) -> Unit,
    var checkMax: (ImageView, String) -> Unit,
    var closeListener: (Int) -> Unit,
) : RecyclerView.Adapter<AttachmentAdapter.ItemAttachmentHolder>() {

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemAttachmentHolder {
        val rc = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_attachment, parent, false)
        return ItemAttachmentHolder(rc)
    }

    override fun onBindViewHolder(holder: ItemAttachmentHolder, position: Int) {
        val binding = holder.binding
        val picUpRequest = list[position]
        // An empty URL means nothing is attached yet. The bundled add icon is loaded through
        // Coil's shared image loader, and the close button is hidden so an empty slot cannot be
        // removed.
        if (picUpRequest.attachmentUrl.isEmpty()) {
            val drawable = R.mipmap.ic_image_add
            val imageLoader = Coil.imageLoader(binding.ivIcon.context)
            val request = ImageRequest.Builder(binding.ivIcon.context)
                .data(drawable)
                .target(binding.ivIcon)
                .build()
            imageLoader.enqueue(request)
            binding.ivClose.visibility = View.GONE
        } else {
            CoilLoaderProvider.INSTANCE.loadFileImage(binding.ivIcon, picUpRequest.attachmentUrl)
            binding.ivClose.visibility = View.VISIBLE
        }

        binding.ivClose.setOnClickListener {
            closeListener(position)
        }

        // Filled slots hand their image view and URL to checkMax, and empty slots report their
        // position to clickListener.
        binding.root.setOnClickListener {
            if (picUpRequest.attachmentUrl.isNotEmpty()) {
                checkMax(binding.ivIcon, picUpRequest.attachmentUrl)
            } else {
                clickListener(position)
            }
        }
    }

    class ItemAttachmentHolder(rc: View) : RecyclerView.ViewHolder(rc) {
        val binding: ItemAttachmentBinding = ItemAttachmentBinding.bind(rc)
    }
}
