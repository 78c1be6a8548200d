package com.jalriria.driver.goods.model.entity;

/**
 * 货源信息详情实体类
 */
public class GoodsDetailResult {
}
