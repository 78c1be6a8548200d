/*
 * Uploads a file and posts the returned resource id to urlLiveData; any failure sets the same
 * retry prompt in tipMsg.
 */
package com.jalriria.driver.mine.model

import android.text.TextUtils
import com.jalriria.driver.mine.repository.UpPicRepository
import java.io.File

internal suspend fun ViewModelMine.uploadPic(uploadFile: File) {
    val result = UpPicRepository.INSTANCE.upLoadPic(uploadFile)
    when {
        result.code == 0 && result.result != null -> {
            val fileId: String? = result.result!!.resourcesId
            // A successful response with a null or empty resourcesId still counts as failure and
            // returns before posting.
            if (TextUtils.isEmpty(fileId)) {
                tipMsg.value = "上传失败,请重新选择"
                return
            }
            urlLiveData.postValue(fileId)
        }
        else -> tipMsg.value = "上传失败,请重新选择"
    }
}
