package com.jalriria.driver.task.model.entity

import com.jalriria.driver.business.goods.abnormal.model.AbnormalTypeResult

/** 异常类型字典项：与当前版本的 AbnormalTypeResult 同一个类型（name 显示，code 上报） */
typealias ExceptionTypeResult = AbnormalTypeResult
