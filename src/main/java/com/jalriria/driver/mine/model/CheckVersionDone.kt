/*
 * Clears the loading flag after a version check, but only when type is 1.
 */
package com.jalriria.driver.mine.model

suspend fun ViewModelMine.checkVersionDone(type: Int) = if (type == 1) requestMsg.postValue(false) else Unit
