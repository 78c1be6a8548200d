/*
 * Feeds each download status into MineViewModel: failures post a message to tipMsg, in-progress
 * updates post a progress value to downloadProgress, and any other status posts the finished File
 * to downloadComplete.
 */
package com.jalriria.driver.business.mine.primary.model

import com.jalriria.driver.business.mine.tools.setting.model.DownloadStatusResult
import java.io.File
import kotlinx.coroutines.flow.FlowCollector

/**
 * 文件下载流收集器
 */
internal class DownloadFileCollector(private val model: MineViewModel) : FlowCollector<DownloadStatusResult<File>> {

    override suspend fun emit(value: DownloadStatusResult<File>) {
        if (value.isFailure) {
            model.tipMsg.postValue(value.exceptionOrNull()?.message ?: "下载失败,请检查网络或稍后重试")
            return
        }
        // Checked only after failure, so a loading value must carry a Progress, or the cast
        // throws.
        if (value.isLoading) {
            model.downloadProgress.postValue((value.value as DownloadStatusResult.Progress).process)
            return
        }
        model.downloadComplete.postValue(value.value as File)
    }
}
