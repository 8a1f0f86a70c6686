/*
 * Holds one banner entry as a mutable bean built on BaseBean.
 */
package com.weldara.fengniaonewretail.data.bean

import com.weldara.fengniaonewretail.base.BaseBean

/**
 * Only the four String fields must be passed in; each Int field defaults to 0 when left out.
 */
class BannersBean(
    var adv_id: Int = 0,
    var ap_id: Int = 0,
    var adv_title: String,
    var adv_type: String,
    var adv_typedate: String,
    var adv_code: String,
    var adv_startdate: Int = 0,
    var adv_enddate: Int = 0,
    var adv_sort: Int = 0,
    var adv_enabled: Int = 0
) : BaseBean()
