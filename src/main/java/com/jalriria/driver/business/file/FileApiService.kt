/*
 * Retrofit suspend endpoints for a multipart file upload that returns a wrapped result, and a
 * download fetched from a caller-supplied URL.
 */
package com.jalriria.driver.business.file

import com.jalriria.driver.base.BaseResult
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.PartMap
import retrofit2.http.Streaming
import retrofit2.http.Url

interface FileApiService {
    @Multipart
    @POST("upload/addFiles/")
    suspend fun uploadFile(@Part part: MultipartBody.Part, @PartMap params: @JvmSuppressWildcards Map<String, RequestBody>): BaseResult<FileUploadResult>

    /**
     * Streaming stops Retrofit from buffering the whole body, so callers read it incrementally.
     */
    @Streaming
    @GET
    suspend fun downloadFile(@Url fileUrl: String): ResponseBody
}
