package com.weldara.fengniaonewretail.data.bean

import com.weldara.fengniaonewretail.base.BaseBean

/**
 * 分类页面商品信息数据
 */
data class SortGoodsInfoBean(
    /**
     * 当前页
     */
    var currPage: Int,
    /**
     * 总商品数量
     */
    var totalCount: Int,
    /**
     * 商品总页数
     */
    var totalPage: Int,
    /**
     * 商品列表数据
     */
    var list: List<SortGoodsBean>
) : BaseBean()
