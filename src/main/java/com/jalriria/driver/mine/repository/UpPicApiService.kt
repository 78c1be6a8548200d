/*
 * Declares a multipart image upload: one file part plus a map of named text parts, both nullable,
 * posted to upload/addFiles/ and answered with a FileUploadResult.
 */
package com.jalriria.driver.mine.repository

import com.jalriria.components.base.view.BaseResult
import com.jalriria.driver.business.file.FileUploadResult
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.PartMap

interface UpPicApiService {

    /**
     * 上传图片
     */
    @Multipart
    @POST("upload/addFiles/")
    suspend fun uploadPic(
        @Part part: MultipartBody.Part?,
        @PartMap params: MutableMap<String, RequestBody>?,
    ): BaseResult<FileUploadResult>
}
