/*
 * The concrete dialog; init() returns a fresh instance to configure by chaining.
 */
package com.jalriria.components.dialog

/**
 * 通用弹窗，见[BaseNiceDialog]
 */
class NiceDialog : BaseNiceDialog() {

    companion object {
        fun init(): NiceDialog = NiceDialog()
    }
}
