package com.sankuai.waimai.router.generated.service;

import com.sankuai.waimai.router.common.IUriAnnotationInit;
import com.sankuai.waimai.router.generated.UriAnnotationInit_5c9e8b8efe4093c66eed25a29e253907;
import com.sankuai.waimai.router.service.ServiceLoader;

/**
 * Init code for ServiceLoader, do NOT edit!
 */
@SuppressWarnings("all")
public class ServiceInit_4f177069eb9c469126020b5478e84f28 {
    public static void init() {
        ServiceLoader.put(IUriAnnotationInit.class, "com.sankuai.waimai.router.generated.UriAnnotationInit_5c9e8b8efe4093c66eed25a29e253907", UriAnnotationInit_5c9e8b8efe4093c66eed25a29e253907.class, false);
    }
}
