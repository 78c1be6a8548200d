package com.jalriria.driver.goods.model.entity;

/**
 * 在线接单实体类
 */
public class OnlineOrderResultUtil {
}
