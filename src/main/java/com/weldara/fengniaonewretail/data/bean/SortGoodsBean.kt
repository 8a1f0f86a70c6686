/*
 * Holds one goods listing in which prices are kept as Strings, while counts, star ratings and the
 * is_ fields are Ints.
 */
package com.weldara.fengniaonewretail.data.bean

import com.weldara.fengniaonewretail.base.BaseBean

/**
 * None of the twenty properties has a default, so every value must be supplied, and each stays
 * mutable after construction.
 */
data class SortGoodsBean(
    var goods_id: Int,
    var goods_commonid: Int,
    var store_id: Int,
    var goods_name: String,
    var goods_advword: String,
    var goods_price: String,
    var goods_promotion_price: String,
    var goods_promotion_type: String,
    var goods_marketprice: String,
    var goods_image: String,
    var goods_salenum: Int,
    var evaluation_good_star: Int,
    var is_virtual: Int,
    var is_presell: Int,
    var is_goodsfcode: Int,
    var is_have_gift: Int,
    var is_platform_store: Int,
    var store_name: String,
    var goods_img_480: String,
    var detailsUrl:String
) : BaseBean()
