package com.weldara.fengniaonewretail.data.entity

import com.weldara.fengniaonewretail.base.BaseBean
import com.weldara.fengniaonewretail.data.bean.SortGoodsInfoBean

/**
 * 商品分类的所有信息
 */
data class SortGoodsEntity(
    /**
     * 响应里的result
     */
    var result: SortGoodsInfoBean
) : BaseBean()
