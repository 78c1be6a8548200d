package com.jalriria.driver.goods.model.entity;

/**
 * 当前货源详情实体类
 */
public class OrderDetailBeanUtil {
}
