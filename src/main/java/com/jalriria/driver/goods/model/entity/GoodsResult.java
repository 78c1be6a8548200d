package com.jalriria.driver.goods.model.entity;

/**
 * 货源信息实体类
 */
public class GoodsResult {
}
