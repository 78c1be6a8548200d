/*
 * Holds the resource identifier and URL returned for an uploaded file.
 */
package com.jalriria.driver.business.file

data class FileUploadResult(val resourcesId: String? = "", val resourceUrl: String? = "")
