package com.jalriria.driver.widget

import androidx.core.content.FileProvider

/**
 * 自定义FileProvider
 */
class CustomFileProvider : FileProvider()
