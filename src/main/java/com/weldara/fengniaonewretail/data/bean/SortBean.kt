/*
 * Holds one category entry: an Int id and three String fields, all required and mutable.
 */
package com.weldara.fengniaonewretail.data.bean

import com.weldara.fengniaonewretail.base.BaseBean

class SortBean(
    var id: Int,
    var value: String,
    var image: String,
    var goods_type: String
) : BaseBean()
