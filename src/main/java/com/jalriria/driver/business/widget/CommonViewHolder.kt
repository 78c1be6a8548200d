package com.jalriria.driver.business.widget

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * 列表通用ViewHolder，持有条目的ViewBinding
 */
class CommonViewHolder(val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root)
