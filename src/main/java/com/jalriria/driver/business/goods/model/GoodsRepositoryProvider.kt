/*
 * Creates a fresh GoodsRepository on every invoke, serving as a zero-argument factory.
 */
package com.jalriria.driver.business.goods.model

import com.jalriria.driver.business.goods.repository.GoodsRepository

internal object GoodsRepositoryProvider : Function0<GoodsRepository> {
    override fun invoke(): GoodsRepository = GoodsRepository()
}
