/*
 * Builds a new FileRepository on every call and exposes it as a plain function value.
 */
package com.jalriria.driver.business.mine.primary.model

import com.jalriria.driver.business.file.FileRepository

/**
 * 文件仓库工厂
 */
internal object FileRepositoryFactory : () -> FileRepository {

    override fun invoke(): FileRepository = FileRepository()
}
