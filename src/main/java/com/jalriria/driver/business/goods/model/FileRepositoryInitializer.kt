/*
 * Builds a fresh FileRepository on each call, with no shared or cached instance.
 */
package com.jalriria.driver.business.goods.model

import com.jalriria.driver.business.file.FileRepository

internal object FileRepositoryInitializer : () -> FileRepository {
    override fun invoke(): FileRepository {
        return FileRepository()
    }
}
