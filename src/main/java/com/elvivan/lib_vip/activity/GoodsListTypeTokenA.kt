/*
 * Captures List<GoodsListBean> as a generic type so Gson can deserialize it.
 */
package com.elvivan.lib_vip.activity

import com.elvivan.export_module_servicecenter.bean.GoodsListBean
import com.google.gson.reflect.TypeToken

class GoodsListTypeTokenA : TypeToken<List<GoodsListBean>>()
