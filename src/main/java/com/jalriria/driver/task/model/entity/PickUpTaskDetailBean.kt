package com.jalriria.driver.task.model.entity

//零担取件任务详情
data class PickUpTaskDetailBean(
    var id:String = "",
    var count:Int = 0,//件数
    var weight:Double = 0.0,//重量
    var vloume:Double = 0.0,//体积
    var remark:String ="",
    var people: String = "",//寄件人
    var phone: String = "",//寄件人电话
    var waybillId:String ="",//运单ID
    var waybillCode:String ="",
    var appOperaStatus: Int = -1,//签收状态
    var senderProvince:String = "",
    var senderCity: String = "",
    var senderDistrict: String = "",
    var senderAddress: String = "",//寄件人地址
    var senderLongitude:Double = 0.0,
    var senderLatitude:Double = 0.0,
    var receiverProvince:String = "",
    var receiverCity: String = "",
    var receiverDistrict: String = "",
    var receiverAddress: String = "",//收货人地址
    var receiverLongitude:Double = 0.0,
    var receiverLatitude:Double = 0.0,
    var goodsCodePOList: MutableList<GoodsCodeBean> = mutableListOf(),
    var type:String  = "",//任务类型
    var senderPhone: String = "",//寄件人电话
    var receiverPhone: String = "",//收件人电话
    var ifReceipt: Boolean = false,//是否有回单
    var isTu: Int = 0,
    var isTm:Int = 0,//托盘
    var orderCode:String = ""
)
