package com.weldara.fengniaonewretail.data.entity

import com.weldara.fengniaonewretail.base.BaseBean
import com.weldara.fengniaonewretail.data.bean.SortInfoBean

/**
 * 分类页面请求响应数据
 */
class SortInfoEntity(
    /**
     * 响应里的result
     */
    var result: SortInfoBean
) : BaseBean()
