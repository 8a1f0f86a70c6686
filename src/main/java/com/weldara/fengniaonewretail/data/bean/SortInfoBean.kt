package com.weldara.fengniaonewretail.data.bean

import com.weldara.fengniaonewretail.base.BaseBean

/**
 * 商品品类的所有信息，包括商品banner和商品的分类
 */
class SortInfoBean(
    /**
     * banner轮播图的数据
     */
    var banners: List<BannersBean>,
    /**
     * 商品品类数据
     */
    var goodsClass: List<SortBean>
) : BaseBean()
